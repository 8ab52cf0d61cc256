package app.dormetix;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import intrinsics.Checks;

/**
 * Posted to the activity's handler to show an error alert with the given message. There is no
 * underlying failure here, so a new Exception is passed.
 */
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
        Checks.checkParameter("this$0", dormeTixActivity);
        String message = this.message;
        Checks.checkParameter("$err", message);
        Exception exception = new Exception();
        DormeTixActivity cutterInstance = DormeTixActivity.instance;
        dormeTixActivity.showErrorAlert(exception, message);
    }
}
