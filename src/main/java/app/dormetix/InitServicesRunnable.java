/*
 * Runnable with two start-up jobs, chosen by kind. Kind 0 runs on the splash screen: when ed0.d
 * accepts it, it loads the app-open, interstitial and native ads and copies the interstitial
 * counter; otherwise it moves straight on to the main screen. Any other kind makes
 * NotificationService show its notification. The wrapper is cast by kind, so it must be the
 * matching component.
 */
package app.dormetix;

import android.content.ContextWrapper;

import com.google.android.gms.internal.ads.ed0;
import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Activity.SplashActivity;
import com.cyrara.audiovideoplayer.Service.NotificationService;

import app.ads.InterstitialAdManager;
import kotlin.jvm.internal.Intrinsics;

public final class InitServicesRunnable implements Runnable {
    public final int kind;
    public final ContextWrapper wrapper;

    public InitServicesRunnable(ContextWrapper wrapper, int kind) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SplashActivity instance = SplashActivity.instance;
                Intrinsics.checkNotNullParameter((SplashActivity)wrapper, "this$0");
                if (ed0.d((SplashActivity)wrapper)) {
                    MyApplication.instance.appOpenAdManager.loadAd(SplashActivity.ActivityHolder.getActivity());
                    MyApplication.instance.dialogManager.loadInterstitial(SplashActivity.ActivityHolder.getActivity());
                    MyApplication.instance.nativeAdLoader.preloadAd(SplashActivity.ActivityHolder.getActivity());
                    // The counter is copied into InterstitialAdManager only after loadInterstitial
                    // has been called on dialogManager.
                    InterstitialAdManager.adCounter = MyApplication.instance.dialogManager.getAdCounter();
                } else {
                    ((SplashActivity)wrapper).proceedToMain();
                }
                return;
            default:
                NotificationService service = (NotificationService) wrapper;
                Intrinsics.checkNotNullParameter(service, "this$0");
                service.showNotification();
        }
    }
}
