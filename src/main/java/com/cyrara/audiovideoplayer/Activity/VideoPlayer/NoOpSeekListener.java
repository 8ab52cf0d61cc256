package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import com.google.android.gms.cast.framework.CastStateListener;

/**
 * Empty CastStateListener (the player's); onCastStateChanged(int) ignores its argument.
 */
public final class NoOpSeekListener implements CastStateListener {
    @Override
    public final void onCastStateChanged(int i) {}
}
