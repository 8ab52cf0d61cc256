/*
 * Handles a tap on the song popup's cut row: it starts the cutter activity with the song's audio
 * path, then dismisses the popup. The popup, song and activity are fixed when the listener is
 * built and read on each click.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

/**
 * The cut row of the song popup: opens the audio cutter on the song, then closes the popup.
 */
public final class DormeTixClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final MusicModel model;
    public final BaseActivity activity;

    public DormeTixClickListener(PopupWindow popupWindow, MusicModel musicModel, BaseActivity baseActivity) {
        this.popup = popupWindow;
        this.model = musicModel;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, DormeTixActivity.class);
        // The path goes under the key the cutter activity declares, so both sides share one
        // constant.
        intent.putExtra(DormeTixActivity.EXTRA_PATH, this.model.getAudioPath());
        this.activity.startActivity(intent);
        // Dismissed only after the start request, whatever screen then shows.
        this.popup.dismiss();
    }
}
