/*
 * Runnable holding a trimmer activity and a message; each run shows that message as a short Toast
 * with the activity as context, so it can be posted as a task.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoTrimmerActivity;

public final class TrimmerToastTask implements Runnable {

    public final VideoTrimmerActivity activity;

    public final String message;

    public TrimmerToastTask(VideoTrimmerActivity activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
