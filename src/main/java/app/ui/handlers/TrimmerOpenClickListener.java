/*
 * TrimmerSaveResultTask puts this on the after-save dialog's statusText view. A click dismisses
 * loadingDialog and calls dialogManager.requestShowAd with a new actions.OpenVideoCallback. Unlike
 * the close listener, it does not finish the activity.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoTrimmerActivity;

public final class TrimmerOpenClickListener implements View.OnClickListener {

    public final VideoTrimmerActivity activity;

    public TrimmerOpenClickListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.activity.loadingDialog;
        dialog.dismiss();
        MyApplication.instance.dialogManager.requestShowAd(this.activity, new actions.OpenVideoCallback(this.activity));
    }
}
