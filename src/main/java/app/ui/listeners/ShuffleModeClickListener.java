/*
 * Click handler that forwards every click to BottomSheetBehaviourView.cycleShuffleMode for the
 * sheet given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class ShuffleModeClickListener implements View.OnClickListener {
    public final BottomSheetBehaviourView sheetView;

    public ShuffleModeClickListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View v) {
        BottomSheetBehaviourView.cycleShuffleMode(sheetView);
    }
}
