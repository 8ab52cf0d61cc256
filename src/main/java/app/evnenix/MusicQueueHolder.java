package app.evnenix;

import androidx.activity.result.ActivityResultCallback;

/**
 * The result callback an ActivityLauncher registers once: each result goes on to whatever callback
 * the launcher holds when the result comes back. With no callback set the result is dropped.
 */
public final class MusicQueueHolder<O> implements ActivityResultCallback<O> {
    public final ActivityLauncher<?, O> host;

    public MusicQueueHolder(ActivityLauncher<?, O> host) {
        this.host = host;
    }

    @Override
    public void onActivityResult(O result) {
        ActivityLauncher.ResultCallback<O> callback = host.callback;
        if (callback != null) {
            callback.onActivityResult(result);
        }
    }
}
