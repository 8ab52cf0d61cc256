/*
 * Runs after a config fetch and decides whether the fetched ConfigSnapshot goes into the client's
 * activate cache. When fetchTask.n() holds and fetchTask.k() is non-null, that snapshot is
 * compared with the one from activateTask. If there is no active snapshot, or it differs, the
 * fetched one is loaded and written through the activate cache on its executor service. The
 * outcome then goes to a ConfigFetchResultHandler on the client's executor. Every other path
 * returns Tasks.e(Boolean.FALSE).
 */
package remoteconfig;

import jb.CacheLoadCallable;
import jb.CacheUpdateContinuation;
import jb.ConfigCacheStore;
import jb.ConfigSnapshot;

import s4.ConfigFetchResultHandler;

import tasks.Continuation;
import tasks.Task;
import tasks.Tasks;

public final class ConfigFetchContinuation implements Continuation {
    public final RemoteConfigClient client;
    public final Task fetchTask;
    public final Task activateTask;

    public ConfigFetchContinuation(RemoteConfigClient client, Task fetchTask, Task activateTask) {
        this.client = client;
        this.fetchTask = fetchTask;
        this.activateTask = activateTask;
    }

    @Override
    public final Object then(Task task) {
        RemoteConfigClient client = this.client;
        // getClass() here only forces a NullPointerException if client is null.
        client.getClass();
        Task fetchTask = this.fetchTask;
        if (fetchTask.n() && fetchTask.k() != null) {
            ConfigSnapshot configSnapshot = (ConfigSnapshot) fetchTask.k();
            Task activateTask = this.activateTask;
            if (activateTask.n()) {
                ConfigSnapshot activeSnapshot = (ConfigSnapshot) activateTask.k();
                // Nothing to activate when the fetched snapshot matches the active one.
                if (activeSnapshot != null && configSnapshot.fetchTime.equals(activeSnapshot.fetchTime)) {
                    return Tasks.e(Boolean.FALSE);
                }
            }
            ConfigCacheStore configCacheStore = client.activateCache;
            configCacheStore.getClass();
            // Both steps are chained on the same executorService: CacheLoadCallable runs first and
            // CacheUpdateContinuation after it.
            Task updateTask = Tasks.c(new CacheLoadCallable(configCacheStore, configSnapshot), configCacheStore.executorService).o(configCacheStore.executorService, new CacheUpdateContinuation(configCacheStore, configSnapshot));
            ConfigFetchResultHandler configFetchResultHandler = new ConfigFetchResultHandler(client);
            return updateTask.f(client.executor, configFetchResultHandler);
        }
        return Tasks.e(Boolean.FALSE);
    }
}
