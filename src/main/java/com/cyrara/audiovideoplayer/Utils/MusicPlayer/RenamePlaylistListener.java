/*
 * Click handler for the rename-playlist dialog. It checks the typed name against blank input, the
 * current name and every other playlist's name. If all checks pass, it renames every entry of the
 * playlist, saves, refreshes the playlist screen and closes the dialog. On any failed check it
 * sets an error on the field and leaves the dialog open.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Model.PlayListModel;

public final class RenamePlaylistListener implements View.OnClickListener {
    public final EditText text;
    public final PlayListModel model;
    public final Activity activity;
    public final Dialog dialog;

    public RenamePlaylistListener(EditText editText, PlayListModel model, Activity activity, Dialog dialog) {
        this.text = editText;
        this.model = model;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.text.getText().toString().trim().length() == 0) {
            this.text.setError("Please enter name.");
            return;
        }
        // This compare is trimmed and case-sensitive. A change of letter case alone passes here,
        // and the check below skips this playlist's own entries.
        if (this.text.getText().toString().trim().equals(this.model.getPlaylistName().trim())) {
            this.text.setError("Please enter new name.");
            return;
        }
        boolean alreadyExists = false;
        // This skips the entries of the playlist being renamed, then compares trimmed names
        // ignoring case: renaming Rock to jazz fails when Jazz exists. It works on the in-memory
        // list, which must already be loaded.
        for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
            if (!PlaylistManager.playlists.get(i).getPlaylistName().equals(this.model.getPlaylistName())
                    && PlaylistManager.playlists.get(i).getPlaylistName().trim().equalsIgnoreCase(this.text.getText().toString().trim())) {
                alreadyExists = true;
                this.text.setError("Already Exist.");
                break;
            }
        }
        if (alreadyExists) {
            return;
        }
        // Every entry with the old name is renamed, the empty-playlist entry and each song entry
        // alike, so the playlist's songs stay with it.
        for (int i2 = 0; i2 < PlaylistManager.playlists.size(); i2++) {
            if (PlaylistManager.playlists.get(i2).getPlaylistName().equals(this.model.getPlaylistName())) {
                // The trimmed text is stored, so " Jazz " becomes Jazz.
                PlaylistManager.playlists.get(i2).setPlaylistName(this.text.getText().toString().trim());
            }
        }
        PlaylistManager.savePlaylists(this.activity);
        if (MusicActivity.instance != null) {
            MusicActivity.instance.getPlaylistFragment().refreshData();
        }
        this.dialog.dismiss();
    }
}
