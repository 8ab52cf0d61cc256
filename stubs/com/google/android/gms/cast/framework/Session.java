// Stand-in for the Google Cast framework (play-services-cast-framework, needs Google Play services):
// a session with a device, from the choice of its route until it ends.
package com.google.android.gms.cast.framework;

public abstract class Session {

    boolean connecting = true;
    boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
