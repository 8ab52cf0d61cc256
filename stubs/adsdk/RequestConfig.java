// Stand-in for the Mobile Ads SDK's AdRequest as the interstitial load takes it.
package adsdk;

public final class RequestConfig {
    public RequestConfig(Options options) {
    }

    public static final class Options {
    }
}
