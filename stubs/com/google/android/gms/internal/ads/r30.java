// Stand-in for the Mobile Ads SDK's client holder.
package com.google.android.gms.internal.ads;

public final class r30 {
    public static final j02 b = new j02();
}
