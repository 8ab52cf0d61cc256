/*
 * Sets the loader dialog's tv_percet label to the given number followed by a percent sign, so "43"
 * shows as "43%". It changes a view and so must run on the UI thread, which is why
 * ProgressListener queues it with runOnUiThread.
 */
package app.dormetix;

import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.R;

import app.evnenix.LoaderDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressPercentRunnable implements Runnable {
    public final DormeTixActivity activity;
    public final String text;

    public ProgressPercentRunnable(DormeTixActivity dormeTixActivity, String text) {
        this.activity = dormeTixActivity;
        this.text = text;
    }

    @Override
    public final void run() {
        DormeTixActivity dormeTixActivity = this.activity;
        Intrinsics.checkNotNullParameter(dormeTixActivity, "this$0");
        String loaded = this.text;
        Intrinsics.checkNotNullParameter(loaded, "$loaded");
        // loaderDialog must still be set when this runs, or checkNotNull throws.
        LoaderDialog loaderDialog = dormeTixActivity.loaderDialog;
        Intrinsics.checkNotNull(loaderDialog);
        TextView textView = (TextView) loaderDialog.dialog.findViewById(R.id.tv_percet);
        textView.setText(loaded.concat("%"));
    }
}
