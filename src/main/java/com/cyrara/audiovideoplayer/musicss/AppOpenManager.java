/*
 * Keeps two cached app-open ads, loads them and shows them, driven by process foreground events
 * and activity lifecycle callbacks. The constructor registers the instance with both lifecycles,
 * so every ON_START calls showAdIfAvailable. That method shows the first slot, else the second,
 * else counts the miss and may start getOpenAds or getOpenAds2. Load callbacks store the ad and
 * loadTime; during the splash flow (firstFlag) a load also shows the ad at once and starts further
 * loads through GPrMusleAs and NatiPrMusvdlsAll. Dismissal or a failed show hands off to
 * openNextScreen, and slot state, flags and unit IDs are static fields shared with SplashActivity
 * and DMusUmnlication.
 */
package com.cyrara.audiovideoplayer.musicss;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.cyrara.audiovideoplayer.activity.Home_Open_Actvity;
import com.cyrara.audiovideoplayer.activity.Start_Open_Activity;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Acts as a process observer to get ON_START, and as per-activity callbacks to keep
 * currentActivity pointing at a host that can show an ad or start the next screen.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set before show() and cleared on dismissal or a failed show, so an ON_START that arrives
     * while an ad is on screen does not show a second one; onActivityCreated also clears it for
     * any non-splash activity.
     */
    public static boolean isShowingAd = false;
    /**
     * One-shot suppression: the next call to showAdIfAvailable, getOpenAds or getOpenAds2 that
     * finds it true does nothing else and resets it to false.
     */
    public static boolean doNotDisplayAd = false;
    /**
     * First and second cached ads, where null means the slot is empty; both slots measure their
     * age from the single loadTime field.
     */
    public static AppOpenAd appOpenAd = null;
    public static AppOpenAd appOpenAd2 = null;
    /**
     * Unit IDs passed to AppOpenAd.load; showAdIfAvailable fills them from the app detail in its
     * openvaPrMusvlue == 2 branch, and the first slot's load-failure callback also sets adUnitId2.
     */
    public static String adUnitId = "";
    public static String adUnitId2 = "";
    /**
     * While true, a finished load shows the ad at once, and dismissing that ad advances past the
     * splash screen; openNextScreen and the dismissal callbacks clear it.
     */
    public static boolean firstFlag = false;
    /**
     * Host activity for show() and for starting the next screen on the online path; kept current
     * by onActivityCreated, onActivityResumed and onActivityDestroyed.
     */
    public Activity currentActivity;
    /**
     * Host for the offline path of openNextScreen and the context for the loads started during the
     * splash flow; the online path sets it to null.
     */
    public static Activity splashActivity;
    /**
     * Epoch milliseconds of the last successful load into either slot, used by
     * wasLoadTimeLessThanNHoursAgo.
     */
    public long loadTime = 0;
    /**
     * Counts showAdIfAvailable calls that found no ad; a successful first-slot load resets it, and
     * so do the reload branches.
     */
    public Integer failcount = 0;

    /**
     * Replaced by each load request, so it always holds the callback of the most recent request.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final DMusUmnlication myApplication;

    /**
     * Registering here means the instance must be built with the application before activities
     * start, or the early lifecycle callbacks are missed.
     */
    public AppOpenManager(DMusUmnlication application) {
        this.myApplication = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Builds a default request with no extras; every load gets a new one.
     */
    private AdRequest getAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        return builder.build();
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground, not
     * for each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    /**
     * Tries the first slot, then the second; if neither is ready, it counts the miss and may start
     * a load. A true doNotDisplayAd suppresses exactly one call and is then cleared.
     */
    public void showAdIfAvailable() {
        if (!doNotDisplayAd) {
            if (!isShowingAd && isAdAvailable()) {
                // When SplashActivity.appopeMusUmn is false, it returns without touching
                // failcount, so the ad stays cached for a later foreground event.
                if (!SplashActivity.appopeMusUmn) {
                    return;
                }
                // Set before show() so that a nested ON_START during opening sees an ad already in
                // progress.
                isShowingAd = true;
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.
                                appOpenAd = null;
                                isShowingAd = false;
                                // firstFlag marks the show made during the splash flow; only
                                // then does dismissal move to the next screen. vaMusUmnue makes
                                // sure that move happens once, whichever callback gets there
                                // first.
                                if (firstFlag) {
                                    firstFlag = false;
                                    if (!SplashActivity.vaMusUmnue) {
                                        SplashActivity.vaMusUmnue = true;
                                        openNextScreen();
                                        try {
                                            if (SplashActivity.handleSplMusUmnsh != null) {
                                                SplashActivity.handleSplMusUmnsh.removeCallbacks(SplashActivity.runMusUmnasjD);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                                // Reloads the first slot only when getAdmobnew is non-empty;
                                // getOpenAds itself loads with adUnitId, not with this value.
                                if (myApplication.getAPrMusvdltail() != null && myApplication.getAPrMusvdltail().getAdmobnew() != null && !TextUtils.isEmpty(myApplication.getAPrMusvdltail().getAdmobnew())) {
                                    getOpenAds();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Unlike dismissal, a failed show leaves appOpenAd in place, so
                                // the same ad can be tried again within its four-hour window. The
                                // screen advance here does not check firstFlag; only vaMusUmnue
                                // keeps it to one move.
                                isShowingAd = false;
                                if (!SplashActivity.vaMusUmnue) {
                                    SplashActivity.vaMusUmnue = true;
                                    openNextScreen();
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;
                            }
                        };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                // currentActivity is either the splash activity, set at creation, or the last
                // resumed non-splash activity; show() uses it as the host.
                appOpenAd.show(currentActivity);
            } else if (!isShowingAd && isAdAvailable2()) {
                if (!SplashActivity.appopeMusUmn) {
                    return;
                }
                isShowingAd = true;
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable2() returns false.
                                appOpenAd2 = null;
                                isShowingAd = false;
                                if (firstFlag) {
                                    firstFlag = false;
                                    if (!SplashActivity.vaMusUmnue) {
                                        SplashActivity.vaMusUmnue = true;
                                        openNextScreen();
                                        try {
                                            if (SplashActivity.handleSplMusUmnsh != null) {
                                                SplashActivity.handleSplMusUmnsh.removeCallbacks(SplashActivity.runMusUmnasjD);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                                if (appOpenAd == null) {
                                    // With no getAdmobnew value configured, it refills the second
                                    // slot from getAdmob2appopen, provided that value is
                                    // non-empty.
                                    if (myApplication.getAPrMusvdltail() == null || myApplication.getAPrMusvdltail().getAdmobnew() == null || TextUtils.isEmpty(myApplication.getAPrMusvdltail().getAdmobnew())) {
                                        if (appOpenAd2 == null && !firstFlag && myApplication.getAPrMusvdltail() != null && myApplication.getAPrMusvdltail().getAdmob2appopen() != null && !TextUtils.isEmpty(myApplication.getAPrMusvdltail().getAdmob2appopen())) {
                                            getOpenAds2();
                                        }
                                    }
                                    failcount = failcount + 1;
                                    if (failcount > 0) {
                                        failcount = 0;
                                        // When getAdmobnew is configured, the second slot is
                                        // cleared and the first reloaded, so the next show prefers
                                        // the first slot again.
                                        if (myApplication.getAPrMusvdltail() != null && myApplication.getAPrMusvdltail().getAdmobnew() != null && !TextUtils.isEmpty(myApplication.getAPrMusvdltail().getAdmobnew())) {
                                            appOpenAd2 = null;
                                            getOpenAds();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                isShowingAd = false;
                                if (!SplashActivity.vaMusUmnue) {
                                    SplashActivity.vaMusUmnue = true;
                                    openNextScreen();
                                }

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                isShowingAd = true;
                            }
                        };
                appOpenAd2.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd2.show(currentActivity);
            } else {
                // Neither slot is ready, so the miss is counted; loads start only while both slots
                // are empty.
                failcount = failcount + 1;
                if (appOpenAd == null && appOpenAd2 == null) {
                    // A value of 2 forces an immediate load that prefers the first-slot ID over
                    // the second. Once a load starts, failcount resets and the value drops to 1,
                    // so later misses must wait for the failcount threshold below.
                    if (DMusUmnlication.getInstance().openvaPrMusvlue == 2) {
                        if (myApplication.getAPrMusvdltail() != null && myApplication.getAPrMusvdltail().getAdmobnew() != null && !TextUtils.isEmpty(myApplication.getAPrMusvdltail().getAdmobnew())) {
                            adUnitId = myApplication.getAPrMusvdltail().getAdmobnew();
                            getOpenAds();
                        } else if (myApplication.getAPrMusvdltail() != null && myApplication.getAPrMusvdltail().getAdmob2appopen() != null && !TextUtils.isEmpty(myApplication.getAPrMusvdltail().getAdmob2appopen())) {
                            adUnitId2 = myApplication.getAPrMusvdltail().getAdmob2appopen();
                            getOpenAds2();
                        } else {
                            // When neither ID is configured, failcount and openvaPrMusvlue stay
                            // unchanged, so the next miss tries again.
                            return;
                        }
                        failcount = 0;
                        DMusUmnlication.getInstance().openvaPrMusvlue = 1;
                    } else if (failcount > 3 && (myApplication.getAPrMusvdltail() != null && myApplication.getAPrMusvdltail().getAdmobnew() != null && !TextUtils.isEmpty(myApplication.getAPrMusvdltail().getAdmobnew()))) {
                        getOpenAds();
                        failcount = 0;
                    }
                }
            }
        } else {
            // The suppressed call consumes the flag, so the following foreground event shows
            // normally.
            doNotDisplayAd = false;

        }
    }

    /**
     * Does nothing while a fresh first-slot ad is cached. It loads with adUnitId, which must
     * hold a unit ID before this is called.
     */
    public void getOpenAds() {
        if (isAdAvailable()) {
            return;
        }
        // The suppression flag is consumed here too, so a pending doNotDisplayAd can be spent on
        // skipping a load instead of a show.
        if (!doNotDisplayAd) {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            super.onAdLoaded(appOpenAd);
                            // Only a successful first-slot load resets failcount; second-slot
                            // loads leave it unchanged.
                            failcount = 0;
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                            // In the splash flow the new ad is shown at once; setting
                            // isSplaPrMusvissh right after keeps this block from running on later
                            // loads while it stays true.
                            if (firstFlag && !DMusUmnlication.isSplaPrMusvissh) {
                                showAdIfAvailable();
                                DMusUmnlication.isSplaPrMusvissh = true;
                                AppDetail appDetail = DMusUmnlication.getInstance().getAPrMusvdltail();
                                if (appDetail != null && appDetail.getCounter() != null && !TextUtils.isEmpty(appDetail.getCounter())) {

                                    // getCounter must parse as an integer, or Integer.parseInt
                                    // throws. For "3", only one loader runs, chosen by which
                                    // interstitial ID is non-empty with getAdstatus "1". For "1"
                                    // or "0", both loaders run without those checks.
                                    if (Integer.parseInt(appDetail.getCounter()) > 1) {
                                        if (appDetail != null && appDetail.getAdmobinter() != null && !TextUtils.isEmpty(appDetail.getAdmobinter()) && appDetail.getAdstatus().equals("1")) {
                                            GPrMusleAs.getInstance().loPrMusvadd(splashActivity);
                                        } else if (appDetail != null && appDetail.getAdmob2interstitial() != null && !TextUtils.isEmpty(appDetail.getAdmob2interstitial()) && appDetail.getAdstatus().equals("1")) {
                                            GPrMusleAs.getInstance().loaPrMusv2(splashActivity);
                                        }
                                    } else {
                                        GPrMusleAs.getInstance().loPrMusvadd(splashActivity);
                                        GPrMusleAs.getInstance().loaPrMusv2(splashActivity);
                                    }
                                }
                                // Runs whenever the splash block runs, whatever the counter says.
                                NatiPrMusvdlsAll.getInstance().loadNaPrMusvdlBoth(splashActivity);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            {
                                // Falls back to the second slot: it takes its ID from the app
                                // detail and starts getOpenAds2 if the first slot is still empty
                                // and a second ID exists.
                                adUnitId2 = myApplication.getAPrMusvdltail().getAdmob2appopen();
                                if (appOpenAd == null) {
                                    // The activity callbacks match the splash activity by this
                                    // substring of toString().
                                    DMusUmnlication.splasPrMusvenname =
                                            "SplashActivity";
                                    if (appOpenAd2 == null && (myApplication.getAPrMusvdltail() != null && myApplication.getAPrMusvdltail().getAdmob2appopen() != null && !TextUtils.isEmpty(myApplication.getAPrMusvdltail().getAdmob2appopen()))) {
                                        getOpenAds2();
                                    }
                                }

                            }
                        }
                    };
            AdRequest request = getAdRequest();
            // The fourth argument is the orientation parameter of this AppOpenAd.load overload;
            // the result arrives later through loadCallback.
            AppOpenAd.load(myApplication, adUnitId, request, 1, loadCallback);
        } else {
            doNotDisplayAd = false;
        }

    }

    /**
     * Mirrors getOpenAds for the second slot, using adUnitId2. A failed load here starts no
     * further load.
     */
    public void getOpenAds2() {
        if (isAdAvailable2()) {
            return;
        }
        if (!doNotDisplayAd) {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            // No failcount reset here, so misses counted before a second-slot load
                            // still count toward the threshold of 3.
                            super.onAdLoaded(appOpenAd2);
                            appOpenAd2 = ad;
                            loadTime = (new Date()).getTime();
                            if (firstFlag && !DMusUmnlication.isSplaPrMusvissh) {
                                showAdIfAvailable();
                                DMusUmnlication.isSplaPrMusvissh = true;
                                AppDetail appDetail = DMusUmnlication.getInstance().getAPrMusvdltail();
                                if (appDetail != null && appDetail.getCounter() != null && !TextUtils.isEmpty(appDetail.getCounter())) {

                                    if (Integer.parseInt(appDetail.getCounter()) > 1) {
                                        if (appDetail != null && appDetail.getAdmobinter() != null && !TextUtils.isEmpty(appDetail.getAdmobinter()) && appDetail.getAdstatus().equals("1")) {
                                            GPrMusleAs.getInstance().loPrMusvadd(splashActivity);
                                        } else if (appDetail != null && appDetail.getAdmob2interstitial() != null && !TextUtils.isEmpty(appDetail.getAdmob2interstitial()) && appDetail.getAdstatus().equals("1")) {
                                            GPrMusleAs.getInstance().loaPrMusv2(splashActivity);
                                        }
                                    } else {
                                        GPrMusleAs.getInstance().loPrMusvadd(splashActivity);
                                        GPrMusleAs.getInstance().loaPrMusv2(splashActivity);
                                    }
                                }
                                NatiPrMusvdlsAll.getInstance().loadNaPrMusvdlBoth(splashActivity);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed second-slot load leaves appOpenAd2 null; the next miss in
                            // showAdIfAvailable decides whether to retry.
                            super.onAdFailedToLoad(loadAdError);
                        }
                    };
            AdRequest request = getAdRequest();
            AppOpenAd.load(myApplication, adUnitId2, request, 1, loadCallback);
        } else {
            doNotDisplayAd = false;
        }
    }


    /**
     * An ad counts as available only while loadTime is less than four hours old; an expired ad
     * stays referenced but is never shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public boolean isAdAvailable2() {
        return appOpenAd2 != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Example: a difference of 14,400,000 ms equals 4 × 3,600,000, so it is not less and the
     * result is false; at 14,399,999 ms it is true.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only the splash activity becomes host at creation; creating any other activity clears
        // isShowingAd instead.
        if (activity.toString().contains(DMusUmnlication.splasPrMusvenname)) {
            currentActivity = activity;
        } else{
            isShowingAd = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

        // Non-splash activities become host when resumed, so the splash activity is never picked
        // up on resume.
        if (!activity.toString().contains(DMusUmnlication.splasPrMusvenname)) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only a destroyed host clears the host. openNextScreen then returns early on the online
        // path.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    /**
     * Checks only that the system reports a connected active network, not that it reaches
     * anything.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) myApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null
                && activeNetwork.isConnected();
    }

    /**
     * Clears firstFlag first, so a later load no longer triggers the splash-flow show.
     */
    private void openNextScreen() {
        firstFlag = false;
        // The DNS check blocks the calling thread for up to 1500 ms; isNetworkAvailable is checked
        // only if it succeeds. Offline, the move uses splashActivity, because currentActivity may
        // not yet point at it.
        if (internetConnectionAvailable(1500) && isNetworkAvailable()) {
            splashActivity = null;
            if (currentActivity == null) {
                return;
            }
            Intent intent;
            // Example: a screennMusUmner of 0 goes to Home_Open_Actvity, and 1 or more goes to
            // Start_Open_Activity.
            if (SplashActivity.screennMusUmner >= 1) {
                intent = new Intent(currentActivity, Start_Open_Activity.class);
            } else {
                intent = new Intent(currentActivity, Home_Open_Actvity.class);
            }
            currentActivity.startActivity(intent);
            // Finishing the host removes it from the back stack, so Back does not return to the
            // splash screen.
            currentActivity.finish();
        } else {
            // With splashActivity null, for example after an earlier online move, the offline path
            // does nothing.
            if (splashActivity == null) {
                return;
            }
            Intent intent;
            if (SplashActivity.screennMusUmner >= 1) {
                intent = new Intent(splashActivity, Start_Open_Activity.class);
                splashActivity.startActivity(intent);
            } else {
                intent = new Intent(splashActivity, Home_Open_Actvity.class);
                splashActivity.startActivity(intent);
            }
            splashActivity.finish();

        }
    }

    /**
     * Resolves a fixed hostname on a new single-thread executor and waits at most timeOut ms. A
     * timeout, interruption or unknown host leaves inetAddress null, so the method returns false.
     */
    private boolean internetConnectionAvailable(int timeOut) {
        InetAddress inetAddress = null;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<InetAddress> future = executor.submit(new Callable<InetAddress>() {
                @Override
                public InetAddress call() {
                    try {
                        return InetAddress.getByName("google.com");
                    } catch (UnknownHostException e) {
                        return null;
                    }
                }
            });
            inetAddress = future.get(timeOut, TimeUnit.MILLISECONDS);
            // Cancelling after get() returns has no effect on a finished lookup; on timeout,
            // control skips to the catch block instead.
            future.cancel(true);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
        } finally {
            // Interrupts a lookup still running after a timeout and releases the thread created
            // for this call.
            executor.shutdownNow();
        }
        return inetAddress != null && !inetAddress.equals("");
    }

}
