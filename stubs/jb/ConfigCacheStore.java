// Stand-in for Remote Config's ConfigCacheClient: one snapshot kept in memory.
package jb;

import java.util.concurrent.ExecutorService;

import tasks.Task;
import tasks.Tasks;

public final class ConfigCacheStore {
    public final ExecutorService executorService;
    public ConfigSnapshot snapshot;

    public ConfigCacheStore(ExecutorService executorService) {
        this.executorService = executorService;
    }

    /**
     * Memory only; the real client first reads its file.
     */
    public synchronized Task<ConfigSnapshot> get() {
        return Tasks.e(snapshot);
    }

    public synchronized ConfigSnapshot current() {
        return snapshot;
    }
}
