/*
 * Puts interstitial ads between user actions and runs the action (an ActionCallback) after the ad,
 * or in place of it. requestShowAd throttles and counts requests; when the count matches the
 * configured counter, showInterstitial either shows a cached ad or shows a loading dialog, pauses
 * music, starts an AdCountdownTimer and begins a load. The loaded handle and the isAdLoading and
 * isAdShowing flags are static and shared by all instances. The callback, dialog, timer and music
 * state are per instance and are also changed by AdCountdownTimer and InterstitialCallback. The
 * completion paths run the callback once, clear it and resume any music paused for the ad.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import adsdk.FailureInfo;
import adsdk.RequestConfig;
import callbacks.ActionCallback;
import interstitial.InterstitialHandle;
import interstitial.InterstitialLoadCallback;

import com.google.android.gms.internal.ads.ed0;
import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Model.Adsdetails;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.AdsPreferences;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import app.ui.handlers.AppOpenAdManager;

public final class InterstitialAdManager {
    /**
     * Starts at 3, the default counter, so the first request after launch shows an ad when the
     * config also gives 3. showLoadedAd sets it to 1; failure, timeout and skipped loads set it
     * back to the configured value.
     */
    public static int adCounter = 3;
    public static boolean isAdLoading = false;
    public static boolean isAdShowing = false;
    /**
     * When non-null, a loaded ad is waiting to be shown. It is cleared on dismiss, on show failure
     * and on load failure.
     */
    public static InterstitialHandle interstitialAd = null;
    public Activity activity;
    public AdsPreferences adConfig;
    /**
     * Pending user action. Whichever path finishes first runs it and nulls it, so it runs at most
     * once.
     */
    public ActionCallback callback;
    public AdCountdownTimer countdownTimer;
    public Dialog loadingDialog;
    /**
     * Set at construction, so requests within 700 ms of creating the manager are dropped.
     */
    public long lastAdTime = System.currentTimeMillis();
    /**
     * Keeps music from being paused twice, since both showInterstitial and
     * InterstitialCallback.onShown call pauseMusic.
     */
    public boolean pausedForAd = false;
    public boolean musicWasPlaying = false;

    public final void showInterstitial() {
        if (interstitialAd != null) {
            showLoadedAd();
        } else {
            ActionCallback actionCallback;
            // When ed0.c(activity) is false, no load is tried: the counter is reset below and the
            // action runs at once.
            if (ed0.c(this.activity)) {
                // An empty or missing admobinter id in the config also skips the ad and runs the
                // action directly.
                if (ed0.d(this.activity) && this.adConfig.getAdsDetails().getAdmobinter() != null && !TextUtils.isEmpty(this.adConfig.getAdsDetails().getAdmobinter())) {
                    Activity dialogActivity = this.activity;
                    try {
                        // The old dialog is dismissed before the field is replaced, so it is not
                        // left on screen without a reference.
                        Dialog dialog = this.loadingDialog;
                        if (dialog != null && dialog.isShowing()) {
                            this.loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        this.loadingDialog = new Dialog(dialogActivity);
                        // Constant 1 is Window.FEATURE_NO_TITLE, gravity 17 is Gravity.CENTER,
                        // flag 2 is FLAG_DIM_BEHIND, and -1/-2 are MATCH_PARENT width and
                        // WRAP_CONTENT height.
                        this.loadingDialog.requestWindowFeature(1);
                        this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        this.loadingDialog.setContentView(R.layout.ad_loading);
                        this.loadingDialog.setCancelable(false);
                        Window window = this.loadingDialog.getWindow();
                        window.setLayout(-1, -2);
                        this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.gravity = 17;
                        window.addFlags(2);
                        window.setDimAmount(0.82f);
                        window.setAttributes(attributes);
                        try {
                            // Showing a dialog on a finishing activity can throw, so the dialog is
                            // skipped then.
                            if (!dialogActivity.isFinishing()) {
                                this.loadingDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!this.pausedForAd) {
                        pauseMusic();
                    }
                    try {
                        // Stops any earlier countdown so two timers can't both reach onFinish.
                        cancelCountdown();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Start the countdown that waits for the ad to load
                    AdCountdownTimer timer = new AdCountdownTimer(this);
                    this.countdownTimer = timer;
                    // With duration 5000, remaining is set to 5000. The timer starts ticking only
                    // when countsDown is true.
                    synchronized (timer) {
                        long duration = timer.duration;
                        if (duration <= 0L) {
                            timer.onFinish();
                        } else {
                            timer.remaining = duration;
                        }
                        if (timer.countsDown) {
                            timer.resume();
                        }
                    }
                    // The load starts after the timer, so a tick can show the ad as soon as
                    // onLoaded stores the handle.
                    loadInterstitial(this.activity);
                    return;
                }
                actionCallback = this.callback;
                if (actionCallback == null) {
                    return;
                }
            } else {
                adCounter = getAdCounter();
                actionCallback = this.callback;
                if (actionCallback == null) {
                    return;
                }
            }
            actionCallback.onAction();
            this.callback = null;
            resumeMusic();
        }
    }

    public final void requestShowAd(Activity activity, ActionCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Throttle, for example: lastAdTime 1000 and now 1500 gives 500 < 700, so the request is
        // ignored. lastAdTime stays 1000, so a request at 1700 passes.
        if (currentTimeMillis - this.lastAdTime < 700) {
            return;
        }
        this.lastAdTime = currentTimeMillis;
        this.activity = activity;
        this.callback = callback;
        this.adConfig = new AdsPreferences(activity);
        // While any ad is showing, the request is dropped and its callback never runs.
        if (!isAdShowing && !AppOpenAdManager.isShowingAd) {
            // With a configured counter of 3: after an ad adCounter is 1; the next request sees 3
            // != 1 and makes it 2, the next makes it 3, and the one after that matches and shows
            // an ad. A counter of 1 shows one on every request.
            if (getAdCounter() <= 1 || getAdCounter() == adCounter) {
                showInterstitial();
                return;
            }
            adCounter++;
            ActionCallback actionCallback = this.callback;
            if (actionCallback != null) {
                actionCallback.onAction();
                this.callback = null;
                resumeMusic();
            }
        }
    }

    /**
     * Returns the configured counter when it parses to a positive int, else 3. For example "0" or
     * "-2" give 3, and "abc" throws a caught NumberFormatException and gives 3. adConfig must
     * already be set by requestShowAd or loadInterstitial.
     */
    public final int getAdCounter() {
        Adsdetails adsDetails = this.adConfig.getAdsDetails();
        int counter = 3;
        if (adsDetails != null && adsDetails.getCounter() != null) {
            try {
                if (!TextUtils.isEmpty(adsDetails.getCounter()) && Integer.parseInt(adsDetails.getCounter()) > 0) {
                    counter = Integer.parseInt(adsDetails.getCounter());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return counter;
    }

    /**
     * Skips the load when a handle is cached or another load is in flight, so at most one load is
     * started at a time.
     */
    public final void loadInterstitial(Activity activity) {
        this.adConfig = new AdsPreferences(activity);
        if (interstitialAd != null) {
            return;
        }
        if (!isAdLoading && ed0.c(activity)) {
            if (ed0.d(activity)) {
                isAdLoading = true;
                Adsdetails adsDetails = this.adConfig.getAdsDetails();
                if (adsDetails.getAdmobinter() != null && !TextUtils.isEmpty(adsDetails.getAdmobinter())) {
                    InterstitialHandle.load(activity, this.adConfig.getAdsDetails().getAdmobinter(), new RequestConfig(new RequestConfig.Options()), new InterstitialLoadCallback() {
                        @Override // interstitial.InterstitialLoadCallback
                        public final void onFailed(FailureInfo failureInfo) {
                            // The action and dialog cleanup run only while the app is in the
                            // foreground. The static state is reset either way, so a later load
                            // can start.
                            if (MyApplication.instance.inForeground) {
                                ActionCallback actionCallback = InterstitialAdManager.this.callback;
                                if (actionCallback != null) {
                                    actionCallback.onAction();
                                    InterstitialAdManager.this.callback = null;
                                }
                                InterstitialAdManager.this.resumeMusic();
                                InterstitialAdManager.adCounter = InterstitialAdManager.this.getAdCounter();
                                InterstitialAdManager.this.cancelCountdown();
                                try {
                                    if (InterstitialAdManager.this.loadingDialog != null && InterstitialAdManager.this.loadingDialog.isShowing()) {
                                        InterstitialAdManager.this.loadingDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            InterstitialAdManager.interstitialAd = null;
                            InterstitialAdManager.isAdLoading = false;
                            InterstitialAdManager.isAdShowing = false;
                            MyApplication.instance.initialized = true;
                        }

                        @Override // interstitial.InterstitialLoadCallback
                        public final void onLoaded(Object obj) {
                            // Caches the handle and attaches InterstitialCallback. The ad is shown
                            // later, by a countdown tick or the next showInterstitial.
                            InterstitialHandle loadedAd = (InterstitialHandle) obj;
                            InterstitialAdManager.isAdLoading = false;
                            InterstitialAdManager.interstitialAd = loadedAd;
                            loadedAd.setCallback(new InterstitialCallback(InterstitialAdManager.this));
                        }
                    });
                    return;
                }
            }
            // Clears the flag set above when ed0.d fails or the id is empty, so a later call can
            // load.
            isAdLoading = false;
        }
    }

    /**
     * Records whether music was playing and pauses it. pausedForAd is set even when nothing
     * played, so later calls skip pausing.
     */
    public final void pauseMusic() {
        MediaPlayer mediaPlayer = MusicPlayerManager.mediaPlayer;
        this.musicWasPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
        if (MusicPlayerManager.mediaPlayer != null && this.musicWasPlaying) {
            MusicPlayerManager.togglePlayPause(this.activity);
        }
        this.pausedForAd = true;
    }

    /**
     * Restarts playback only if it was playing when paused, then clears both flags so the next ad
     * can pause again.
     */
    public final void resumeMusic() {
        if (this.musicWasPlaying) {
            if (MusicPlayerManager.mediaPlayer != null) {
                MusicPlayerManager.play(this.activity);
            }
        }
        this.musicWasPlaying = false;
        this.pausedForAd = false;
    }

    /**
     * Needs a non-null interstitialAd. Setting adCounter to 1 restarts the count toward the next
     * ad.
     */
    public final void showLoadedAd() {
        if (!AppOpenAdManager.isShowingAd) {
            adCounter = 1;
            interstitialAd.show(this.activity);
        }
    }

    /**
     * Holds the ad wait while the screen is in the background; the countdown keeps its time left.
     */
    public final void pause() {
        if (this.countdownTimer != null) {
            this.countdownTimer.pause();
        }
    }

    /**
     * Pauses the timer, drops its pending tick messages (what 1), marks it paused and forgets it.
     * The field is nulled even when this throws, and the call does nothing when no timer exists.
     */
    public final void cancelCountdown() {
        try {
            AdCountdownTimer adCountdownTimer = this.countdownTimer;
            if (adCountdownTimer != null) {
                adCountdownTimer.pause();
                this.countdownTimer.tickHandler.removeMessages(1);
                this.countdownTimer.paused = true;
                this.countdownTimer = null;
            }
        } catch (Exception e) {
            this.countdownTimer = null;
            e.printStackTrace();
        }
    }
}
