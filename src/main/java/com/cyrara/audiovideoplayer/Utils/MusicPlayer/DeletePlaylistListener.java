/*
 * Click handler for a delete-playlist confirmation dialog. It rebuilds PlaylistManager.playlists
 * without any entry whose name equals the given playlist's name, saves the result, replaces any
 * earlier toast with a confirmation, and closes the dialog.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.cyrara.audiovideoplayer.Model.PlayListModel;

import java.util.ArrayList;

import common.ToastHolder;

public final class DeletePlaylistListener implements View.OnClickListener {
    public final PlayListModel model;
    public final Activity activity;
    public final Dialog dialog;

    public DeletePlaylistListener(PlayListModel model, Activity activity, Dialog dialog) {
        this.model = model;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<PlayListModel> newList = new ArrayList<>();
        for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
            // The compare is exact and case-sensitive, and it drops every entry with that name,
            // both the entry with no song and each song entry: from Rock/null, Rock/A and Pop/B,
            // only Pop/B remains.
            if (!PlaylistManager.playlists.get(i).getPlaylistName().equals(this.model.getPlaylistName())) {
                newList.add(PlaylistManager.playlists.get(i));
            }
        }
        PlaylistManager.playlists = newList;
        PlaylistManager.savePlaylists(this.activity);
        // Cancel the previous toast before showing a new one
        Toast lastToast = ToastHolder.toast;
        if (lastToast != null) {
            try {
                lastToast.cancel();
            } catch (Exception ignored) {
            }
        }
        Toast toast = Toast.makeText(this.activity, "Deleted!", Toast.LENGTH_SHORT);
        ToastHolder.toast = toast;
        toast.show();
        this.dialog.dismiss();
    }
}
