package selection;

import com.cyrara.audiovideoplayer.Enum.BottomSheetView;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

import callbacks.PlaylistSelectCallback;

/**
 * The bottom sheet's playlist picker, as PlaylistAddCallback is the full player's: the playing
 * song is added to the picked playlist unless it is already there, and the panel closes.
 */
public final class FolderSelectionCallback implements PlaylistSelectCallback {
    public final BottomSheetBehaviourView sheetView;

    public FolderSelectionCallback(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public final void onPlaylistSelected(String playlistName) {
        PlaylistManager.addSongToPlaylist(sheetView.getContext(),
                MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex), playlistName);
        sheetView.bottomSheetView = BottomSheetView.None;
        sheetView.animateSheetVisibility();
    }
}
