/*
 * Click handler that forwards every click to BottomSheetBehaviourView.toggleSleepTimerSheet for
 * the sheet supplied at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class SleepTimerSheetClickListener implements View.OnClickListener {
    public final BottomSheetBehaviourView sheetView;

    public SleepTimerSheetClickListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View v) {
        BottomSheetBehaviourView.toggleSleepTimerSheet(sheetView);
    }
}
