/*
 * Click handler that forwards every click to BottomSheetBehaviourView.handleSleepTimerButton for
 * the sheet supplied at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class SleepTimerButtonClickListener implements View.OnClickListener {
    public final BottomSheetBehaviourView sheetView;

    public SleepTimerButtonClickListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View v) {
        BottomSheetBehaviourView.handleSleepTimerButton(sheetView);
    }
}
