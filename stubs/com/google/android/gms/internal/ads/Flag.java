// Stand-in for a Mobile Ads SDK flag: a named value with its default.
package com.google.android.gms.internal.ads;

public final class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object d() {
        return defaultValue;
    }
}
