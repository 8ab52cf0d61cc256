/*
 * Click handler that forwards every click to BottomSheetBehaviourView.toggleAddToPlaylistSheet for
 * the sheet given at construction. It keeps no other state.
 */
package app.ui.listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class AddToPlaylistClickListener implements View.OnClickListener {
    public final BottomSheetBehaviourView sheetView;

    public AddToPlaylistClickListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View v) {
        BottomSheetBehaviourView.toggleAddToPlaylistSheet(sheetView);
    }
}
