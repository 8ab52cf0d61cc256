/*
 * Drives a Google Cast receiver from the phone. It finds the device's Wi-Fi address, starts
 * WebService so local video files can be fetched over HTTP on port 8088, and sends the receiver a
 * load request for the queue item at CastDialog.CAST_POS. The queue, the position and the current
 * item live in static fields of CastDialog, and the session and media client come from
 * CastManager. The previous and next buttons change that shared position and then call
 * castWithRetry. A one-shot media client callback then sizes the seek bar and starts
 * CastProgressUpdater on the handler. onCreate registers the cast listeners before the first cast,
 * and onDestroy removes them again.
 */
package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.casting.PathHolder;
import com.cyrara.audiovideoplayer.casting.adapter.ItemTouchCallback;
import com.cyrara.audiovideoplayer.casting.adapter.VideoQueueAdapter;
import com.cyrara.audiovideoplayer.casting.server.WebService;
import com.cyrara.audiovideoplayer.casting.utils.CastDialog;
import com.cyrara.audiovideoplayer.casting.utils.CastManager;
import com.cyrara.audiovideoplayer.casting.utils.CastSessionListener;

import app.ui.handlers.CastAdapterCallback;
import app.ui.handlers.CastProgressUpdater;

import io.github.dkbai.tinyhttpd.nanohttpd.core.protocols.http.NanoHTTPD;
import io.github.dkbai.tinyhttpd.nanohttpd.webserver.SimpleWebServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.KotlinNullPointerException;
import kotlin.TypeCastException;

import kotlin.jvm.internal.Intrinsics;

public class CastingActivity extends BaseActivity {
    /**
     * Holds the live activity from the end of super.onCreate until onDestroy sets it back to null,
     * so it is null outside that span.
     */
    public static CastingActivity instance;

    public ImageView backButton;
    public View clickOverlay;
    public TextView currentProgressView;
    /**
     * Replaced in each status callback after its pending messages are removed, and cleared again
     * in onDestroy, so no older progress loop keeps posting.
     */
    public Handler handler;
    /**
     * Registered on the shared CastContext in onCreate and removed in onDestroy, using this same
     * final instance both times so the removal matches.
     */
    public final CastStateListener castStateListener = new CastStateListener() {
        @Override
        public void onCastStateChanged(int i) {
            if (i != 1) {
            }

        }
    };
    /**
     * Raised by the next button and lowered only in the status callback that follows a load.
     */
    public boolean isChangingVideo = false;
    /**
     * Mirrors the fromUser flag of the latest video bar change and is reset once a drag ends and
     * the seek is sent.
     */
    public boolean isSeeking;
    public CastProgressUpdater progressUpdater;
    public VideoQueueAdapter queueAdapter;
    public AlertDialog queueDialog;
    public TextView endProgressView;
    public ImageView muteButton;
    public ImageView nextButton;
    public ImageView playPauseButton;
    public ImageView previousButton;
    public ImageView queueButton;
    public boolean canToggle = true;
    public SeekBar videoSeekBar;
    public ImageView videoImageView;
    public ConstraintLayout volumeLayout;
    public ConstraintLayout volumeToggleLayout;
    public TextView titleView;
    public SeekBar volumeSeekBar;
    /**
     * Static, rewritten by every castCurrentVideo call, and used to build the media and subtitle
     * URLs. It is null when no address could be found.
     */
    public static String localIpAddress;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        // The layout must be set before the findViewById lookups below, or each of them returns
        // null.
        this.setContentView(R.layout.activity_casting);
        playPauseButton = findViewById(R.id.btnPlayPause);

