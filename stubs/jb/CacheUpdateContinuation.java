// Stand-in for ConfigCacheClient's in-memory update after a write.
package jb;

import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

public final class CacheUpdateContinuation implements SuccessContinuation<Void, ConfigSnapshot> {
    public final ConfigCacheStore store;
    public final ConfigSnapshot snapshot;

    public CacheUpdateContinuation(ConfigCacheStore store, ConfigSnapshot snapshot) {
        this.store = store;
        this.snapshot = snapshot;
    }

    @Override
    public Task<ConfigSnapshot> then(Void unused) {
        synchronized (store) {
            store.snapshot = snapshot;
        }
        return Tasks.e(snapshot);
    }
}
