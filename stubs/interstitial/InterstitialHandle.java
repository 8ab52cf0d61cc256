// Stand-in for the Mobile Ads SDK's InterstitialAd. There is no ad network here: a load fails with
// "no fill", told to the load callback on the main thread, so no interstitial ever exists.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsdk.ContentCallback;
import adsdk.FailureInfo;
import adsdk.RequestConfig;

public abstract class InterstitialHandle {
    public static void load(Context context, String adUnitId, RequestConfig request, InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(new FailureInfo(3, "No fill.")));
    }

    public abstract void setCallback(ContentCallback callback);

    public abstract void show(Activity activity);
}
