// Stand-in for FirebaseRemoteConfig.activate() after a fetch: compares the fetched and active
// snapshots through the tree's ConfigFetchContinuation.
package r4;

import remoteconfig.ConfigFetchContinuation;
import remoteconfig.RemoteConfigClient;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

public final class RemoteConfigCallback implements SuccessContinuation<Void, Boolean> {
    public final RemoteConfigClient client;

    public RemoteConfigCallback(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Task<Boolean> then(Void unused) {
        Task fetched = client.fetchCache.get();
        Task activated = client.activateCache.get();
        return Tasks.whenAllComplete(fetched, activated).i(client.executor, new ConfigFetchContinuation(client, fetched, activated));
    }
}
