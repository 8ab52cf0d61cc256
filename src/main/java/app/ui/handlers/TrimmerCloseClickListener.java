/*
 * TrimmerSaveResultTask puts this on the after-save dialog's subtitleText view. A click dismisses
 * whatever loadingDialog holds at that moment and then finishes the trimmer activity.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoTrimmerActivity;

public final class TrimmerCloseClickListener implements View.OnClickListener {

    public final VideoTrimmerActivity activity;

    public TrimmerCloseClickListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.activity.loadingDialog;
        dialog.dismiss();
        this.activity.finish();
    }
}
