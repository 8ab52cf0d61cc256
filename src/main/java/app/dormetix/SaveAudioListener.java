/*
 * Save button of the file-name dialog in DormeTixActivity. It rejects a blank name with a toast.
 * Otherwise it converts the start and end marker positions from waveform pixels to seconds and
 * then to frame indices. It then shows a loader and starts an AudioSaveThread with the name,
 * frames and rounded duration before closing the name dialog.
 */
package app.dormetix;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.dormeTix.WaveformView;

import app.evnenix.LoaderDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import common.ToastHolder;

public final class SaveAudioListener implements View.OnClickListener {

    public final EditText filename;
    public final DormeTixActivity activity;
    public final Dialog dialog;

    public SaveAudioListener(EditText editText, DormeTixActivity dormeTixActivity, Dialog dialog) {
        this.filename = editText;
        this.activity = dormeTixActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DormeTixActivity instance = DormeTixActivity.instance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialogSaveName");
        Editable filename1 = filename.getText();
        Intrinsics.checkNotNullExpressionValue(filename1, "mFilename.text");
        // Trimming first means a name made only of spaces counts as empty.
        boolean isEmpty = StringsKt.trim(filename1).length() == 0;
        if (isEmpty) {
            BaseActivity context = activity.baseActivity;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // cancel the previous toast so messages don't queue up
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                try {
                    previous.cancel();
                } catch (Exception e) {
                    //ignored
                }
            }
            // The new toast is stored in ToastHolder so the next blank attempt can cancel it.
            Toast toast = Toast.makeText(context, "Write a name to store", Toast.LENGTH_SHORT);
            Intrinsics.checkNotNullExpressionValue(toast, "makeText(context, text, duration)");
            ToastHolder.toast = toast;
            toast.show();
            return;
        }
        Editable filename2 = filename.getText();
        Intrinsics.checkNotNullExpressionValue(filename2, "mFilename.text");
        WaveformView waveformView = activity.waveformView;
        Intrinsics.checkNotNull(waveformView);
        double startTime = waveformView.pixelsToSeconds(activity.startPosition);
        WaveformView waveformView2 = activity.waveformView;
        Intrinsics.checkNotNull(waveformView2);
        double endTime = waveformView2.pixelsToSeconds(activity.endPosition);
        WaveformView waveformView3 = activity.waveformView;
        Intrinsics.checkNotNull(waveformView3);
        // A frame index is seconds × scaleNumerator ÷ scaleDenominator, rounded by adding 0.5
        // before truncation. For example, 2.5 s with scaleNumerator 100 and scaleDenominator 3
        // gives 83.33, and 83.83 truncates to 83.
        int startFrame = (int) (((1.0d * startTime) * ((double) waveformView3.scaleNumerator)) / ((double) waveformView3.scaleDenominator) + 0.5d);
        WaveformView waveformView4 = activity.waveformView;
        Intrinsics.checkNotNull(waveformView4);
        int endFrame = (int) (((1.0d * endTime) * ((double) waveformView4.scaleNumerator)) / ((double) waveformView4.scaleDenominator) + 0.5d);
        // Duration in whole seconds, rounded the same way: from 2.5 s to 10.2 s is 7.7, which
        // becomes 8.
        int duration = (int) ((endTime - startTime) + 0.5d);
        activity.loaderDialog = new LoaderDialog(activity);
        activity.loaderDialog.show("Please wait!");

        // The loader and thread are stored on the activity; the name is passed as the Editable
        // itself, not as a String.
        activity.audioSaveThread = new AudioSaveThread(activity, filename2, startFrame, endFrame, duration);
        activity.audioSaveThread.start();
        // The name dialog closes only after the save thread has been started.
        dialog.dismiss();
    }
}
