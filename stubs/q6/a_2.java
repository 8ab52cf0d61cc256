// Stand-in for the Mobile Ads SDK's AppOpenAd. There is no ad network here: a load fails with
// "no fill", told to the load callback on the main thread, so no app-open ad ever exists.
package q6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class a_2 {
    /** load */
    public static void c(Context context, String adUnitId, p6.a_2 request, a_3 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(o6.j_2.noFill()));
    }

    /** setFullScreenContentCallback */
    public abstract void d(o6.i_2 callback);

    /** show */
    public abstract void e(Activity activity);

    /** AppOpenAdLoadCallback */
    public abstract static class a_3 {
        /** onAdFailedToLoad */
        public void a(o6.j_2 error) {
        }

        /** onAdLoaded */
        public void b(Object ad) {
        }
    }
}
