// Stand-in for the Mobile Ads SDK's native ad: the loaded ad's assets.
package com.google.android.gms.internal.ads;

public class rx extends c7.a_2 {
    public String headline;
    public String body;
    public String callToAction;
    public c7.a_2.Icon icon;
    public v6.u2_2 mediaContent;

    @Override
    public void a() {
    }

    @Override
    public String b() {
        return body;
    }

    @Override
    public String c() {
        return callToAction;
    }

    @Override
    public String d() {
        return headline;
    }

    @Override
    public c7.a_2.Icon e() {
        return icon;
    }

    @Override
    public v6.u2_2 f() {
        return mediaContent;
    }
}
