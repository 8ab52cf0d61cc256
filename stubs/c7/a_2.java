// Stand-in for the Mobile Ads SDK's NativeAd (named as the app's callers name it).
package c7;

import android.graphics.drawable.Drawable;

public abstract class a_2 {
    /** destroy */
    public abstract void a();

    /** body */
    public abstract String b();

    /** call to action */
    public abstract String c();

    /** headline */
    public abstract String d();

    /** icon */
    public abstract Icon e();

    /** media content */
    public abstract v6.u2_2 f();

    public static final class Icon {
        public Drawable b;
    }

    /** OnNativeAdLoadedListener */
    public interface c_2 {
        void a(com.google.android.gms.internal.ads.rx ad);
    }
}
