/*
 * Shows the activity's error alert for a failed save, pairing the caught exception with the
 * write_error string resource. AudioSaveThread posts it to the activity handler when
 * SoundFile.create cannot read back the saved file.
 */
package app.dormetix;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShowWriteErrorRunnable implements Runnable {
    public final DormeTixActivity activity;
    public final Exception exception;

    public ShowWriteErrorRunnable(DormeTixActivity dormeTixActivity, Exception exc) {
        this.activity = dormeTixActivity;
        this.exception = exc;
    }

    @Override
    public final void run() {
        DormeTixActivity dormeTixActivity = this.activity;
        Intrinsics.checkNotNullParameter(dormeTixActivity, "this$0");
        Exception exc = this.exception;
        Intrinsics.checkNotNullParameter(exc, "$e");
        CharSequence text = dormeTixActivity.getResources().getText(R.string.write_error);
        Intrinsics.checkNotNullExpressionValue(text, "resources.getText(R.string.write_error)");
        dormeTixActivity.showErrorAlert(exc, text);
    }
}
