/*
 * Adds the song now playing to the playlist the user picked, then reports the result in a toast
 * and closes the player's bottom sheet. It checks the current song's audio path against the chosen
 * name first. Only when the song is absent does it append and save. Either way it replaces any
 * toast still held in ToastHolder, so messages don't pile up.
 */
package app.listeners2;

import android.widget.Toast;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Enum.BottomSheetView;
import com.cyrara.audiovideoplayer.Model.PlayListModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager;

import callbacks.PlaylistSelectCallback;
import common.ToastHolder;

public final class PlaylistAddCallback implements PlaylistSelectCallback {
    public final MusicPlayerActivity activity;

    public PlaylistAddCallback(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override
    public final void onPlaylistSelected(String str) {
        MusicPlayerActivity activity = this.activity;
        BaseActivity context;
        String message;
        // The song is read from MusicPlayerManager.playlist at currentIndex both here and below,
        // so both reads must hit the same valid index.
        if (!PlaylistManager.containsSong(str,
                MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex).getAudioPath())) {
            // Appends a new PlayListModel pairing the chosen name with the current song, then
            // persists the whole list through the activity's BaseActivity.
            PlaylistManager.playlists.add(new PlayListModel(str,
                    MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex)));
            PlaylistManager.savePlaylists(activity.baseActivity);
            context = activity.baseActivity;
            Toast current = ToastHolder.toast;
            if (current != null) {
                // Exceptions from cancelling the old toast are swallowed, so the new message still
                // shows.
                try {
                    current.cancel();
                } catch (Exception e) {}
            }
            message = "Added.";
        } else {
            context = activity.baseActivity;
            Toast current = ToastHolder.toast;
            if (current != null) {
                try {
                    current.cancel();
                } catch (Exception e) {}
            }
            message = "Already exists.";
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // The new toast is stored so the next message, from here or from other listeners using
        // ToastHolder, can cancel it.
        ToastHolder.toast = toast;
        toast.show();
        // Runs on both paths, so the sheet closes whether or not the song was added.
        activity.bottomSheetView = BottomSheetView.None;
        activity.toggleBottomSheet();
    }
}
