package tasks;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a failure caught on a background thread; kind picks the screen. 1: the audio cutter could
 * not read the song (read_error, with the exception).
 */
public final class ExceptionTaskRunnable implements Runnable {
    public final Object target;
    public final Exception exception;
    public final int kind;

    public ExceptionTaskRunnable(Object target, Exception exception, int kind) {
        this.target = target;
        this.exception = exception;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                DormeTixActivity dormeTixActivity = (DormeTixActivity) target;
                Intrinsics.checkNotNullParameter(dormeTixActivity, "this$0");
                Intrinsics.checkNotNullParameter(exception, "$e");
                CharSequence text = dormeTixActivity.getResources().getText(R.string.read_error);
                dormeTixActivity.showErrorAlert(exception, text);
                return;
        }
    }
}
