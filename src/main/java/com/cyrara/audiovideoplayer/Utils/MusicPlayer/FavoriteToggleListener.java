/*
 * Click handler for a song's popup menu that toggles the song's favorite state. The layout's
 * selected flag decides whether ConstantFavorite removes or adds the song, and the popup is then
 * dismissed.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final LinearLayout layout;
    public final BaseActivity activity;
    public final MusicModel model;
    public final PopupWindow popup;

    public FavoriteToggleListener(LinearLayout linearLayout, BaseActivity baseActivity, MusicModel musicModel, PopupWindow popupWindow) {
        this.layout = linearLayout;
        this.activity = baseActivity;
        this.model = musicModel;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // The selected flag is read here but never changed, so it must reflect the song's current
        // favorite state when the popup is built.
        if (this.layout.isSelected()) {
            ConstantFavorite.removeFavorite(this.activity, this.model);
        } else {
            ConstantFavorite.addFavorite(this.activity, this.model);
        }
        this.popup.dismiss();
    }
}
