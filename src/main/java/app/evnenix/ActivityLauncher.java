package app.evnenix;

import androidx.activity.result.b_2;
import androidx.activity.result.c_2;

/**
 * Holds a launcher that is created once in the constructor. callback stays null until assigned.
 */
public final class ActivityLauncher<I, O> {

    public final c_2<I> launcher;
    public ResultCallback<O> callback = null;

    public ActivityLauncher(b_2 activityResultCaller, e.c_2 callback) {
        launcher = activityResultCaller.C(new MusicQueueHolder(this), callback);
    }

    public interface ResultCallback<O> {}
}
