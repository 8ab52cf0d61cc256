package clicklisteners;

import android.view.View;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Case 1: the close icon of the expanded player collapses the sheet back to the mini player.
 */
public final class CloseSheetListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CloseSheetListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                BottomSheetBehaviourView sheet = (BottomSheetBehaviourView) target;
                sheet.getMBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
                return;
        }
    }
}
