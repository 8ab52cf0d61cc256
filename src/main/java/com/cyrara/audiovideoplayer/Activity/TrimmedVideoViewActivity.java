package com.cyrara.audiovideoplayer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import c.b.k.g_2;

import com.cyrara.audiovideoplayer.EightD.EightActivtiy.EightDPlayPauseActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs;
import com.cyrara.audiovideoplayer.services.Music2Service;
import app.player.core.util.FileScanner;
import app.player.core.util.ScreenScaler;

import java.io.File;

/**
 * Plays the video whose path arrives in the FileScanner.EXTRA_VIDEO_PATH extra. The video loops,
 * and the screen has a seek bar, an info dialog, share and back buttons.
 */
public class TrimmedVideoViewActivity extends g_2 {
    public Intent intent;
    public Dialog infoDialog;
    public static ImageView playPauseButton;
    public boolean paused = false;
    public Handler handler = new Handler();
    public ImageView shareButton;
    public static VideoView videoView;
    public String videoPath;
    public File videoFile;
    public TextView nameText, runningTimeText, endTimeText, infoNameText,
            infoPathText, infoDateText, infoSizeText, infoResolutionText;
    public ImageView backButton, infoButton, infoCancelButton;
    public SeekBar seekBar;
    /**
     * Reposts itself every 50 ms, so it keeps running until removeCallbacks is called. Only the
     * pause branch of the play button removes it.
     */
    public Runnable progressRunnable = new Runnable() {
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            runningTimeText.setText(FileScanner.formatDuration(videoView.getCurrentPosition()));
            handler.postDelayed(this, 50);
        }
    };
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmed_video_view);
        backButton = findViewById(R.id.iv_back);
        nameText = findViewById(R.id.tv_video_name);
        infoButton = findViewById(R.id.iv_info);
        videoView = findViewById(R.id.vv_video);
        playPauseButton = findViewById(R.id.iv_play_pause);
        seekBar = findViewById(R.id.video_seekbar);
        endTimeText = findViewById(R.id.tv_time_end);
        runningTimeText = findViewById(R.id.tv_time_running);
        shareButton = findViewById(R.id.iv_share);
        backButton = findViewById(R.id.iv_back);

        FrameLayout adFrameLayout = findViewById(R.id.banner);
        GPrMusleAs.getInstance().ShowBanner(this, adFrameLayout);

        intent = getIntent();
        // The extra is required. A null path makes new File throw a NullPointerException before
        // any view is wired.
        videoPath = intent.getStringExtra(FileScanner.EXTRA_VIDEO_PATH);
        videoFile = new File(videoPath);
        nameText.setText(videoFile.getName());

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoFile.getAbsolutePath());
            String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // If the file lacks either dimension, Integer.valueOf(null) throws and the catch
            // leaves the layout size unchanged. Equal width and height take the second branch.
            if (Integer.valueOf(videoWidth) > Integer.valueOf(videoHeight)) {
                ScreenScaler.init(this);
                ScreenScaler.setSize(findViewById(R.id.vv_video), 920, 1100, true);
            } else {
                ScreenScaler.init(this);
                // The height is a share of the screen height, 1100/1920. A 2400 px screen gives
                // 2400 * 1100 / 1920 = 1375. The multiply comes first so integer division does not
                // truncate the ratio to 0.
                findViewById(R.id.vv_video).getLayoutParams().height = getResources().getDisplayMetrics().heightPixels * 1100/1920;
            }
            retriever.release();
        }
        catch (Exception ignored) {

        }

        videoView.setVideoPath(videoFile.getAbsolutePath());
        // Playback starts only after preparation, because the duration is unknown before then.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            videoView.start();
            // The bar's max is the duration in milliseconds, so progress values can go straight to
            // seekTo.
            seekBar.setMax(videoView.getDuration());
            endTimeText.setText(FileScanner.formatDuration(videoView.getDuration()));
            // A zero delay starts the 50 ms update loop right away.
            handler.postDelayed(progressRunnable, 0);
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The runnable's own setProgress calls also land here. Without this check, every
                // tick would seek the video to its current position.
                if (fromUser) {
                    videoView.seekTo(progress);
                    runningTimeText.setText(FileScanner.formatDuration(videoView.getCurrentPosition()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dimensions default to "unknown". If extraction fails, the dialog shows
                // "unknownXunknown".
                String videoHeight = "unknown";
                String videoWidth = videoHeight;
                infoDialog = new Dialog(TrimmedVideoViewActivity.this);
                infoDialog.setContentView(R.layout.video_info_dialog_layout);
                infoNameText = infoDialog.findViewById(R.id.video_info_name_txt);
                infoPathText = infoDialog.findViewById(R.id.video_info_path_txt);
                infoDateText = infoDialog.findViewById(R.id.video_info_date_txt);
                infoResolutionText = infoDialog.findViewById(R.id.video_info_resolution_txt);
                infoSizeText = infoDialog.findViewById(R.id.video_info_size_txt);
                infoCancelButton = infoDialog.findViewById(R.id.info_cancel);
                infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams infoDialogParams = infoDialog.getWindow().getAttributes();
                infoDialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                infoDialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                infoDialog.getWindow().setAttributes(infoDialogParams);
                infoDialog.show();
                infoDialog.setCancelable(true);
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // String.valueOf on a File gives its path as it was constructed, the same
                    // string that came in through the extra.
                    retriever.setDataSource(String.valueOf(videoFile));
                    videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                }
                catch (Exception ignored) {
                    videoHeight = "unknown";
                }
                infoNameText.setText(videoFile.getName());
                infoNameText.setSelected(true);
                infoNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                infoNameText.setSingleLine(true);
                infoPathText.setText(videoFile.getAbsolutePath());
                infoPathText.setSelected(true);
                infoPathText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                infoPathText.setSingleLine(true);
                infoDateText.setText(FileScanner.getLastModifiedDate(videoFile));
                // Shown as width, then the letter X, then height, for example "1920X1080".
                infoResolutionText.setText(videoWidth + "X" + videoHeight);
                infoSizeText.setText(FileScanner.formatFileSize(videoFile.length()));
                infoCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        infoDialog.dismiss();
                    }
                });
            }
        });

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paused flag mirrors the icon. Pausing also stops the update loop, so the
                // seek bar stays still while paused.
                if (!paused) {
                    videoView.pause();
                    paused = true;
                    playPauseButton.setImageResource(R.drawable.music_play_img);
                    handler.removeCallbacks(progressRunnable);
                } else {
                    videoView.start();
                    paused = false;
                    playPauseButton.setImageResource(R.drawable.music_pause_img);
                    handler.postDelayed(progressRunnable, 0);
                }
                // Pause audio that the other players may still be playing
                if (FileScanner.audioService !=null && FileScanner.audioService.playing) {
                    FileScanner.audioService.mediaPlayer.pause();
                    FileScanner.audioService.playing = false;
                    EightDPlayPauseActivity.playPauseButton.setImageResource(R.drawable.music_play_img);
                    FileScanner.audioService.showNotification(R.drawable.music_play_img);
                }
                if (Music2Service.mediaPlayer != null && Music2Service.mediaPlayer.isPlaying()) {
                    Music2Service musics = new Music2Service();
                    musics.pausePlayback();

                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileScanner.shareFile(videoFile, TrimmedVideoViewActivity.this);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
