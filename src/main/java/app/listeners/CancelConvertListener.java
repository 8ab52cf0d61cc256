/*
 * Stops an EightDActivity's running FFmpeg job when the dialog's cancel control is clicked, then
 * dismisses the dialog and finishes the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CancelConvertListener implements View.OnClickListener {
    public final EightDActivity activity;
    public final Dialog dialog;

    public CancelConvertListener(EightDActivity eightDActivity, Dialog dialog) {
        this.activity = eightDActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EightDActivity eightDActivity = EightDActivity.instance;
        EightDActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The id held in conversionId picks which execution to cancel, and the dialog is dismissed
        // before finish so it is not left attached to a finishing activity.
        FFmpeg.cancel(this$0.conversionId);
        dialog.dismiss();
        this$0.finish();
    }
}
