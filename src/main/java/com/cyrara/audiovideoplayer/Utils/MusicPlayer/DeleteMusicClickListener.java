/*
 * Click handler for a song's popup menu that opens a delete confirmation dialog. It first records
 * the song's file on the activity as pendingAudioFile. It then fills the dialog with the file
 * name, artist and album art, and attaches an AudioDeleteListener to the delete icon. The popup
 * closes once the dialog is shown.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.app.Dialog;
import android.content.ContentUris;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.io.File;

import app.evnenix.AudioDeleteListener;

public final class DeleteMusicClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final MusicModel model;
    public final PopupWindow popup;

    public DeleteMusicClickListener(PopupWindow popupWindow, MusicModel musicModel, BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.model = musicModel;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // This is set before the dialog is built, so the file is already on the activity when the
        // delete icon's listener runs. It is a shared field on the activity, so a later call
        // replaces it.
        this.activity.pendingAudioFile = new File(this.model.getAudioPath());

        final Dialog dialog = new Dialog(this.activity.baseActivity);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView tvDelete = (ImageView) dialog.findViewById(R.id.ivDelete);
        ImageView ivPlaylistThumb = (ImageView) dialog.findViewById(R.id.ivPlaylistThumb);
        TextView tvName = (TextView) dialog.findViewById(R.id.tvName);
        TextView tvArtist = (TextView) dialog.findViewById(R.id.tvArtist);
        // This shows the file name taken from the path, extension included: /Music/song.mp3 gives
        // song.mp3, not the model's audio name.
        tvName.setText(this.activity.pendingAudioFile.getName());
        tvArtist.setText(this.model.getAudioArtist());
        // Album art is looked up by appending the model's image id to the media store album-art
        // URI; the placeholder drawable shows while the image loads.
        Glide.with(this.activity.baseActivity).load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), this.model.getAudioImageUri())).centerCrop().placeholder((int) R.drawable.music_grid_plc_img).into(ivPlaylistThumb);
        tvDelete.setOnClickListener(new AudioDeleteListener(this.activity, this.model, dialog));
        dialog.show();
        this.popup.dismiss();
    }
}
