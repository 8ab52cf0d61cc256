/*
 * Registers an activity-result launcher on the given caller for the given contract, and passes
 * this wrapper to MusicQueueHolder as the result callback. Registration must happen before the
 * caller reaches the started state.
 */
package app.evnenix;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public final class ActivityLauncher<I, O> {

    public final ActivityResultLauncher<I> launcher;
    public ResultCallback<O> callback = null;

    public ActivityLauncher(ActivityResultCaller activityResultCaller, ActivityResultContract<I, O> callback) {
        launcher = activityResultCaller.registerForActivityResult(callback, new MusicQueueHolder<>(this));
    }

    public interface ResultCallback<O> {
        void onActivityResult(O result);
    }
}
