/*
 * Click handler that keeps the player activity it was built with and, on every click, asks that
 * activity's drawer layout to open; it keeps no state of its own.
 */
package listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;

/**
 * Opens the full player's queue drawer, at the end edge.
 */
public final class SlideToOpenClickListener implements View.OnClickListener {
    public final MusicPlayerActivity activity;

    public SlideToOpenClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // END is relative to layout direction: the right edge in left-to-right layouts, the left
        // edge in right-to-left ones.
        activity.getDrawerLayout().openDrawer(GravityCompat.END);
    }
}
