/*
 * Shows the activity's current statusText in statusTextView. SoundFileLoaderThread stores the
 * exception text in statusText before queuing this with runOnUiThread, so the view changes on the
 * UI thread.
 */
package app.dormetix;

import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateStatusTextRunnable implements Runnable {
    public final DormeTixActivity activity;

    public UpdateStatusTextRunnable(DormeTixActivity dormeTixActivity) {
        this.activity = dormeTixActivity;
    }

    @Override
    public final void run() {
        DormeTixActivity dormeTixActivity = this.activity;
        Intrinsics.checkNotNullParameter(dormeTixActivity, "this$0");
        TextView textView = dormeTixActivity.statusTextView;
        Intrinsics.checkNotNull(textView);
        textView.setText(dormeTixActivity.statusText);
    }
}
