package app.dormetix;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.R;

import intrinsics.Checks;

/**
 * Shows the write_error text together with the exception in an alert. The text is read from
 * resources when the runnable runs, not when it is created.
 */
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
        Checks.checkParameter("this$0", dormeTixActivity);
        Exception exc = this.exception;
        Checks.checkParameter("$e", exc);
        CharSequence text = dormeTixActivity.getResources().getText(R.string.write_error);
        Checks.checkExpression("resources.getText(R.string.write_error)", text);
        dormeTixActivity.showErrorAlert(exc, text);
    }
}
