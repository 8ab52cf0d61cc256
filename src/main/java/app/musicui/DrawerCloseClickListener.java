/*
 * Click handler for a queue row. It closes the drawer on each of the two music screens whose
 * static instance is currently set, then posts a DelayedPlayRunnable to the main looper 250 ms
 * later. That runnable plays the tapped position.
 */
package app.musicui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;

public final class DrawerCloseClickListener implements View.OnClickListener {
    private final MusicQueueAdapter owner;
    private final int position;

    public DrawerCloseClickListener(MusicQueueAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MusicActivity musicActivity = MusicActivity.instance;
        // Each screen is checked on its own, so a missing instance only skips that screen's drawer
        // and never blocks playback.
        if (musicActivity != null) {
            musicActivity.getBottomSheetBehaviourView().getDrawerLayout().closeDrawers();
        }
        SubMusicListActivity subMusicListActivity = SubMusicListActivity.instance;
        if (subMusicListActivity != null) {
            subMusicListActivity.getBottomSheet().getDrawerLayout().closeDrawers();
        }
        // Play the selected item after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayRunnable(this.owner,this.position), 250L);
    }
}
