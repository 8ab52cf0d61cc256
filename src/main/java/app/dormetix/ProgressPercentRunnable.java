package app.dormetix;

import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.R;

import app.evnenix.LoaderDialog;

import intrinsics.Checks;

/**
 * Writes the load percentage into the loader dialog's tv_percet view and appends "%", so "42"
 * shows as "42%". This must run on the UI thread, with loaderDialog still set.
 */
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
        Checks.checkParameter("this$0", dormeTixActivity);
        String loaded = this.text;
        Checks.checkParameter("$loaded", loaded);
        LoaderDialog loaderDialog = dormeTixActivity.loaderDialog;
        Checks.checkNotNull(loaderDialog);
        TextView textView = (TextView) loaderDialog.dialog.findViewById(R.id.tv_percet);
        textView.setText(loaded.concat("%"));
    }
}
