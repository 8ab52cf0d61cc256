/*
 * Click handler with the same effect as DialogCancelListener: whichever view is clicked, the held
 * dialog is dismissed and the trimmer activity is finished.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoTrimmerActivity;

public final class DialogOkClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public final VideoTrimmerActivity activity;

    public DialogOkClickListener(Dialog dialog, VideoTrimmerActivity videoTrimmerActivity) {
        this.dialog = dialog;
        this.activity = videoTrimmerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
