package listeners;

import android.view.View;

import app.listeners2.SleepTimerClickListener;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

/**
 * The full player's Set/Reset button, through the bottom sheet's handleSleepTimerButton: the label
 * is the timer state. "Set" opens the time dialog, whose OK starts the timer for this activity;
 * "Reset" stops the running timer and puts the views back to idle.
 */
public final class SetTimeClickListener implements View.OnClickListener {
    public final MusicPlayerActivity activity;

    public SetTimeClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetBehaviourView.handleSleepTimerButton(activity.baseActivity, activity.getSetTimeView(),
                (hourOne, hourTwo, minuteOne, minuteTwo, secondOne, secondTwo, dialog) -> new SleepTimerClickListener(
                        hourOne, hourTwo, minuteOne, minuteTwo, secondOne, secondTwo, activity, dialog));
    }
}
