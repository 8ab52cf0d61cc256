/*
 * Dialog button listener that finishes the DormeTixActivity whichever button was pressed. The
 * which argument is never consulted, so positive, negative and neutral buttons behave the same,
 * and the dialog is not dismissed here.
 */
package app.dormetix;

import android.content.DialogInterface;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final DormeTixActivity activity;

    public FinishOnClickListener(DormeTixActivity dormeTixActivity) {
        this.activity = dormeTixActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogI, int which) {
        DormeTixActivity instance = DormeTixActivity.instance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
