/*
 * Receives the result of the load that AppOpenAdManager.loadAd starts. a clears the static loading
 * and showing flags so loadAd may start again. b keeps its argument as appOpenAd and stamps
 * loadTime for isAdAvailable. It shows the ad at once only while the splash is active and the app
 * is in the foreground.
 */
package app.ui.handlers;

import com.cyrara.audiovideoplayer.Activity.MyApplication;

import java.util.Date;

public final class AppOpenAdLoadCallback extends q6.a_2.a_3 {

    public final AppOpenAdManager manager;

    public AppOpenAdLoadCallback(AppOpenAdManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void a(o6.j_2 error) {
        AppOpenAdManager.isLoadingAd = false;
        AppOpenAdManager.isShowingAd = false;
    }

    @Override
    public final void b(Object obj) {
        AppOpenAdManager.appOpenAd = (q6.a_2) obj;
        AppOpenAdManager.isLoadingAd = false;
        this.manager.loadTime = new Date().getTime();
        AppOpenAdManager appOpenAdManager = this.manager;
        MyApplication application = MyApplication.instance;
        if (application.splashActive && application.inForeground) {
            appOpenAdManager.showAdIfAvailable(AppOpenAdManager.currentActivity);
        }
    }
}
