// Stand-in for the Mobile Ads SDK's InterstitialAdLoadCallback.
package interstitial;

import adsdk.FailureInfo;

public abstract class InterstitialLoadCallback {
    public void onFailed(FailureInfo failureInfo) {
    }

    public void onLoaded(Object ad) {
    }
}
