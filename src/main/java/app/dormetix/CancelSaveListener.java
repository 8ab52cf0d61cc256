/*
 * Handles cancellation of the save dialog in DormeTixActivity. It starts a MediaScanner on the
 * saved output file, dismisses the activity's converting dialog and then finishes the activity.
 */
package app.dormetix;

import android.app.Dialog;
import android.content.DialogInterface;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import java.io.File;

import app.evnenix.MediaScanner;
import kotlin.jvm.internal.Intrinsics;

public final class CancelSaveListener implements DialogInterface.OnCancelListener {

    public final DormeTixActivity activity;
    public final File outFile;

    public CancelSaveListener(DormeTixActivity dormeTixActivity, File file) {
        this.activity = dormeTixActivity;
        this.outFile = file;
    }

    @Override
    public final void onCancel(DialogInterface dialogI) {
        DormeTixActivity instance = DormeTixActivity.instance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outFile, "$outFile");
        new MediaScanner(activity, outFile);
        Dialog dialog = activity.dialogConverting;
        // Throws NullPointerException if dialogConverting is null, so this listener should only be
        // attached once that dialog exists; in that case the activity is not finished.
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        activity.finish();
    }
}
