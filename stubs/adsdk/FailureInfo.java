// Stand-in for the Mobile Ads SDK's LoadAdError as the interstitial callback gets it.
package adsdk;

public final class FailureInfo {
    public final int code;
    public final String message;

    public FailureInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
