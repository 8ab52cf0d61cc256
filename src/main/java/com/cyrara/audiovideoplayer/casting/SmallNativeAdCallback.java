/*
 * Renders an ad that has just arrived for NativeAdLoader.showSmallNativeAd. It stores the ad in
 * the loader's shared slot, shows the card, clears loadingNot and renders into the small layout.
 * Clearing loadingNot before inflateAdView makes that call skip its preload and reset the flag.
 */
package com.cyrara.audiovideoplayer.casting;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.ads.rx;

public final class SmallNativeAdCallback implements c7.a_2.c_2 {
    public final NativeAdLoader loader;
    public final CardView cardView;
    public final Activity activity;
    public final FrameLayout frameLayout;

    public SmallNativeAdCallback(NativeAdLoader loader, CardView cardView, Activity activity, FrameLayout frameLayout) {
        this.loader = loader;
        this.cardView = cardView;
        this.activity = activity;
        this.frameLayout = frameLayout;
    }

    @Override
    public void a(rx mCurrNtvMnger) {
        loader.ntvMange = mCurrNtvMnger;
        cardView.setVisibility(View.VISIBLE);
        loader.loadingNot = false;
        loader.inflateAdView(activity, frameLayout, 1);
    }
}
