/*
 * Follows the display of appOpenAd for AppOpenAdManager. a clears the ad and the showing flag,
 * moves an active splash on to the main screen and has the manager load a replacement. b clears
 * the ad and the flag without reloading. c marks the ad as showing and asks an active splash to
 * clean up.
 */
package app.ui.handlers;

import android.app.Activity;

import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Activity.SplashActivity;
import callbacks.AdCallback;

public final class AppOpenFullScreenCallback extends o6.i_2 {

    public final AppOpenAdManager manager;

    public final AdCallback callback;

    public final Activity activity;

    public AppOpenFullScreenCallback(AppOpenAdManager manager, AdDismissCallback adDismissCallback, Activity activity) {
        super();
        this.manager = manager;
        this.callback = adDismissCallback;
        this.activity = activity;
    }

    @Override
    public final void a() {
        AppOpenAdManager.appOpenAd = null;
        AppOpenAdManager.isShowingAd = false;
        ((AdDismissCallback) this.callback).getClass();
        if (MyApplication.instance.splashActive) {
            SplashActivity.ActivityHolder.getActivity().proceedToMain();
            // Clearing splashActive means the reload below will not show the next ad at once,
            // because AppOpenAdLoadCallback requires splashActive.
            MyApplication.instance.splashActive = false;
        }
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void b() {
        AppOpenAdManager.appOpenAd = null;
        AppOpenAdManager.isShowingAd = false;
        this.callback.getClass();
    }

    @Override
    public final void c() {
        AppOpenAdManager.isLoadingAd = false;
        AppOpenAdManager.isShowingAd = true;
        // An exception from the holder lookup or cleanupSplash is printed, and the flag changes
        // above still stand.
        try {
            if (MyApplication.instance.splashActive) {
                SplashActivity.ActivityHolder.getActivity().cleanupSplash();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
