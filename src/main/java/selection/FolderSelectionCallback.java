package selection;

import android.content.Context;
import android.widget.Toast;

import com.cyrara.audiovideoplayer.Enum.BottomSheetView;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Model.PlayListModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

import callbacks.PlaylistSelectCallback;
import common.ToastHolder;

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
        Context context = sheetView.getContext();
        MusicModel song = MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex);
        String message;
        if (!PlaylistManager.containsSong(playlistName, song.getAudioPath())) {
            PlaylistManager.playlists.add(new PlayListModel(playlistName, song));
            PlaylistManager.savePlaylists(context);
            message = "Added.";
        } else {
            message = "Already exists.";
        }
        Toast current = ToastHolder.toast;
        if (current != null) {
            try {
                current.cancel();
            } catch (Exception e) {
            }
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        ToastHolder.toast = toast;
        toast.show();
        sheetView.bottomSheetView = BottomSheetView.None;
        sheetView.animateSheetVisibility();
    }
}
