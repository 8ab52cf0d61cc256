// Stand-in for the Google Cast framework (play-services-cast-framework, needs Google Play services):
// the media controls of a connected session, handed on to the cast device stand-in
// (devicehost.CastReceiverDevice), whose changes of state reach the registered callbacks.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;

import devicehost.CastReceiverDevice;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    private final CastReceiverDevice device;
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaInfo mediaInfo;

    public RemoteMediaClient(CastReceiverDevice device) {
        this.device = device;
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Called by the session when the device reports a change. */
    public void statusUpdated() {
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
        }
    }

    public void load(MediaLoadRequestData request) {
        mediaInfo = request.getMediaInfo();
        device.load(mediaInfo.getContentId(), mediaInfo.getStreamDuration(),
                !Boolean.FALSE.equals(request.getAutoplay()), request.getCurrentTime());
    }

    public MediaInfo getMediaInfo() {
        return device.getContentUrl() != null && mediaInfo != null
                && device.getContentUrl().equals(mediaInfo.getContentId()) ? mediaInfo : null;
    }

    public boolean isPlaying() {
        return device.getPlayerState() == CastReceiverDevice.PLAYING;
    }

    public long getApproximateStreamPosition() {
        return device.position();
    }

    public long getStreamDuration() {
        return device.getDuration();
    }

    public void play() {
        device.play();
    }

    public void pause() {
        device.pause();
    }

    public void seek(long position) {
        device.seek(position);
    }

    public void stop() {
        device.stop();
    }
}
