package app.dormetix;

import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import intrinsics.Checks;

/**
 * Copies the activity's statusText into its status view. It touches a view, so it must run on the
 * UI thread, and statusTextView must already be set.
 */
public final class UpdateStatusTextRunnable implements Runnable {
    public final DormeTixActivity activity;

    public UpdateStatusTextRunnable(DormeTixActivity dormeTixActivity) {
        this.activity = dormeTixActivity;
    }

    @Override
    public final void run() {
        DormeTixActivity dormeTixActivity = this.activity;
        Checks.checkParameter("this$0", dormeTixActivity);
        TextView textView = dormeTixActivity.statusTextView;
        Checks.checkNotNull(textView);
        textView.setText(dormeTixActivity.statusText);
    }
}
