package com.cyrara.audiovideoplayer.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import c.b.k.g_2;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs;
import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;
import app.player.core.trimmer.listener.TrimVideoListener;
import app.player.core.trimmer.listener.VideoTrimmerListener;

/**
 * Hosts the trimmer view for the path in the "VideoCutterPath" extra and receives its trim events.
 */
public class VideoTrimmer_Activity extends g_2 implements TrimVideoListener, VideoTrimmerListener {

    public String videoPath;
    public TextView cutterText;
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
        // The cancellation is recorded in trimCancelled before cancelTrim is called, and only
        // while a trim is running.
        if (trimInProgress) {
            trimCancelled = true;
            trimmer.cancelTrim();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);

        // Static reference to the most recently created instance.
        instance = this;
        backButton = findViewById(R.id.btn_back_videoCutMos);
        cutterText = findViewById(R.id.tv_cutter);
        FrameLayout adFrameLayout = findViewById(R.id.banner);
        GPrMusleAs.getInstance().ShowBanner(this, adFrameLayout);

        videoPath = getIntent().getStringExtra("VideoCutterPath");
        trimmer = (MusicPlayerVideoTrimmer) findViewById(R.id.timeLine);

        // If the layout has no timeLine view, the trimmer is never configured. The screen then
        // shows only the banner and the back button.
        if (trimmer != null) {
            trimmer.setMaxDuration(600);
            trimmer.setOnTrimVideoListener(this);
            trimmer.setOnK4LVideoListener(this);

            // Fixed output directory on primary shared storage, where trimmed files are written.
            trimmer.setDestinationPath("/storage/emulated/0/Download/MusicVideoPlayer/VideoCutter/");
            trimmer.setVideoURI(Uri.parse(videoPath));
            trimmer.setVideoInformationVisibility(true);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
