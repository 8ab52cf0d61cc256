// Stand-in for the Mobile Ads SDK's native AdLoader.Builder internals.
package v6;

import android.content.Context;

import com.google.android.gms.internal.ads.uu;

public final class j_2 {
    public final n_2 client;
    public final String adUnitId;

    public j_2(n_2 client, Context context, String adUnitId, uu adapterCreator) {
        this.client = client;
        this.adUnitId = adUnitId;
    }

    /** Builds the loader builder binder. */
    public g0_2 d(Context context, boolean remote) {
        return new g0_2(adUnitId);
    }
}
