// Stand-in for the Mobile Ads SDK's banner AdView. There is no ad network here: a load fails with
// "no fill", told to the ad listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private o6.f adSize;
    private o6.b_2 adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(o6.f adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(o6.b_2 adListener) {
        this.adListener = adListener;
    }

    /** loadAd */
    public void a(o6.e_2 request) {
        post(() -> {
            if (adListener != null) {
                adListener.e(o6.j_2.noFill());
            }
        });
    }
}
