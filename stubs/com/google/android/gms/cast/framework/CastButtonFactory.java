// Stand-in for the Google Cast framework (play-services-cast-framework, needs Google Play services):
// the cast button of a menu looks for the devices of the app's receiver.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CastMediaControlIntent;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        // Unlike the Cast framework, which rejects a call made off the main thread, this stub
        // accepts a call from any thread.
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId + ".");
        }
        String category = CastMediaControlIntent.categoryForCast(
                CastContext.getSharedInstance(context).getCastOptions().getReceiverApplicationId());
        Object provider = MenuItemCompat.getActionProvider(item);
        if (provider instanceof MediaRouteActionProvider) {
            ((MediaRouteActionProvider) provider).setRouteSelector(
                    new MediaRouteSelector.Builder().addControlCategory(category).build());
        }
        return item;
    }
}
