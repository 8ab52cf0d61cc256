/*
 * Copies the activity's statusText into statusTextView. AudioSaveThread sets statusText on its
 * worker thread and then queues this with runOnUiThread, so the view is changed only on the UI
 * thread.
 */
package app.dormetix;

import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateStatusTextOnErrorRunnable implements Runnable {
    public final DormeTixActivity activity;

    public UpdateStatusTextOnErrorRunnable(DormeTixActivity dormeTixActivity) {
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
