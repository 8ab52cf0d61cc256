/*
 * Runs the wait for an interstitial ad that InterstitialAdManager.showInterstitial starts while
 * the ad loads. Each tick shows the ad as soon as the shared static handle is set and no app-open
 * ad is on screen. Expiry gives up on waiting. Either way it stops the countdown through its
 * owner, dismisses the owner's loading dialog and stamps lastAdTime, so requestShowAd's 700 ms
 * guard ignores taps made right after.
 */
package app.ads;

import callbacks.ActionCallback;

import com.cyrara.audiovideoplayer.Activity.MyApplication;

import app.ui.handlers.AppOpenAdManager;

import app.evnenix.PausableCountdown;

public final class AdCountdownTimer extends PausableCountdown {
    public final InterstitialAdManager owner;

    public AdCountdownTimer(InterstitialAdManager interstitialAdManager) {
        // The duration 5000 is read back by showInterstitial as timer.duration; being positive, it
        // becomes remaining rather than finishing at once.
        super(5000L);
        this.owner = interstitialAdManager;
    }

    @Override // app.evnenix.PausableCountdown
    public final void onFinish() {
        InterstitialAdManager interstitialAdManager = this.owner;
        // cancelCountdown removes pending tick messages and nulls owner.countdownTimer, so no tick
        // can follow the finish.
        interstitialAdManager.cancelCountdown();
        try {
            if (interstitialAdManager.loadingDialog != null && interstitialAdManager.loadingDialog.isShowing()) {
                interstitialAdManager.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        interstitialAdManager.lastAdTime = System.currentTimeMillis();
        // When an ad is already on screen, the dismiss callback runs the pending action instead.
        if (!InterstitialAdManager.isAdShowing) {
            if (InterstitialAdManager.interstitialAd != null && !AppOpenAdManager.isShowingAd) {
                interstitialAdManager.showLoadedAd();
            } else {
                // On timeout, resetting adCounter to the configured counter makes the next request
                // try an ad again. The callback runs once and is then cleared.
                InterstitialAdManager.adCounter = interstitialAdManager.getAdCounter();
                ActionCallback actionCallback = interstitialAdManager.callback;
                if (actionCallback != null) {
                    actionCallback.onAction();
                    interstitialAdManager.resumeMusic();
                    interstitialAdManager.callback = null;
                }
                MyApplication.instance.initialized = true;
            }
        }
    }

    @Override // app.evnenix.PausableCountdown
    public final void onTick() {
        InterstitialAdManager interstitialAdManager = this.owner;
        // Refreshing lastAdTime on every tick keeps requestShowAd ignoring taps during the wait.
        interstitialAdManager.lastAdTime = System.currentTimeMillis();
        if (!AppOpenAdManager.isShowingAd && InterstitialAdManager.interstitialAd != null) {
            interstitialAdManager.showLoadedAd();
            interstitialAdManager.cancelCountdown();
            try {
                if (interstitialAdManager.loadingDialog != null && interstitialAdManager.loadingDialog.isShowing()) {
                    interstitialAdManager.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
