// Stand-in for the Mobile Ads SDK's AdLoader.
package o6;

import android.content.Context;

import v6.x2_2;

public final class d_2 {
    public final Context context;
    public final x2_2 loader;

    public d_2(Context context, x2_2 loader) {
        this.context = context;
        this.loader = loader;
    }

    /** loadAd */
    public void a(e_2 request) {
        loader.load();
    }
}
