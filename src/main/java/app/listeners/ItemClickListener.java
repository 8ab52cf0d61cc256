/*
 * Routes a row tap by kind. Kind 1 passes the name of the playlist this listener was built with to
 * the adapter's clickListener; any other kind does nothing.
 */
package app.listeners;

import android.view.View;

import app.musicui.PlaylistAdapter;
import com.cyrara.audiovideoplayer.Model.PlayListModel;

/**
 * A playlist picker row (case 1): hands the row's playlist name to the picker's callback.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final PlayListModel playlist;
    public final int kind;

    public ItemClickListener(PlaylistAdapter adapter, PlayListModel playlist, int kind) {
        this.adapter = adapter;
        this.playlist = playlist;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                // Only the name is passed on, so the callback knows the playlist by its name
                // alone.
                this.adapter.clickListener.onPlaylistSelected(this.playlist.getPlaylistName());
                return;
        }
    }
}
