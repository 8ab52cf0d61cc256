package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import m7.d_2;

/**
 * Empty d_2 implementation; a(int) ignores its argument.
 */
public final class NoOpSeekListener implements d_2 {
    @Override
    public final void a(int i) {}
}
