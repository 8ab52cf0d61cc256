/*
 * Extends the Cast framework's expanded controller so that its options menu, inflated from the
 * expanded_controller resource, carries a media route button bound to the media_route_menu_item
 * entry.
 */
package com.cyrara.audiovideoplayer.casting;

import android.view.Menu;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.cyrara.audiovideoplayer.R;

/**
 * Expanded controller screen that adds a cast button to its options menu.
 */
public final class ExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base class builds its own menu first, so the inflated items are added after it.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        // This must follow inflation, because it needs the media route item to already be in the
        // menu.
        CastButtonFactory.setUpMediaRouteButton(this, menu,
                R.id.media_route_menu_item);
        // Returning true makes Android show the menu.
        return true;
    }

}
