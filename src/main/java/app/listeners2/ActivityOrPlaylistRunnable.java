/*
 * Runs one of two actions chosen by kind: 0 toggles a MusicPlayerActivity's bottom sheet, and any
 * other value refreshes a PlaylistFragment. The target must match the kind, or the cast throws
 * ClassCastException.
 */
package app.listeners2;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.PlaylistFragment;

public final class ActivityOrPlaylistRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityOrPlaylistRunnable(int arg1, Object arg2) {
        this.kind = arg1;
        this.target = arg2;
    }

    @Override
    public final void run() {
        int v = this.kind;
        Object obj = this.target;
        // Only case 0 returns early, so every other kind, not just 1, falls through to the
        // playlist refresh.
        switch(v) {
            case 0: {
                ((MusicPlayerActivity) obj).toggleBottomSheet();
                return;
            }
        }
        ((PlaylistFragment) obj).refreshData();
    }
}
