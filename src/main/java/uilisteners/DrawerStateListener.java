package uilisteners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

/**
 * The queue drawer of the bottom sheet: while it is open the sheet is not dragged, so scrolling
 * the queue does not pull the sheet down.
 */
public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final BottomSheetBehaviourView sheetView;

    public DrawerStateListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        sheetView.getMBottomSheetBehavior().setDraggable(false);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        sheetView.getMBottomSheetBehavior().setDraggable(true);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
