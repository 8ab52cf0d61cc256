// Stand-in for the Mobile Ads SDK's native ad loader binder. There is no ad network here: a load
// fails with "no fill", told to the ad listener on the main thread.
package v6;

import android.os.Handler;
import android.os.Looper;

public final class x2_2 {
    public final g0_2 builder;

    public x2_2(y2_2 empty) {
        this.builder = null;
    }

    x2_2(g0_2 builder) {
        this.builder = builder;
    }

    public void load() {
        if (builder != null && builder.adListener != null) {
            o6.b_2 listener = builder.adListener.listener;
            new Handler(Looper.getMainLooper()).post(() -> listener.e(o6.j_2.noFill()));
        }
    }
}
