/*
 * Handles the screen lifecycle of a loaded interstitial for one InterstitialAdManager. onShown
 * stops the load countdown, pauses music unless already paused and sets isAdShowing. Dismissal and
 * show failure run and clear the pending action, resume music, clear isAdShowing and drop the
 * static handle, so the next request loads a fresh ad.
 */
package app.ads;

import adsdk.ContentCallback;
import callbacks.ActionCallback;

import com.cyrara.audiovideoplayer.Activity.MyApplication;

public final class InterstitialCallback extends ContentCallback {
    public final InterstitialAdManager owner;

    public InterstitialCallback(InterstitialAdManager interstitialAdManager) {
        this.owner = interstitialAdManager;
    }

    @Override // adsdk.ContentCallback
    public final void onDismissed() {
        InterstitialAdManager manager = this.owner;
        ActionCallback actionCallback = manager.callback;
        if (actionCallback != null) {
            actionCallback.onAction();
            manager.callback = null;
        }
        manager.resumeMusic();
        InterstitialAdManager.isAdShowing = false;
        MyApplication.instance.initialized = true;
        InterstitialAdManager.interstitialAd = null;
    }

    @Override // adsdk.ContentCallback
    public final void onShowFailed() {
        InterstitialAdManager manager = this.owner;
        // On show failure the action runs only in the foreground; on dismissal it always runs.
        if (MyApplication.instance.inForeground) {
            ActionCallback actionCallback = manager.callback;
            if (actionCallback != null) {
                actionCallback.onAction();
                manager.callback = null;
            }
        }
        manager.resumeMusic();
        MyApplication.instance.initialized = true;
        InterstitialAdManager.isAdShowing = false;
        InterstitialAdManager.interstitialAd = null;
    }

    @Override // adsdk.ContentCallback
    public final void onShown() {
        InterstitialAdManager manager = this.owner;
        manager.cancelCountdown();
        if (!manager.pausedForAd) {
            manager.pauseMusic();
        }
        // Held false while the ad is on screen; each end callback sets it back to true.
        MyApplication.instance.initialized = false;
        InterstitialAdManager.isAdShowing = true;
    }
}
