package listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The full player's queue drawer listener. It holds no screen, so there is nothing for it to
 * change: the drawer opens and closes on its own.
 */
public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
