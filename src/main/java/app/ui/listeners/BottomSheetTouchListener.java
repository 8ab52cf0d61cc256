/*
 * Stops the bottom sheet from being dragged while a finger is down on the view this listener is
 * attached to, and allows dragging again once the gesture ends.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class BottomSheetTouchListener implements View.OnTouchListener {
    public final BottomSheetBehaviourView sheetView;

    public BottomSheetTouchListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public boolean onTouch(View it, MotionEvent motionEvent) {
        int noState = BottomSheetBehaviourView.NO_STATE;
        BottomSheetBehaviourView sheet = sheetView;
        // Action 0 is ACTION_DOWN. Actions 1 and 3 are ACTION_UP and ACTION_CANCEL, and both must
        // re-enable dragging, or a cancelled gesture would leave the sheet locked.
        if (motionEvent.getAction() == 0) {
            BottomSheetBehavior bottomSheetBehavior = sheet.getMBottomSheetBehavior();
            bottomSheetBehavior.setDraggable(false);
        } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            BottomSheetBehavior bottomSheetBehavior2 = sheet.getMBottomSheetBehavior();
            bottomSheetBehavior2.setDraggable(true);
        }
        return true;
    }
}
