/*
 * Attached by NativeAdLoader.inflateAdView when the ad reports video content; a() has an empty
 * body.
 */
package com.cyrara.audiovideoplayer.casting;

import o6.p_2;

public final class VideoLifecycleCallback extends p_2.a_2 {
    final NativeAdLoader loader;

    public VideoLifecycleCallback(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void a() {
    }
}
