// Stand-in for the Mobile Ads SDK's native-ad-loaded listener wrapper.
package com.google.android.gms.internal.ads;

public final class sx {
    public final c7.a_2.c_2 listener;

    public sx(c7.a_2.c_2 listener) {
        this.listener = listener;
    }
}
