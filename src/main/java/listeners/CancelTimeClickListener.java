package listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;

/**
 * Cancel in the full player's sleep-timer panel closes the panel through the sleep-timer tab's
 * own click.
 */
public final class CancelTimeClickListener implements View.OnClickListener {
    public final MusicPlayerActivity activity;

    public CancelTimeClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getSleepTimerLayout().performClick();
    }
}
