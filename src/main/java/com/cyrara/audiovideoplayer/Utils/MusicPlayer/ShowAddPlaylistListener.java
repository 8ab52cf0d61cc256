/*
 * Click handler for a song's popup menu. It opens PlaylistManager's add-to-playlist dialog for
 * that song, using the activity as context, then dismisses the popup.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.view.View;
import android.widget.PopupWindow;

import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

public final class ShowAddPlaylistListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final MusicModel model;
    public final PopupWindow popup;

    public ShowAddPlaylistListener(PopupWindow popupWindow, MusicModel musicModel, BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.model = musicModel;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        PlaylistManager.showAddToPlaylistDialog(this.activity, this.model);
        // showAddToPlaylistDialog swallows its own exceptions, so the popup closes even when no
        // dialog appears.
        this.popup.dismiss();
    }
}
