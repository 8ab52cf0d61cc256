// Stand-in for Remote Config's fetch-response step (maps the response to nothing).
package v4;

import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

public final class FetchResultMapper implements SuccessContinuation<Object, Void> {
    @Override
    public Task<Void> then(Object response) {
        return Tasks.e(null);
    }
}
