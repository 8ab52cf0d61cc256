/*
 * Runnable wrapper so the sheet's animateSheetVisibility call can be passed to anything that
 * accepts a Runnable, such as a Handler or a View post.
 */
package app.ui.listeners;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class HideSheetRunnable implements Runnable {
    public final BottomSheetBehaviourView sheetView;

    public HideSheetRunnable(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void run() {
        int noState = BottomSheetBehaviourView.NO_STATE;
        BottomSheetBehaviourView sheet = sheetView;
        sheet.animateSheetVisibility();
    }
}
