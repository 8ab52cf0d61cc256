/*
 * Counts down for the splash screen and, when the base countdown finishes, either moves the
 * SplashActivity on to the main screen or shows its no-internet dialog, depending on ed0.c for the
 * activity held by SplashActivity.ActivityHolder.
 */
package com.cyrara.audiovideoplayer.Activity;

import com.google.android.gms.internal.ads.ed0;

import app.evnenix.PausableCountdown;

public final class SplashCountDownTimer extends PausableCountdown {
    public final SplashActivity splashActivity;

    public SplashCountDownTimer(SplashActivity activity) {
        super(6000L);
        splashActivity = activity;
    }

    @Override
    public void onTick() {
    }

    @Override
    public void onFinish() {
        SplashActivity current = SplashActivity.instance;
        // Go on to the main screen only when the connection check passes
        if (ed0.c(SplashActivity.ActivityHolder.getActivity())) {
            splashActivity.proceedToMain();
        } else {
            splashActivity.showNoInternetDialog();
        }
    }
}
