/*
 * Starts a sleep timer from six one-character fields, two each for hours, minutes and seconds. If
 * every field is empty, it shows an "Enter Time." toast and leaves the dialog open. Otherwise it
 * builds a two-digit string per unit and converts the total to milliseconds. It cancels any
 * countdown already stored in MusicPlayerManager.equalizerCallback, then starts a new
 * PlaybackTimer there and closes the dialog. The stored timer is the state shared with the rest of
 * the player, so a new timer replaces the old one rather than running beside it.
 */
package app.listeners2;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaybackTimer;

import common.ToastHolder;

public final class SleepTimerClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final EditText hourFirst;
    public final EditText hourSecond;
    public final EditText minuteFirst;
    public final EditText minuteSecond;
    public final MusicPlayerActivity playerActivity;
    public final EditText secondFirst;
    public final EditText secondSecond;

    public SleepTimerClickListener(EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, EditText editText6, MusicPlayerActivity musicPlayerActivity, Dialog dialog) {
        this.hourFirst = editText;
        this.hourSecond = editText2;
        this.minuteFirst = editText3;
        this.minuteSecond = editText4;
        this.secondFirst = editText5;
        this.secondSecond = editText6;
        this.playerActivity = musicPlayerActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MusicPlayerActivity activity = this.playerActivity;
        Dialog dialog = this.dialog;
        // All six must be empty to stop here. A single filled digit, for example seconds "5",
        // passes and yields a 5-second timer.
        if (hourFirst.getText().length() == 0
                && hourSecond.getText().length() == 0
                && minuteFirst.getText().length() == 0
                && minuteSecond.getText().length() == 0
                && secondFirst.getText().length() == 0
                && secondSecond.getText().length() == 0) {
            BaseActivity context = activity.baseActivity;
            // Cancels the previously shown toast, ignoring any exception, so the new message
            // replaces it.
            Toast current = ToastHolder.toast;
            if (current != null) {
                try {
                    current.cancel();
                } catch (Exception e) {}
            }
            Toast toast = Toast.makeText(context, "Enter Time.", Toast.LENGTH_SHORT);
            // Stored so the next message shown through ToastHolder can cancel this one.
            ToastHolder.toast = toast;
            toast.show();
            return;
        }
        // each field holds one digit; an empty digit counts as "0"
        String hourFirstText = hourFirst.getText().toString();
        String hourTens = hourFirstText.length() == 0 ? "0" : hourFirstText;
        String hourSecondText = hourSecond.getText().toString();
        String hours = hourTens.concat(hourSecondText.length() == 0 ? "0" : hourSecondText);
        String minuteFirstText = minuteFirst.getText().toString();
        String minuteTens = minuteFirstText.length() == 0 ? "0" : minuteFirstText;
        String minuteSecondText = minuteSecond.getText().toString();
        String minutes = minuteTens.concat(minuteSecondText.length() == 0 ? "0" : minuteSecondText);
        String secondFirstText = secondFirst.getText().toString();
        String secondTens = secondFirstText.length() == 0 ? "0" : secondFirstText;
        String secondSecondText = secondSecond.getText().toString();
        String seconds = secondTens.concat(secondSecondText.length() == 0 ? "0" : secondSecondText);
        // Long.parseLong throws NumberFormatException if a field holds anything but digits.
        long hourValue = Long.parseLong(hours);
        long sixty = 60;
        // Worked example: hours "01", minutes "30", seconds "05" gives (30 + 1*60)*60 = 5400.
        // Adding 5 gives 5405 s, which is 5405000 ms below.
        long minutesInSeconds = (Long.parseLong(minutes) + hourValue * sixty) * sixty;
        long totalSeconds = Long.parseLong(seconds) + minutesInSeconds;
        BaseActivity context = activity.baseActivity;
        // The largest two-digit inputs, 99h 99m 99s, give 362439 s, or 362439000 ms, well within
        // long range.
        long millis = totalSeconds * 1000;
        CountDownTimer timer = MusicPlayerManager.equalizerCallback;
        // The running countdown is cancelled before it is replaced, so the old one cannot fire
        // after the new one starts.
        if (timer != null) {
            timer.cancel();
        }
        // Stores the chosen duration in milliseconds in the shared
        // MusicPlayerManager.savedPosition.
        MusicPlayerManager.savedPosition = millis;
        PlaybackTimer sleepTimer = new PlaybackTimer(millis, context);
        // PlaybackTimer is kept in the CountDownTimer slot, so the next click can cancel it.
        MusicPlayerManager.equalizerCallback = sleepTimer;
        sleepTimer.start();
        // The dialog is dismissed only on this path. Empty input keeps it open for another try.
        dialog.dismiss();
    }
}
