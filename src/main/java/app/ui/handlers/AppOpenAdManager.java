/*
 * Holds one shared appOpenAd in static fields that both callback classes also update, and decides
 * whether to show it or load another. loadAd checks the ed0 gates and the stored id, drops a stale
 * ad, shows a usable one during a foreground splash, or starts a load that AppOpenAdLoadCallback
 * answers. showAdIfAvailable shows a usable ad and otherwise falls back to loadAd.
 */
package app.ui.handlers;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.ed0;
import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Model.Adsdetails;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.AdsPreferences;

import java.util.Date;

public final class AppOpenAdManager {

    /**
     * Epoch milliseconds, set by AppOpenAdLoadCallback when it stores an ad; isAdAvailable
     * measures the ad's age from this value.
     */
    public long loadTime;
    public AdsPreferences adsConfig;
    public static q6.a_2 appOpenAd = null;
    public static boolean isLoadingAd = false;
    public static boolean isShowingAd = false;
    public static Activity currentActivity = null;

    public static q6.a_2 getAppOpenAd() {
        return appOpenAd;
    }

    public AppOpenAdManager() {
        this.loadTime = 0L;
    }

    public final void showAdIfAvailable(Activity activity) {
        if (activity == null) {
            return;
        }
        AdDismissCallback callback = new AdDismissCallback();
        if (isShowingAd) {
            return;
        }
        if (!isAdAvailable()) {
            loadAd(activity);
            return;
        }
        // The callback is set and isShowingAd raised before e runs, so a call that arrives while
        // the ad is displayed stops at the isShowingAd check above.
        appOpenAd.d(new AppOpenFullScreenCallback(this, callback, activity));
        isShowingAd = true;
        appOpenAd.e(activity);
    }

    /**
     * Example: an ad stored at loadTime 1,000,000 stays usable through 15,399,999 and is stale
     * from 15,400,000 on.
     */
    public final boolean isAdAvailable() {
        if (appOpenAd != null) {
            // a loaded ad counts as usable for four hours
            if (new Date().getTime() - this.loadTime < 14400000) {
                return true;
            }
        }
        return false;
    }

    public final void loadAd(Activity activity) {
        // Kept static so AppOpenAdLoadCallback can show the ad on this activity once loading
        // finishes.
        currentActivity = activity;
        this.adsConfig = new AdsPreferences(activity);
        if (ed0.c(activity) && ed0.d(activity)) {
            Adsdetails adsdetails = this.adsConfig.getAdsDetails();
            if (adsdetails.getAdmobappopen() == null || TextUtils.isEmpty(adsdetails.getAdmobappopen())) {
                return;
            }
            // An ad past its usable time is dropped so a new one can load. A fresh ad is shown only during a foreground splash.
            if (appOpenAd != null && !isAdAvailable()) {
                appOpenAd = null;
            }
            if (appOpenAd != null) {
                MyApplication application = MyApplication.instance;
                if (application.splashActive && application.inForeground) {
                    showAdIfAvailable(currentActivity);
                    return;
                }
                return;
            }
            // appOpenAd is null here, so isAdAvailable is false and only isLoadingAd blocks a
            // second request.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            isLoadingAd = true;
            p6.a_2 adRequest = new p6.a_2(new p6.a_2.a_3());
            if (ed0.d(activity)) {
                try {
                    q6.a_2.c(activity, this.adsConfig.getAdsDetails().getAdmobappopen(), adRequest, new AppOpenAdLoadCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
