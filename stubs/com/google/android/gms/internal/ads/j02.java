// Stand-in for the Mobile Ads SDK's client-side helper (type only).
package com.google.android.gms.internal.ads;

public final class j02 {
}
