package actions;

import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable whose action depends on kind. 1: shows the audio cutter's statusText (set before this
 * is queued) in its status view; it must run on the UI thread.
 */
public final class ActivityActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                DormeTixActivity dormeTixActivity = (DormeTixActivity) target;
                Intrinsics.checkNotNullParameter(dormeTixActivity, "this$0");
                TextView textView = dormeTixActivity.statusTextView;
                Intrinsics.checkNotNull(textView);
                textView.setText(dormeTixActivity.statusText);
                return;
        }
    }
}
