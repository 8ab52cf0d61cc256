/*
 * Click handler that forwards every click to BottomSheetBehaviourView.clickEqualizer for the sheet
 * given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class SheetActionClickListener implements View.OnClickListener {
    public final BottomSheetBehaviourView sheetView;

    public SheetActionClickListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View v) {
        BottomSheetBehaviourView.clickEqualizer(sheetView);
    }
}
