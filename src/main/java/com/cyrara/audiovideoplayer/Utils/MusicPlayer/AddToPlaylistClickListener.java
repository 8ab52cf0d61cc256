/*
 * Click handler for a song's popup menu. It wraps the song's audio path in a one-element list,
 * passes that list to MusicListHelper.shareMedia with the flag false, then closes the popup.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.view.View;
import android.widget.PopupWindow;

import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.util.ArrayList;

public final class AddToPlaylistClickListener implements View.OnClickListener {
    public final MusicModel model;
    public final BaseActivity activity;
    public final PopupWindow popup;

    public AddToPlaylistClickListener(PopupWindow popupWindow, MusicModel musicModel, BaseActivity baseActivity) {
        this.model = musicModel;
        this.activity = baseActivity;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        ArrayList paths = new ArrayList();
        paths.add(this.model.getAudioPath());
        // The popup is dismissed only after this call returns, so if shareMedia throws, the popup
        // stays open.
        MusicListHelper.shareMedia(this.activity, paths, false);
        this.popup.dismiss();
    }
}