        // Keeps the screen awake while this controller is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        endProgressView = (TextView) findViewById(R.id.endprogress);
        titleView = (TextView) findViewById(R.id.tvVideoTitle);
        currentProgressView = (TextView) findViewById(R.id.currentprogress);
        videoSeekBar = (SeekBar) findViewById(R.id.videoSeek);
        muteButton = (ImageView) findViewById(R.id.btnMute);
        videoImageView = (ImageView) findViewById(R.id.ivVideo);
        backButton = (ImageView) findViewById(R.id.btnBack);
        previousButton = (ImageView) findViewById(R.id.btnPre);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        queueButton = (ImageView) findViewById(R.id.btnqueueList);
        volumeLayout = (ConstraintLayout) findViewById(R.id.cvVol);
        volumeToggleLayout = (ConstraintLayout) findViewById(R.id.btnVolumeUpDown);
        volumeSeekBar = (SeekBar) findViewById(R.id.volSeek);
        clickOverlay =  findViewById(R.id.clClick);

        // One-time setup of the embedded HTTP server, including its bundled license text
        if (!SimpleWebServer.inited) {
            // The static flag is set before the work, so later creations of this activity in the
            // same process skip the whole block.
            SimpleWebServer.inited = true;
            Context applicationContext = getApplicationContext();
            NanoHTTPD.init(applicationContext);
            Logger logger = SimpleWebServer.LOG;
            // With a null context only a warning is logged, and LICENCE keeps whatever value it
            // had.
            if (applicationContext == null) {
                logger.log(Level.WARNING, "Context is null! Please invoke init(Context) method first");
            } else {
                String license;
                try {
                    InputStream stream = applicationContext.getAssets().open("nanohttpd/LICENSE.md");
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    // Copies the asset in 1024-byte chunks until read returns -1. For example, a
                    // 2500-byte file arrives as 1024, 1024 and 452 bytes.
                    while (true) {
                        int read = stream.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    // The collected bytes are decoded as UTF-8 text.
                    license = output.toString("UTF-8");
                } catch (Exception e) {
                    logger.log(Level.WARNING,
                            "no LICENSE.md file found! please provide LICENSE.md under the ASSETS/nanohttpd folder");
                    // Any failure, such as a missing asset or a read error, stores "unknown"
                    // instead of the text.
                    license = "unknown";
                }
                SimpleWebServer.LICENCE = license;
            }
        }

        // A new listener bound to this activity replaces the static one. It is kept statically so
        // onDestroy can remove this exact object from the session manager.
        CastManager.mSessionManagerListener = new CastSessionListener(this);
        // Keeps the shared CastContext in a static field, where onDestroy later reaches it to
        // unregister both listeners.
        CastDialog.mCastContext = CastContext.getSharedInstance(this);
        CastDialog.mCastContext.addCastStateListener(castStateListener);
        CastDialog.mCastContext.getSessionManager().addSessionManagerListener(CastManager.mSessionManagerListener);

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no media client in CastManager, the click does nothing.
                if (CastManager.getRemoteMediaClient() != null) {
                    RemoteMediaClient castSession = CastManager.getRemoteMediaClient();
                    // While playing, the button pauses. It then shows the play icon and holds
                    // canToggle false for 3000 ms.
                    if (castSession.isPlaying()) {
                        castSession.pause();
                        playPauseButton.setImageDrawable(getResources().getDrawable(com.cyrara.audiovideoplayer.R.drawable.music_play_img));
                        canToggle = false;

                        // The Handler is created on the UI thread, so the reset runs on the main
                        // looper after the delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canToggle = true;
                            }
                        }, 3000);

