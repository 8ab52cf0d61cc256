/*
 * Dispatches a tap by type. Type 1 closes the panel open over the sheet; other types do nothing.
 */
package clicklisteners;

import android.view.View;

import com.cyrara.audiovideoplayer.Enum.BottomSheetView;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

/**
 * Case 1: a tap on the dimmed background closes the panel open over the sheet.
 */
public final class DialogBgClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DialogBgClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                // target must be a BottomSheetBehaviourView, or this cast throws
                // ClassCastException.
                BottomSheetBehaviourView sheet = (BottomSheetBehaviourView) target;
                // The panel state is set to None first, so animateSheetVisibility runs with no
                // panel chosen.
                sheet.bottomSheetView = BottomSheetView.None;
                sheet.animateSheetVisibility();
                return;
        }
    }
}
