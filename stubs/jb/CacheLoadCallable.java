// Stand-in for ConfigCacheClient's storage write (the stand-in keeps no file).
package jb;

import java.util.concurrent.Callable;

public final class CacheLoadCallable implements Callable<Void> {
    public final ConfigCacheStore store;
    public final ConfigSnapshot snapshot;

    public CacheLoadCallable(ConfigCacheStore store, ConfigSnapshot snapshot) {
        this.store = store;
        this.snapshot = snapshot;
    }

    @Override
    public Void call() {
        return null;
    }
}
