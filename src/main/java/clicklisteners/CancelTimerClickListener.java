package clicklisteners;

import android.view.View;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

/**
 * Case 1: Cancel in the sleep-timer panel closes the panel, through the sleep-timer tab's own
 * click (a running timer is stopped by the Reset button instead).
 */
public final class CancelTimerClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CancelTimerClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                BottomSheetBehaviourView.clickSleepTimer((BottomSheetBehaviourView) target);
                return;
        }
    }
}
