/*
 * Cancel handler for a dialog over the video trimmer. It dismisses that dialog and then finishes
 * the trimmer activity, so cancelling the dialog also closes the screen behind it.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.DialogInterface;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoTrimmerActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final Dialog dialog;

    public final VideoTrimmerActivity activity;

    public DialogCancelListener(Dialog dialog, VideoTrimmerActivity videoTrimmerActivity) {
        this.dialog = dialog;
        this.activity = videoTrimmerActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
