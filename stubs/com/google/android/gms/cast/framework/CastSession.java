// Stand-in for the Google Cast framework (play-services-cast-framework, needs Google Play services):
// a session with the cast device stand-in (devicehost.CastReceiverDevice): its volume, and the
// media client, once connected.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import devicehost.CastReceiverDevice;

import java.io.IOException;

public class CastSession extends Session {

    private final CastReceiverDevice device;
    RemoteMediaClient remoteMediaClient;

    CastSession(CastReceiverDevice device) {
        this.device = device;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    public double getVolume() {
        return connected ? device.getVolume() : 0.0;
    }

    public void setVolume(double volume) throws IOException {
        if (connected) {
            device.setVolume(volume);
        }
    }

    public boolean isMute() {
        return connected && device.isMute();
    }

    public void setMute(boolean mute) throws IOException {
        if (connected) {
            device.setMute(mute);
        }
    }
}
