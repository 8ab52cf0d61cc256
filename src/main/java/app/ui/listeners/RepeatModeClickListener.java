/*
 * Click handler that forwards every click to BottomSheetBehaviourView.cycleRepeatMode for the
 * sheet given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class RepeatModeClickListener implements View.OnClickListener {
    public final BottomSheetBehaviourView sheetView;

    public RepeatModeClickListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View v) {
        BottomSheetBehaviourView.cycleRepeatMode(sheetView);
    }
}
