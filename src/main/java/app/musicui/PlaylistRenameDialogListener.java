/*
 * Menu-item handler that reuses the create-playlist dialog layout as a rename dialog for one
 * playlist. It prefills the name field with the current name and relabels the header and confirm
 * button. It then refreshes PlaylistManager's shared entries. Finally it wires a
 * PlaylistNameWatcher on the field, a DismissDialogListener on cancel and a RenamePlaylistListener
 * on confirm, which receives the field, playlist, activity and dialog. The popup menu is dismissed
 * once the dialog is shown.
 */
package app.musicui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Model.PlayListModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.DismissDialogListener;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistNameWatcher;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.RenamePlaylistListener;

import java.util.ArrayList;

public final class PlaylistRenameDialogListener implements View.OnClickListener {
    private final PlaylistAdapter2 adapter;
    private final PlayListModel playlist;
    private final PopupWindow popup;

    public PlaylistRenameDialogListener(PlaylistAdapter2 adapter, PlayListModel playlist, PopupWindow popup) {
        this.adapter = adapter;
        this.playlist = playlist;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<PlayListModel> entries = PlaylistManager.playlists;
        Activity activity = this.adapter.activity;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_create_new_playlist);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and the transparent background above hides
        // the default window frame.
        dialog.getWindow().setLayout(-1, -2);
        EditText etPlaylistName = dialog.findViewById(R.id.etPlaylistName);
        TextView tvHeader = dialog.findViewById(R.id.tvHeader);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvCreateNew = dialog.findViewById(R.id.tvCreateNew);
        // Prefilling lets the user edit the existing name instead of retyping it.
        etPlaylistName.setText(this.playlist.getPlaylistName());
        tvHeader.setText("Rename Playlist");
        // Only the label changes; what the button does comes from the listener set below, not from
        // the layout.
        tvCreateNew.setText("Update");

        // Reloads the shared playlist entries before the dialog is used, so the listeners work
        // against the current list.
        PlaylistManager.loadPlaylists(activity);

        ArrayList<MusicModel> allSongs = MusicListHelper.allSongs;
        etPlaylistName.addTextChangedListener(new PlaylistNameWatcher(etPlaylistName));

        tvCancel.setOnClickListener(new DismissDialogListener(dialog));

        // The listener gets the field itself rather than its text, so it reads whatever the user
        // typed at the moment of the click.
        tvCreateNew.setOnClickListener(new RenamePlaylistListener(etPlaylistName, this.playlist, activity, dialog));

        dialog.show();
        // Dismissed after show, so the menu does not remain under the dialog.
        this.popup.dismiss();
    }
}
