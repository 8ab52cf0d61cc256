package jobs;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable whose action depends on kind. 2: the audio cutter's song is decoded, so the screen
 * shows it (target is the DormeTixActivity).
 */
public final class ActivityTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                DormeTixActivity dormeTixActivity = (DormeTixActivity) target;
                Intrinsics.checkNotNullParameter(dormeTixActivity, "this$0");
                dormeTixActivity.finishOpeningSoundFile();
                return;
        }
    }
}
