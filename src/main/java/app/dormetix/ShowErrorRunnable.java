/*
 * Shows an error alert on the activity with the given message, paired with a new Exception that
 * carries no message of its own. SoundFileLoaderThread posts it when the file cannot be decoded,
 * using an extension error as the text.
 */
package app.dormetix;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowErrorRunnable implements Runnable {
    public final DormeTixActivity activity;
    public final String message;

    public ShowErrorRunnable(DormeTixActivity dormeTixActivity, String message) {
        this.activity = dormeTixActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        DormeTixActivity dormeTixActivity = this.activity;
        Intrinsics.checkNotNullParameter(dormeTixActivity, "this$0");
        String message = this.message;
        Intrinsics.checkNotNullParameter(message, "$err");
        Exception exception = new Exception();
        DormeTixActivity cutterInstance = DormeTixActivity.instance;
        dormeTixActivity.showErrorAlert(exception, message);
    }
}
