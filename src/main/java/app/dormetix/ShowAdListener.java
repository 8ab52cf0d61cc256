/*
 * Retry button of the splash screen's no-internet dialog. After a one-second debounce, if ed0.c
 * accepts the current activity, it reloads remote config, creates and starts a
 * SplashCountDownTimer and dismisses the dialog. Otherwise it asks the user to check the
 * connection.
 */
package app.dormetix;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.ed0;
import com.cyrara.audiovideoplayer.Activity.SplashActivity;
import com.cyrara.audiovideoplayer.Activity.SplashCountDownTimer;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAdListener implements View.OnClickListener {
    public final SplashActivity activity;

    public ShowAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity instance = SplashActivity.instance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        long currentTimeMillis = System.currentTimeMillis();
        // ignore repeated taps within one second
        if (currentTimeMillis - activity.startTime >= 1000) {
            activity.startTime = currentTimeMillis;
            if (ed0.c(SplashActivity.ActivityHolder.getActivity())) {
                activity.initRemoteConfig();
                SplashCountDownTimer adLoader = new SplashCountDownTimer(activity);
                activity.adLoader = adLoader;
                // The timer is started while holding its lock: a non-positive duration finishes at
                // once, otherwise the full duration becomes the remaining time, and resume() runs
                // only when countsDown is set.
                synchronized (adLoader) {
                    long j = adLoader.duration;
                    if (j <= 0) {
                        adLoader.onFinish();
                    } else {
                        adLoader.remaining = j;
                    }
                    if (adLoader.countsDown) {
                        adLoader.resume();
                    }
                }
                // On failure the dialog stays open, so the user can tap retry again.
                Dialog dialog = activity.noInternetDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
            Toast.makeText(SplashActivity.ActivityHolder.getActivity(), "Check your connection and try again!", Toast.LENGTH_SHORT).show();
        }
    }
}
