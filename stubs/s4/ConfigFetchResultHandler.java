// Stand-in for activate()'s last step: tells whether the fetched values were made active.
package s4;

import remoteconfig.RemoteConfigClient;
import tasks.Continuation;
import tasks.Task;

public final class ConfigFetchResultHandler implements Continuation<Object, Boolean> {
    public final RemoteConfigClient client;

    public ConfigFetchResultHandler(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public Boolean then(Task<Object> task) {
        return task.n();
    }
}
