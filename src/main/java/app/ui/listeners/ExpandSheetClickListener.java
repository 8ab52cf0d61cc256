/*
 * Click handler that fully expands the bottom sheet owned by the BottomSheetBehaviourView passed
 * in at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class ExpandSheetClickListener implements View.OnClickListener {
    public final BottomSheetBehaviourView sheetView;

    public ExpandSheetClickListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View it) {
        int noState = BottomSheetBehaviourView.NO_STATE;
        BottomSheetBehaviourView sheet = sheetView;
        BottomSheetBehavior bottomSheetBehavior = sheet.getMBottomSheetBehavior();
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the behaviour moves the sheet to its
        // expanded height.
        bottomSheetBehavior.setState(3);
    }
}
