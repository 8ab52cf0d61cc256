// Stand-in for the Mobile Ads SDK's FullScreenContentCallback as the interstitial uses it.
package adsdk;

public abstract class ContentCallback {
    public void onDismissed() {
    }

    public void onShowFailed() {
    }

    public void onShown() {
    }
}
