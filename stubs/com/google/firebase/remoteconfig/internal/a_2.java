// Stand-in for Remote Config's ConfigFetchHandler (named as the tree's remoteconfig classes name it).
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

import jb.ConfigCacheStore;

public final class a_2 {
    /** Default minimum fetch interval, in seconds (12 hours). */
    public static final long i = 43200L;

    public final Executor c;
    public final ConfigCacheStore e;
    public final b_2 g;

    public a_2(Executor executor, ConfigCacheStore fetchedCache, b_2 settings) {
        this.c = executor;
        this.e = fetchedCache;
        this.g = settings;
    }
}
