// Stand-in for the Google Cast framework (play-services-cast-framework, needs Google Play services).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
