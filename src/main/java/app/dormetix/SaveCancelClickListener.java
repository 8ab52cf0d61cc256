/*
 * Click counterpart of CancelSaveListener with the same steps: it scans the saved file through
 * MediaScanner, dismisses the activity's converting dialog and finishes the activity.
 */
package app.dormetix;

import android.app.Dialog;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import java.io.File;

import app.evnenix.MediaScanner;
import kotlin.jvm.internal.Intrinsics;

public final class SaveCancelClickListener implements View.OnClickListener {
    public final DormeTixActivity activity;
    public final File outFile;

    public SaveCancelClickListener(DormeTixActivity dormeTixActivity, File outFile) {
        this.activity = dormeTixActivity;
        this.outFile = outFile;
    }

    @Override
    public final void onClick(View view) {
        DormeTixActivity instance = DormeTixActivity.instance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outFile, "$outFile");
        new MediaScanner(activity, outFile);
        // dialogConverting must already exist, otherwise checkNotNull throws and the activity is
        // not finished.
        Dialog dialog = activity.dialogConverting;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        activity.finish();
    }
}
