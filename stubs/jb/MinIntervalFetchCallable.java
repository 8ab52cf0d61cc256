// Stand-in for ConfigFetchHandler's fetch-if-stale step: there is no Remote Config backend to fetch
// from, so the fetch fails and the values in force stay as they are.
package jb;

import com.google.firebase.remoteconfig.internal.a_2;

import java.io.IOException;

import tasks.Continuation;
import tasks.Task;
import tasks.Tasks;

public final class MinIntervalFetchCallable implements Continuation<ConfigSnapshot, Task<Object>> {
    public final a_2 fetcher;
    public final long minimumInterval;

    public MinIntervalFetchCallable(a_2 fetcher, long minimumInterval) {
        this.fetcher = fetcher;
        this.minimumInterval = minimumInterval;
    }

    @Override
    public Task<Object> then(Task<ConfigSnapshot> cached) {
        return Tasks.forException(new IOException("No Remote Config backend"));
    }
}
