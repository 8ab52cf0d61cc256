package playlistui;

import android.view.View;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.PlaylistFragment;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager;

/**
 * The playlist tab's "create" row: opens the new-playlist dialog for an empty playlist, with no
 * song to add and no sheet to reopen afterwards.
 */
public final class AddToPlaylistClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;

    public AddToPlaylistClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlaylistManager.showCreatePlaylistDialog(this.fragment.activity, null, false, false);
    }
}
