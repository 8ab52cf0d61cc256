/*
 * Shows one video file from a path in the launching intent, sizing the VideoView from the file's
 * own width and height before playback. onCreate binds the views and loads a banner. It then reads
 * the dimensions through MediaMetadataRetriever, gives the path to the VideoView, and wires the
 * seek bar and buttons to listener objects that are handed this activity. The static instance and
 * videoView fields are set in onCreate and cleared in onDestroy, so code reaching them through the
 * class sees null after the activity is gone. progressRunnable copies the playback position into
 * the seek bar and running-time text until its callbacks are removed.
 */
package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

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
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import app.dormetix.ClickActionListener;
import app.dormetix.PlayPauseListener;
import app.dormetix.ShareListener;
import app.task.VideoCutter;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.VideoPreparedListener;
import app.videotrimmer.listeners.AdBannerHelper;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.File;

/**
 * Plays the video whose path arrives in the EXTRA_VIDEO_PATH extra. The video loops,
 * and the screen has a seek bar, an info dialog, share and back buttons.
 */
public class TrimmedVideoViewActivity extends BaseActivity {
    public static final String EXTRA_VIDEO_PATH = "video_path";
    /**
     * Points at the most recently created activity; onDestroy sets it back to null.
     */
    public static TrimmedVideoViewActivity instance;
    public Intent intent;
    public Dialog infoDialog;
    /**
     * The lookup runs on the first getValue, which must come after setContentView; onCreate calls
     * it only once the layout is set.
     */
    public Lazy<ImageView> playPauseButton = LazyKt.lazy(() -> (ImageView) findViewById(R.id.iv_play_pause));
    public boolean isPaused = false;
    public Handler handler = new Handler();
    public ImageView shareButton;
    /**
     * Static, so it is shared by every instance and by any code reading it through the class.
     */
    public static VideoView videoView;
    public String videoPath;
    public File videoFile;
    public TextView nameText, runningTimeText, endTimeText, infoNameText,
            infoPathText, infoDateText, infoSizeText, infoResolutionText;
    public ImageView backButton, infoButton, infoCancelButton;
    public SeekBar seekBar;
    /**
     * Both lazies resolve the same views that onCreate stores in seekBar and endTimeText.
     */
    public Lazy<SeekBar> videoSeekbarLazy = LazyKt.lazy(() -> (SeekBar) findViewById(R.id.video_seekbar));
    public Lazy<TextView> timeEndLazy = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_time_end));
    /**
     * Reposts itself every 50 ms, so it keeps running until removeCallbacks is called. The
     * pause branch of the play button and onDestroy remove it.
     */
    public Runnable progressRunnable = new Runnable() {
        public void run() {
            // Progress is in playback milliseconds, the same unit that onProgressChanged passes
            // back to seekTo.
            seekBar.setProgress(videoView.getCurrentPosition());
            runningTimeText.setText(formatTime(videoView.getCurrentPosition()));
            handler.postDelayed(this, 50);
        }
    };
    /**
     * Same Runnable object, so removing callbacks by either name cancels the same posts.
     */
    public Runnable seekUpdater = progressRunnable;

    public VideoView getVideoView() {
        return videoView;
    }

    /** For example 65000 ms gives "01:05". */
    public static String formatTime(int milliSeconds) {
        return VideoCutter.formatTime(milliSeconds);
    }

    @Override
    public void onDestroy() {
        // Removed before videoView is nulled, so no queued tick can run against the cleared static
        // field.
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
        instance = null;
        videoView = null;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmed_video_view);
        instance = this;
        backButton = findViewById(R.id.iv_back);
        nameText = findViewById(R.id.tv_video_name);
        infoButton = findViewById(R.id.iv_info);
        videoView = findViewById(R.id.vv_video);
        seekBar = findViewById(R.id.video_seekbar);
        endTimeText = findViewById(R.id.tv_time_end);
        runningTimeText = findViewById(R.id.tv_time_running);
        shareButton = findViewById(R.id.iv_share);
        backButton = findViewById(R.id.iv_back);

        FrameLayout adFrameLayout = findViewById(R.id.banner);
        AdBannerHelper.loadBanner(this, adFrameLayout, (RelativeLayout) findViewById(R.id.cardBAnner));

        intent = getIntent();
        videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);
        // The extra must be present: a null path makes the File constructor throw
        // NullPointerException.
        videoFile = new File(videoPath);
        nameText.setText(videoFile.getName());

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // If the file can't be read or a dimension is missing, Integer.valueOf throws, the
        // exception is swallowed, and the view keeps its XML size.
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Landscape video sets both sizes, scaled from a 1080x1920 reference. On a 1080x2400
            // screen, the width is 1080*920/1080 = 920 and the height is 2400*1100/1920 = 1375.
            // Portrait or square video changes only the height.
            if (Integer.valueOf(videoWidth) > Integer.valueOf(videoHeight)) {
                findViewById(R.id.vv_video).getLayoutParams().width = getResources().getDisplayMetrics().widthPixels * 920/1080;
                findViewById(R.id.vv_video).getLayoutParams().height = getResources().getDisplayMetrics().heightPixels * 1100/1920;
            } else {
                findViewById(R.id.vv_video).getLayoutParams().height = getResources().getDisplayMetrics().heightPixels * 1100/1920;
            }
        }
        catch (Exception ignored) {

        }
        finally {
            try {
                // Runs on both paths to free the retriever. A failure while releasing is ignored
                // so that onCreate continues.
                retriever.release();
            } catch (Exception ignored) {
            }
        }

        videoView.setVideoPath(videoFile.getAbsolutePath());
        videoView.setOnPreparedListener(new VideoPreparedListener(this));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from progressRunnable also calls this listener. Without the check,
                // every 50 ms tick would seek the video to where it already is.
                if (fromUser) {
                    videoView.seekTo(progress);
                    // Shows the position the player reports after seeking, not the raw progress
                    // value.
                    runningTimeText.setText(formatTime(videoView.getCurrentPosition()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        infoButton.setOnClickListener(new ClickActionListener(this, 1));

        playPauseButton.getValue().setOnClickListener(new PlayPauseListener(this, 1));

        shareButton.setOnClickListener(new ShareListener(this, 1));

        backButton.setOnClickListener(new BackClickListener(this));
    }
}
