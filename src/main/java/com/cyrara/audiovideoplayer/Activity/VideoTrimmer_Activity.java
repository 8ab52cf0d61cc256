/*
 * Hosts a trimming timeline for the video whose path arrives in the "VideoCutterPath" extra, and
 * reacts to the trimmer's callbacks. onCreate configures the trimmer with a maximum duration of
 * 600, a fixed output folder and the source path, then registers this activity for trim and video
 * events. Two flags coordinate leaving during a trim. onTrimStarted sets trimInProgress, back sets
 * trimCancelled and cancels, and onTrimFinished clears both before deciding whether to show the
 * result.
 */
package com.cyrara.audiovideoplayer.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import c.b.k.g_2;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs;
import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;
import trimmer.K4LVideoListener;
import trimmer.TrimListener;

public class VideoTrimmer_Activity extends g_2 implements TrimListener, K4LVideoListener {

    public String videoPath;
    public TextView cutterText;
    /**
     * Set in onCreate and never cleared in this class.
     */
    public static VideoTrimmer_Activity instance;
    public MusicPlayerVideoTrimmer trimmer;
    public Dialog dialog;
    public String outputPath;
    public ImageView backButton;
    public TextView firstText, secondText, thirdText;
    public boolean trimInProgress = false;
    public boolean trimCancelled = false;

    @Override
    public void onBackPressed() {
        // Cancels only after a trim has started. trimCancelled then tells a late onTrimFinished to
        // skip the dialog and toast.
        if (trimInProgress) {
            trimCancelled = true;
            trimmer.cancelTrimming();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);

        instance = this;
        backButton = findViewById(R.id.btn_back_videoCutMos);
        cutterText = findViewById(R.id.tv_cutter);
        FrameLayout adFrameLayout = findViewById(R.id.banner);
        GPrMusleAs.getInstance().ShowBanner(this, adFrameLayout);

        videoPath = getIntent().getStringExtra("VideoCutterPath");
        trimmer = (MusicPlayerVideoTrimmer) findViewById(R.id.timeLine);

        // If the layout lacks the view, no listener is registered, so trimInProgress stays false
        // and onBackPressed never touches the null trimmer.
        if (trimmer != null) {
            trimmer.setMaxDuration(600);
            trimmer.setOnTrimVideoListener(this);
            trimmer.setOnK4LVideoListener(this);

            trimmer.setDestinationPath("/storage/emulated/0/Download/MusicVideoPlayer/VideoCutter/");
            trimmer.setVideoURI(videoPath);
            trimmer.setVideoInformationVisibility(true);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onTrimStarted() {
        trimInProgress = true;
    }

    /**
     * Reported from the trimmer's worker thread. A trim that ends after the user left with back is
     * only recorded, not shown.
     */
    @Override
    public void onTrimFinished(Uri uri) {
        // Stored even when the result is not shown.
        outputPath = uri.toString();
        trimInProgress = false;
        if (trimCancelled) {
            // Reset so that a later trim's result is shown again.
            trimCancelled = false;
            return;
        }
        runOnUiThread(() -> {
            // progressDialog is static on the trimmer class. Dismissing it and showing the toast
            // are posted to the UI thread because this callback arrives on a worker thread.
            MusicPlayerVideoTrimmer.progressDialog.dismiss();
            Toast.makeText(this, "Path: " + outputPath, Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void onTrimCancelled() {
        // Reached when the trimmer itself reports cancellation. It cancels again and closes the
        // screen.
        trimmer.cancelTrimming();
        finish();
    }

    @Override
    public void onMessage(String message) {
        // The trimmer may report from any thread.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onVideoReady() {
    }
}
