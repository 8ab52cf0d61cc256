/*
 * Starts the sleep timer from a dialog with six text boxes, a pair each for hours, minutes and
 * seconds. A click with all six boxes empty only shows a warning toast. Otherwise the boxes become
 * a duration in milliseconds. Any countdown already held in MusicPlayerManager is then replaced by
 * a new PlaybackTimer, which is started before the dialog closes. The countdown lives in static
 * MusicPlayerManager fields, so it outlives both this listener and the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaybackTimer;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

import common.ToastHolder;

public final class SleepTimerStartClickListener implements View.OnClickListener {
    public final EditText hourFirstField;
    public final EditText hourSecondField;
    public final EditText minuteFirstField;
    public final EditText minuteSecondField;
    public final EditText secondFirstField;
    public final EditText secondSecondField;
    public final BottomSheetBehaviourView sheetView;
    public final Dialog dialog;

    public SleepTimerStartClickListener(EditText hourFirstField, EditText hourSecondField, EditText minuteFirstField, EditText minuteSecondField, EditText secondFirstField, EditText secondSecondField, BottomSheetBehaviourView sheetView, Dialog dialogSleepTimer) {
        this.hourFirstField = hourFirstField;
        this.hourSecondField = hourSecondField;
        this.minuteFirstField = minuteFirstField;
        this.minuteSecondField = minuteSecondField;
        this.secondFirstField = secondFirstField;
        this.secondSecondField = secondSecondField;
        this.sheetView = sheetView;
        this.dialog = dialogSleepTimer;
    }

    @Override
    public void onClick(View it) {
        int noState = BottomSheetBehaviourView.NO_STATE;
        BottomSheetBehaviourView sheet = sheetView;
        Dialog dialogSleepTimer = this.dialog;
        long timer = 0;
        boolean hourFieldsEmpty = (hourFirstField.getText().length() == 0 && hourSecondField.getText().length() == 0);
        boolean minuteFieldsEmpty = (minuteFirstField.getText().length() == 0 && minuteSecondField.getText().length() == 0);
        boolean secondFieldsEmpty = (secondFirstField.getText().length() == 0 && secondSecondField.getText().length() == 0);
        // One non-empty box is enough to continue, and every empty box then counts as zero.
        if (hourFieldsEmpty && minuteFieldsEmpty && secondFieldsEmpty) {
            Context context = sheet.getContext();
            // Replace any toast that is still showing
            Toast previousToast = ToastHolder.toast;
            // The slot is static and shared, so the last toast may come from other code. A failure
            // while cancelling it is ignored, so the new toast is still shown.
            if (previousToast != null) {
                try {
                    previousToast.cancel();
                } catch (Exception ignored) {
                }
            }
            Toast toast = Toast.makeText(context, "Enter Time.", Toast.LENGTH_SHORT);
            ToastHolder.toast = toast;
            toast.show();
            return;
        }
        // Each pair joins as two characters, with an empty box read as "0". So a first box of "1"
        // with an empty second box gives "10", ten hours, not one.
        String hourValue = (hourFirstField.getText().toString().length() == 0 ? "0" : hourFirstField.getText().toString())
                + (hourSecondField.getText().toString().length() == 0 ? "0" : hourSecondField.getText().toString());
        String minuteValue = (minuteFirstField.getText().toString().length() == 0 ? "0" : minuteFirstField.getText().toString())
                + (minuteSecondField.getText().toString().length() == 0 ? "0" : minuteSecondField.getText().toString());
        String secondValue = (secondFirstField.getText().toString().length() == 0 ? "0" : secondFirstField.getText().toString())
                + (secondSecondField.getText().toString().length() == 0 ? "0" : secondSecondField.getText().toString());

        // Long.parseLong throws NumberFormatException for text that is not a decimal number.
        long hours = Long.parseLong(hourValue);
        long minutes = Long.parseLong(minuteValue);
        long seconds = Long.parseLong(secondValue);

        // Example: hours "01", minutes "30" and empty seconds give ((1 × 60) + 30) × 60 + 0 = 5400
        // seconds, which is 5,400,000 ms below. Minute or second values above 59 are not rejected;
        // they simply add on.
        timer = (((hours * 60) + minutes) * 60) + seconds;
        Context context = sheet.getContext();
        long timerDurationMillis = timer * 1000;
        // Any earlier timer in the shared slot is cancelled before the slot is overwritten,
        // because once replaced it can no longer be reached to cancel.
        if (MusicPlayerManager.equalizerCallback != null) {
            MusicPlayerManager.equalizerCallback.cancel();
        }
        // savedPosition receives the full duration in milliseconds, the same value the new
        // PlaybackTimer is built with.
        MusicPlayerManager.savedPosition = timerDurationMillis;
        MusicPlayerManager.equalizerCallback = new PlaybackTimer(timerDurationMillis, context);
        MusicPlayerManager.equalizerCallback.start();
        // The dialog closes only on this path. The empty-input path returns early and leaves it
        // open.
        dialogSleepTimer.dismiss();
    }
}
