/*
 * Handles a click in the music player by opening the create-playlist dialog for the song now
 * playing, then resetting and toggling the player's bottom sheet.
 */
package app.listeners2;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Enum.BottomSheetView;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager;

public final class BottomSheetCloseClickListener implements View.OnClickListener {
    public final MusicPlayerActivity playerActivity;

    public BottomSheetCloseClickListener(MusicPlayerActivity musicPlayerActivity) {
        this.playerActivity = musicPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        MusicPlayerActivity activity = this.playerActivity;
        // The current song comes from the shared MusicPlayerManager.playlist at currentIndex, so
        // the list must be non-empty and the index in range, or get throws
        // IndexOutOfBoundsException.
        PlaylistManager.showCreatePlaylistDialog(activity.baseActivity,
                MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex),
                false, true);
        // The sheet state is set to None before toggleBottomSheet runs, so the toggle sees that
        // state.
        activity.bottomSheetView = BottomSheetView.None;
        activity.toggleBottomSheet();
    }
}
