/*
 * Renders an ad that has just arrived for NativeAdLoader.showNativeAd into the card picked by
 * type, which was fixed when the request was made. It stores the ad in the loader's shared
 * ntvMange slot and clears loadingNot before calling inflateAdView. inflateAdView reads that slot
 * and, seeing the flag false, skips its preload and sets the flag back.
 */
package com.cyrara.audiovideoplayer.casting;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.ads.rx;

public final class NativeAdCallback implements c7.a_2.c_2 {
    public final NativeAdLoader loader;
    public final int type;
    public final CardView bigCard;
    public final Activity activity;
    public final FrameLayout bigLayout;
    public final CardView smallCard;
    public final FrameLayout smallLayout;

    public NativeAdCallback(NativeAdLoader loader, int type, CardView bigCard, Activity activity, FrameLayout bigLayout, CardView smallCard, FrameLayout smallLayout) {
        this.loader = loader;
        this.type = type;
        this.bigCard = bigCard;
        this.activity = activity;
        this.bigLayout = bigLayout;
        this.smallCard = smallCard;
        this.smallLayout = smallLayout;
    }

    @Override
    public void a(rx mCurrNtvMnger) {
        loader.ntvMange = mCurrNtvMnger;
        loader.loadingNot = false;
        // Type 1 means the big card, passed to inflateAdView as layout 0; any other value uses the
        // small card as layout 1.
        if (type == 1) {
            bigCard.setVisibility(View.VISIBLE);
            loader.inflateAdView(activity, bigLayout, 0);
            return;
        } else {
            smallCard.setVisibility(View.VISIBLE);
            loader.inflateAdView(activity, smallLayout, 1);
        }
    }
}
