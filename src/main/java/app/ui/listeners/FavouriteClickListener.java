/*
 * Click handler that forwards every click to BottomSheetBehaviourView.toggleFavourite for the
 * sheet supplied at construction, holding no state of its own.
 */
package app.ui.listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class FavouriteClickListener implements View.OnClickListener {
    public final BottomSheetBehaviourView sheetView;

    public FavouriteClickListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View v) {
        BottomSheetBehaviourView.toggleFavourite(sheetView);
    }
}
