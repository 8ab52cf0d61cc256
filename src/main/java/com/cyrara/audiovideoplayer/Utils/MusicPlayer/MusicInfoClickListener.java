/*
 * Click handler for a song's popup menu that opens a details dialog. It inflates the info layout
 * and loads the album art into the top image. It fills in the name, artist, file size,
 * last-modified time, extension and path from the model and the file path, and wires the close
 * text to dismiss the dialog. It then shows the dialog and closes the popup. A MultiActionRunnable
 * is posted to the main thread one second later with three of the text views.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.dormetix.MultiActionRunnable;

public final class MusicInfoClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final MusicModel model;
    public final PopupWindow popup;

    public MusicInfoClickListener(PopupWindow popupWindow, MusicModel musicModel, BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.model = musicModel;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        ArrayList<MusicModel> musicList = MusicListHelper.allSongs;
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_music_info);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window2 = dialog.getWindow();
        // Here -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving the dialog full width and a
        // height fitted to its content.
        window2.setLayout(-1, -2);
        ImageView playPause = (ImageView) dialog.findViewById(R.id.ivPlayPause);
        TextView tvMusicName = (TextView) dialog.findViewById(R.id.tvMusicName);
        TextView tvMusicArtist = (TextView) dialog.findViewById(R.id.tvMusicArtist);
        TextView tvMusicSize = (TextView) dialog.findViewById(R.id.tvMusicSize);
        TextView tvMusicDate = (TextView) dialog.findViewById(R.id.tvMusicDate);
        TextView tvFormat = (TextView) dialog.findViewById(R.id.tvFormat);
        TextView tvAudioPath = (TextView) dialog.findViewById(R.id.tvAudioPath);
        TextView tvClose = (TextView) dialog.findViewById(R.id.tvCancel);
        // This runs 1000 ms later on the main looper with the name, artist and path views and the
        // argument 1; the texts set further down are already in place by then, because they are
        // set before onClick returns.
        new Handler(Looper.getMainLooper()).postDelayed(new MultiActionRunnable(tvMusicName, tvMusicArtist, tvAudioPath, 1), 1000);
        try {
            // Glide is bound to the application context, so the request follows the application's
            // lifecycle rather than this dialog's. Any exception raised while building the request
            // is rethrown unchecked.
            RequestManager requestManager = Glide.with(context.getApplicationContext());
            // override(150, 150) decodes the art at 150 by 150 pixels whatever the size of the
            // view.
            requestManager.load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), this.model.getAudioImageUri())).centerCrop().placeholder((int) R.drawable.music_grid_plc_img).override(150, 150).into(playPause);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        tvMusicName.setText(this.model.getAudioName());
        tvMusicArtist.setText(this.model.getAudioArtist());
        tvMusicSize.setText(MusicListHelper.formatFileSize(this.model.getAudioPath()));
        // The value is taken as milliseconds since the epoch and formatted as day/month/year then
        // 24-hour time, in the device's default time zone.
        String format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(this.model.getAudioLastModifiedDate()));
        tvMusicDate.setText(format);
        File file = new File(this.model.getAudioPath());
        String fullPath = file.toString();
        // File extension, from the dot onwards
        int dotIndex = fullPath.lastIndexOf(".");
        // lastIndexOf runs over the whole path string, so /Music/song.mp3 yields .mp3 and a path
        // with no dot yields an empty string.
        String substring = dotIndex >= 0 ? fullPath.substring(dotIndex) : "";
        tvFormat.setText(substring);
        tvAudioPath.setText(this.model.getAudioPath());
        tvClose.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
        // The popup closes right after the dialog is shown, whether or not the album art has
        // finished loading.
        popup.dismiss();
    }
}
