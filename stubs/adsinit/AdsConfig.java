// Stand-in for the Mobile Ads SDK's flag store: each flag answers its default.
package adsinit;

import com.google.android.gms.internal.ads.Flag;

public final class AdsConfig {
    public static final AdsConfig shared = new AdsConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(Flag flag) {
            return flag.d();
        }
    }
}
