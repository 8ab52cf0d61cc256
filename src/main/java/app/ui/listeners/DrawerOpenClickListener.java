/*
 * Click handler that opens the sheet's drawer layout from the end edge. That is the right side in
 * left-to-right layouts and the left side in right-to-left ones.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class DrawerOpenClickListener implements View.OnClickListener {
    public final BottomSheetBehaviourView sheetView;

    public DrawerOpenClickListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View it) {
        int noState = BottomSheetBehaviourView.NO_STATE;
        BottomSheetBehaviourView sheet = sheetView;
        sheet.getDrawerLayout().openDrawer(GravityCompat.END);
    }
}
