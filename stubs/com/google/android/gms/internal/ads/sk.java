// Stand-in for the Mobile Ads SDK's flag registry.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class sk {
    public static final Flag p9 = new Flag("gads:init:bg_thread_enabled", Boolean.FALSE);

    /** Loads the flags; the stand-in's are fixed. */
    public static void a(Context context) {
    }
}
