// Stand-in for the Mobile Ads SDK's MediaContent: its binder and video controller.
package v6;

import com.google.android.gms.internal.ads.qn;

public final class u2_2 {
    public final qn a;
    public final o6.p_2 b;

    public u2_2(qn a, o6.p_2 b) {
        this.a = a;
        this.b = b;
    }
}