                        return;
                    }
                    // With nothing loaded (no media info) or the position at 0, the button recasts
                    // the current item instead of resuming.
                    if (castSession.getMediaInfo() == null) {
                        castWithRetry();
                        return;
                    }
                    RemoteMediaClient castSession2 = CastManager.getRemoteMediaClient();
                    // The receiver position is an estimate in milliseconds, truncated to int. A
                    // value of exactly 0 means playback never advanced, so the item is sent again.
                    Integer valueOf = castSession2 != null ? Integer.valueOf((int) castSession2.getApproximateStreamPosition()) : null;
                    if (valueOf != null) {
                        if (valueOf.intValue() == 0) {
                            castWithRetry();
                            return;
                        }
                        RemoteMediaClient castSession3 = CastManager.getRemoteMediaClient();
                        if (castSession3 != null) {
                            // Resumes and switches to the pause icon.
                            castSession3.play();
                            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.music_pause_img));
                            return;
                        }
                        throw new KotlinNullPointerException();
                    }
                    throw new KotlinNullPointerException();
                }
            }
        });

        // Tapping the overlay area hides the volume panel.
        clickOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volumeLayout.setVisibility(View.GONE);
            }
        });

        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A user drag sets the flag true, and a change made in code through setProgress
                // sets it back to false.
                isSeeking = fromUser;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Bar progress is in milliseconds, because the status callback sets its max to the
                // video duration, and seek takes milliseconds. For example, progress 90000 seeks
                // to 1:30.
                RemoteMediaClient session = CastManager.CastUtilsCompanion.getCurrentCastSession().getRemoteMediaClient();
                if (session != null) {
                    session.seek(seekBar.getProgress());
                }
                isSeeking = false;
            }
        });
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the device-level mute state of the cast session, not a per-media setting.
                boolean mute = CastManager.mCastSession.isMute();
                // Mute is flipped to the opposite of its current state. The icon changes only
                // after setMute() returns, so an IOException leaves the old icon showing.
                try {
                    if (mute) {
                        CastManager.mCastSession.setMute(false);
                        updateMuteIcon(CastingActivity.this, false);
                    } else {
                        CastManager.mCastSession.setMute(true);
                        updateMuteIcon(CastingActivity.this, true);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = CastDialog.CAST_POS;
                // Moves back one item only when not at the first. For example, CAST_POS 3 becomes
                // 2 and is recast, while at 0 nothing happens.
                if (i - 1 >= 0) {
                    CastDialog.CAST_POS = i - 1;
                    castWithRetry();
                }
            }
        });

        queueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView tvNotrack;
                RecyclerView recyclerView;
                // A fresh dialog, view and adapter are built on every click over the same static
                // queue list.
                AlertDialog.Builder builder = new AlertDialog.Builder(CastingActivity.this);
                View inflate = LayoutInflater.from(CastingActivity.this).inflate(com.cyrara.audiovideoplayer.R.layout.dialog_selecet_queue, (ViewGroup) null);
                builder.setView(inflate);
                builder.setCancelable(true);
                tvNotrack = (TextView) inflate.findViewById(com.cyrara.audiovideoplayer.R.id.tvNoTrack);
                recyclerView = (RecyclerView) inflate.findViewById(com.cyrara.audiovideoplayer.R.id.rvTrack);
                ConstraintLayout cl = (ConstraintLayout) inflate.findViewById(com.cyrara.audiovideoplayer.R.id.cvMianD);
                Animation slide_up = AnimationUtils.loadAnimation(CastingActivity.this,
                        com.cyrara.audiovideoplayer.R.anim.r_to_l_animation);
                // The slide animation runs on the dialog's content container before the dialog is
                // shown.
                cl.startAnimation(slide_up);
                queueDialog = builder.create();
                queueDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = queueDialog.getWindow().getAttributes();
                // Anchors the dialog to the top-right corner with no horizontal offset, pushed
                // down by the _30sdp dimension.
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                params.x = 0;
                params.y = getResources().getDimensionPixelSize(com.cyrara.audiovideoplayer.R.dimen._30sdp);

                // The 1 is a vertical orientation, and false keeps the list in normal rather than
                // reversed order.
                recyclerView.setLayoutManager(new LinearLayoutManager(CastingActivity.this, 1, false));
                // An empty queue shows the no-track message instead of the list.
                if (CastDialog.CURENNT_Video_LIST_CAST.isEmpty()) {
                    tvNotrack.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    tvNotrack.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    queueAdapter = new VideoQueueAdapter(CastingActivity.this, CastDialog.CURENNT_Video_LIST_CAST);

                    // Attaches the drag helper to the queue list, detaching it from any previous list first
                    ItemTouchCallback callback = new ItemTouchCallback(queueAdapter);
                    ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
                    touchHelper.attachToRecyclerView(recyclerView);
                    recyclerView.setAdapter(queueAdapter);
                    // The item click handler is given the touch helper and the list view as well
                    // as this activity.
                    queueAdapter.setOnItemClickListener(new CastAdapterCallback(CastingActivity.this, touchHelper, recyclerView));
                }

                queueDialog.show();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the bounds check, so it is raised even when already on
                // the last item.
                CastingActivity.this.isChangingVideo = true;
                // Advances only while a further item exists. For example, with 5 items CAST_POS 4
                // stays at 4, because 5 is not less than 5.
                if (CastDialog.CAST_POS + 1 < CastDialog.CURENNT_Video_LIST_CAST.size()) {
                    CastDialog.CAST_POS++;
                    castWithRetry();
                }
            }
        });

        // The first cast happens here, after the session and state listeners are registered, using
        // whatever CAST_POS was set before this screen opened.
        castWithRetry();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CastingActivity.this.onBackPressed();
            }
        });

        // A max of 90 with the division by 100 below limits receiver volume to the range 0.0 to
        // 0.9.
        volumeSeekBar.setMax(90);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    CastSession session = CastManager.mCastSession;
                    if (session == null ) {
                        return;
                    }
                    try {
                        // Converts bar units to a receiver volume, for example 45 becomes 0.45.
                        // The parse of the string is equal to a plain cast of progress to double.
                        session.setVolume(Double.parseDouble(String.valueOf(progress)) / 100.0);
                        // After each volume change the icon is resynced from the session's
                        // reported mute state.
                        updateMuteIcon(CastingActivity.this, CastManager.mCastSession.isMute());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });



        volumeToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the volume panel, and the slide-in animation runs only when it
                // opens.
                if (volumeLayout.getVisibility() == View.VISIBLE) {
                    volumeLayout.setVisibility(View.GONE);
                } else {
                    volumeLayout.setVisibility(View.VISIBLE);
                    Animation slide_up = AnimationUtils.loadAnimation(CastingActivity.this.baseActivity,
                            com.cyrara.audiovideoplayer.R.anim.l_to_r_animation);
                    volumeLayout.startAnimation(slide_up);
                    // The listener also forces VISIBLE at the start and end of the animation, so
                    // the panel stays shown once it has slid in.
                    slide_up.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            volumeLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            volumeLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    CastSession session = CastManager.mCastSession;
                    if (session != null) {
                        // Shows the receiver's current volume, capped at the bar's maximum
                        ProgressBar progressBar = volumeSeekBar;
                        double volume = session.getVolume();
                        // Receiver volume is scaled back to bar units and capped at 90. For
                        // example, 0.75 shows as 75, and 0.95 would be 95 but shows as 90. With no
                        // connected device, the bar shows 0.
                        int progress = (int) (volume * 100.0);
                        progressBar.setProgress(90 < progress ? 90 : progress);
                    }
                }
            }
        });

    }

    /**
     * Chooses the volume-off drawable when mute is true and the normal volume drawable otherwise.
     * It is shared by the mute button, the volume bar and the status callback.
     */
    public static void updateMuteIcon(CastingActivity castingActivity, boolean mute) {
        if (mute) {
            castingActivity.muteButton.setImageDrawable(castingActivity.getResources().getDrawable(com.cyrara.audiovideoplayer.R.drawable.music_volume_off_img));
        } else {
            castingActivity.muteButton.setImageDrawable(castingActivity.getResources().getDrawable(com.cyrara.audiovideoplayer.R.drawable.music_volume_img));
        }
    }

    /**
     * Turns milliseconds into H:MM:SS when at least one hour, otherwise MM:SS. For example,
     * 3725000 becomes 1:02:05 and 65000 becomes 01:05. The absolute value is taken after the
     * division, so -65000 also gives 01:05.
     */
    public  static String formatDuration(long j) {
        int abs = Math.abs((int) j / 1000);
        int i = abs % 60;
        int i2 = (abs % 3600) / 60;
        int i3 = abs / 3600;
        if (i3 > 0) {
            Object[] objArr = {Integer.valueOf(i3), Integer.valueOf(i2), Integer.valueOf(i)};
            return String.format("%d:%02d:%02d", objArr);
        }
        Object[] objArr2 = {Integer.valueOf(i2), Integer.valueOf(i)};
        return String.format("%02d:%02d", objArr2);
    }

    /**
     * Resolves the server address, starts WebService, and loads the item at CAST_POS on the
     * receiver. It returns early with a toast when no address is found, and silently when no media
     * client or cast session is available.
     */
    public final void castCurrentVideo() {
        Object systemService;
        // The Intrinsics checks throw as soon as the application context is null, before any
        // network work.
        Intrinsics.checkNotNullExpressionValue(getApplicationContext(), "applicationContext");
        CastManager.CastUtilsCompanion companion = CastManager.Companion;
        Context applicationContext = getApplicationContext();
        companion.getClass();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context");
        Context applicationContext2 = applicationContext.getApplicationContext();
        // "wifi" is the value of Context.WIFI_SERVICE. A null result takes the else branch at the
        // end, which throws TypeCastException.
        systemService = applicationContext2.getSystemService("wifi");
        if (systemService != null) {
            WifiManager wifiManager = (WifiManager) systemService;
            // Local Wi-Fi address at which the embedded web server serves the videos
            // A host set for the server (e.g. 127.0.0.1 when run on this machine) comes first
            String ipAddress = System.getProperty(WebService.HOST_PROPERTY);
            try {
                // The Wi-Fi lookup runs only when no host property is set, and an IP of 0 means
                // the interface has no IPv4 address.
                if (ipAddress == null && wifiManager.getConnectionInfo() != null && wifiManager.getConnectionInfo().getIpAddress() != 0) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    ByteBuffer order = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
                    Intrinsics.checkNotNullExpressionValue(connectionInfo, "wifiInfo");
                    InetAddress byAddress =
                            InetAddress.getByAddress(
                                    order.putInt(connectionInfo.getIpAddress()).array());
                    Intrinsics.checkNotNullExpressionValue(byAddress, "InetAddress.getByAddress\u2026y()\n)");
                    ipAddress = byAddress.getHostAddress();
                }
            } catch (Exception e) {
                // A failure here leaves ipAddress as it was, either the property value or null, so
                // the null check below decides what happens.
                e.printStackTrace();
            }
            // Written even when null, so a failed lookup also clears the address from the previous
            // cast.
            localIpAddress = ipAddress;
            if (localIpAddress == null) {
                Toast.makeText(getApplicationContext(), "Connect to a wifi device or hotspot", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(this, WebService.class);

                // Called on every cast. Starting a service that is already running only delivers
                // another start command to it.
                startService(intent);
                RemoteMediaClient session = CastManager.getRemoteMediaClient();
                // If there is no client, or it has no media info, the client is taken from the current
                // session. When that is null too, the method returns without casting or showing a
                // message.
                if ((session != null ? session.getMediaInfo() : null) == null) {
                    RemoteMediaClient session2 = CastManager.CastUtilsCompanion.getCurrentCastSession().getRemoteMediaClient();
                    if (session2 == null) {
                        return;
                    }
                    // The client from the current session is stored so later calls to
                    // getRemoteMediaClient return it.
                    CastManager.setRemoteMediaClient(session2);
                }
                // Without a CastSession in CastManager nothing is loaded and no message is shown.
                if (CastManager.mCastSession != null) {
                    RemoteMediaClient session5 = CastManager.getRemoteMediaClient();
                    if (session5 != null) {
                        RemoteMediaClient.Callback remoteMediaClient;
                        // The callback unregisters itself on its first status update, so the UI
                        // setup below runs once per load.
                        remoteMediaClient = new RemoteMediaClient.Callback() {

                            @Override
                            public void onStatusUpdated() {
                                if (session5 != null) {
                                    RemoteMediaClient castSession = session5;
                                    castSession.unregisterCallback(this);
                                    // The seek bar max becomes the duration in milliseconds.
                                    // Math.toIntExact throws ArithmeticException for durations
                                    // beyond the int range.
                                    videoSeekBar.setMax(Math.toIntExact(CastDialog.videoModelCast.getVideoDuration()));
                                    // The old handler's pending updater is removed before a new
                                    // handler is made, and the new updater first runs 500 ms
                                    // later.
                                    if (handler != null) handler.removeCallbacksAndMessages(null);
                                    handler = new Handler();
                                    progressUpdater = new CastProgressUpdater(CastingActivity.this);
                                    handler.postDelayed(progressUpdater, 500);
                                    playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.music_pause_img));
                                    updateMuteIcon(CastingActivity.this, CastManager.mCastSession.isMute());
                                    isChangingVideo = false;
                                }
                            }
                        };
                        session5.registerCallback(remoteMediaClient);
                        // Takes the current item from the static queue, which throws
                        // IndexOutOfBoundsException when CAST_POS is outside the list.
                        CastDialog.videoModelCast = CastDialog.CURENNT_Video_LIST_CAST.get(CastDialog.CAST_POS);
                        // Publishes the current file path in a static field before the load is
                        // sent.
                        PathHolder.CURRENT_Path = CastDialog.videoModelCast.getVideoPath();
                        VideoQueueAdapter videoQueueAdapter = queueAdapter;
                        // The adapter exists only after the queue dialog has been opened once.
                        // Until then there is nothing to refresh.
                        if (videoQueueAdapter != null) {
                            videoQueueAdapter.notifyDataSetChanged();
                        }
                        try {
                            // Glide loads the local file into the preview image, and any exception
                            // it throws is ignored.
                            Glide.with(CastingActivity.this).load(CastDialog.videoModelCast.getVideoPath()).into(videoImageView);
                        } catch (Exception ignored) {
                        }
                        // The duration is shown through formatDuration, so a 65000 ms item reads
                        // 01:05.
                        endProgressView.setText(formatDuration(CastDialog.videoModelCast.getVideoDuration()));
                        titleView.setText(CastDialog.videoModelCast.getVideoName());
                        // Makes the path relative to the primary storage root, so the server can
                        // resolve it. For example, /storage/emulated/0/Movies/a b.mp4 becomes
                        // Movies/a b.mp4.
                        String videoPath = CastDialog.videoModelCast.getVideoPath().replace("/storage/emulated/0/", "");
                        // Names containing "#" get a warning toast. The toast only warns; the load
                        // request is still built and sent, with the path URL-encoded.
                        if (videoPath.contains("#")) {
                            Toast.makeText(CastingActivity.this, "Video name start with # is not cast please rename", Toast.LENGTH_LONG).show();
                        }

                        // Uri.encode leaves "/" unescaped so the folders survive, turning Movies/a
                        // b.mp4 into Movies/a%20b.mp4 after the port.
                        String url = "http://" + localIpAddress + ":8088/" + Uri.encode(videoPath, "/");
                        // The subtitle track's content id is the server root itself, not a file
                        // under it.
                        String subtitleUrl = "http://" + localIpAddress + ":8088/";

                        // Builds movie-type metadata titled with the item's name and an empty
                        // subtitle line.
                        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                        mediaMetadata.putString(MediaMetadata.KEY_TITLE, CastDialog.videoModelCast.getVideoName());
                        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, "");
                        mediaMetadata.addImage(new WebImage(Uri.parse("https://images.pexels.com/photos/6394617/pexels-photo-6394617.jpeg?auto=compress&cs=tinysrgb&w=1260&h=750&dpr=1")));
                        mediaMetadata.addImage(new WebImage(Uri.parse("https://images.pexels.com/photos/6394617/pexels-photo-6394617.jpeg?auto=compress&cs=tinysrgb&w=1260&h=750&dpr=1")));
                        // Declares one English text track with id 1 and the subtitles subtype.
                        MediaTrack mediaTrack = new MediaTrack.Builder(1, MediaTrack.TYPE_TEXT).setContentId(subtitleUrl)
                                .setName("English").setLanguage("en-US").setSubtype(MediaTrack.SUBTYPE_SUBTITLES).build();
                        long mediaDuration = CastDialog.videoModelCast.getVideoDuration();
                        // Only -1 is accepted among negative durations, since it marks an unknown
                        // duration in the Cast library. Any other negative value throws before
                        // anything is sent.
                        if (mediaDuration < 0 && mediaDuration != -1) {
                            throw new IllegalArgumentException("Invalid stream duration");
                        }
                        List<MediaTrack> mediaTrackList = Collections.singletonList(mediaTrack);
                        MediaInfo mediaInfo = new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                                .setContentType("video/*").setMetadata(mediaMetadata).setMediaTracks(mediaTrackList)
                                .setStreamDuration(mediaDuration).build();
                        // Starts from position 0 at normal speed with autoplay, which is why the
                        // status callback can switch the button to the pause icon.
                        MediaLoadRequestData mediaLoadRequestData = new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo)
                                .setAutoplay(true).setCurrentTime(0L).setPlaybackRate(1.0d).build();


                        // The load is asynchronous. The callback registered above reacts to the
                        // first status update that follows it.
                        session5.load(mediaLoadRequestData);

                    }

                }

            }

        } else {
            throw new TypeCastException();
        }
    }

    /**
     * Casts immediately, then 500 ms later casts again if a client exists and it is still not
     * playing. Any exception from the second attempt is discarded.
     */
    public final void castWithRetry() {
        castCurrentVideo();
        // The check runs on the main thread after 500 ms, whether or not the first attempt loaded
        // anything.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // When getCurrentCastSession returns null, the call throws inside the try, and
                    // the catch below swallows it.
                    if (CastManager.CastUtilsCompanion.getCurrentCastSession().getRemoteMediaClient() != null && !CastManager.CastUtilsCompanion.getCurrentCastSession().getRemoteMediaClient().isPlaying()) {
                        castCurrentVideo();
                    }
                } catch (Exception e) {
                }
            }
        }, 500); //0.5 segundos de Delay (medio segundos)
    }

    @Override
    public final void onBackPressed() {

        // Before leaving, the current session's client, if there is one, stops.
        if (CastManager.CastUtilsCompanion.getCurrentCastSession().getRemoteMediaClient() != null) {
            // Playback is stopped before super.onBackPressed, so the receiver is not left playing
            // once this screen closes.
            CastManager.CastUtilsCompanion.getCurrentCastSession().getRemoteMediaClient().stop();
        }

        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels any pending progress update so it does not run against views of the destroyed
        // activity.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        // Removes the same listener objects that onCreate registered, through the static
        // CastContext.
        CastDialog.mCastContext.getSessionManager().removeSessionManagerListener(CastManager.mSessionManagerListener);
        CastDialog.mCastContext.removeCastStateListener(castStateListener);
        // Clearing the static reference lets other code see that no casting screen is alive.
        instance = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Logs a screen view with a fixed screen name and this class's simple name on every
            // resume. Any exception is printed and the resume goes on.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Casting Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).a(bundle);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

}
