package listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.listeners2.EditorFocusListener;
import app.listeners2.EditorFocusListenerThree;
import app.listeners2.EditorFocusListenerTwo;
import app.listeners2.FocusNextEditorListener;
import app.listeners2.SearchEditorFocusListener;
import app.listeners2.SelfTrimFocusWatcher;
import app.listeners2.SleepTimerClickListener;
import app.listeners2.SpaceTrimFocusRelayWatcher;
import app.listeners2.SpaceTrimFocusWatcher;
import app.listeners2.SpaceTrimRelayFocusWatcher;
import app.listeners2.SpaceTrimRelayWatcher;
import app.listeners2.SpaceTrimWatcher;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

/**
 * The full player's Set/Reset button, as the bottom sheet's handleSleepTimerButton: the label is
 * the timer state. "Set" opens the time dialog (two digits each for hours, minutes, seconds);
 * "Reset" stops the running timer and puts the views back to idle.
 */
public final class SetTimeClickListener implements View.OnClickListener {
    public final MusicPlayerActivity activity;

    public SetTimeClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String status = activity.getSetTimeView().getText().toString();
        if (status.equalsIgnoreCase("set")) {
            Dialog dialog = new Dialog(activity.baseActivity);
            dialog.setContentView(R.layout.sleep_timer_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            EditText hourOne = dialog.findViewById(R.id.hour_first_et);
            EditText hourTwo = dialog.findViewById(R.id.hour_second_et);
            EditText minuteOne = dialog.findViewById(R.id.minute_first_et);
            EditText minuteTwo = dialog.findViewById(R.id.minute_second_et);
            EditText secondOne = dialog.findViewById(R.id.second_first_et);
            EditText secondTwo = dialog.findViewById(R.id.second_second_et);
            View tvOk = dialog.findViewById(R.id.tvSetTimeOk);

            // The keyboard's Send or Done moves on to the next digit field.
            hourOne.setOnEditorActionListener(new EditorFocusListener(hourTwo));
            hourTwo.setOnEditorActionListener(new EditorFocusListenerTwo(minuteOne));
            minuteOne.setOnEditorActionListener(new EditorFocusListenerThree(minuteTwo));
            minuteTwo.setOnEditorActionListener(new FocusNextEditorListener(secondOne));
            secondOne.setOnEditorActionListener(new SearchEditorFocusListener(secondTwo));

            // A typed digit moves on to the next field too.
            hourOne.addTextChangedListener(new SelfTrimFocusWatcher(hourOne, hourTwo));
            hourTwo.addTextChangedListener(new SpaceTrimFocusRelayWatcher(hourTwo, hourOne, minuteOne));
            minuteOne.addTextChangedListener(new SpaceTrimFocusWatcher(minuteOne, hourOne, minuteTwo));
            minuteTwo.addTextChangedListener(new SpaceTrimRelayFocusWatcher(minuteTwo, hourOne, secondOne));
            secondOne.addTextChangedListener(new SpaceTrimRelayWatcher(secondOne, hourOne, secondTwo));
            secondTwo.addTextChangedListener(new SpaceTrimWatcher(secondTwo, hourOne));

            tvOk.setOnClickListener(new SleepTimerClickListener(hourOne, hourTwo, minuteOne, minuteTwo,
                    secondOne, secondTwo, activity, dialog));
            dialog.show();
        } else {
            if (MusicPlayerManager.equalizerCallback != null) {
                MusicPlayerManager.equalizerCallback.cancel();
            }
            if (MusicPlayerManager.progressListener != null) {
                MusicPlayerManager.progressListener.onTick();
            }
            MusicPlayerManager.savedPosition = 0L;
        }
    }
}
