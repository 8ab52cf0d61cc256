// Stand-in for the Mobile Ads SDK's initialization-thread flags (both off by default).
package com.google.android.gms.internal.ads;

public final class fm {
    public static final Flag a = new Flag("gads:init:init_on_bg_thread", Boolean.FALSE);
    public static final Flag b = new Flag("gads:init:init_on_single_bg_thread", Boolean.FALSE);
}
