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
import androidx.recyclerview.widget.o;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.ads.wl0;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.KotlinNullPointerException;
import kotlin.TypeCastException;

import l7.e0;

import n7.p_2;
import n7.q_2;
import n7.t_2;

import kotlin.jvm.internal.Intrinsics;

import s0.m_2;

public class CastingActivity extends BaseActivity {
    public static CastingActivity instance;

    public ImageView backButton;
    public View clickOverlay;
    public TextView currentProgressView;
    public Handler handler;
    public boolean isChangingVideo = false;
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
    public static String localIpAddress;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This static handle is set on create and reset to null in onDestroy.
        instance = this;
        this.setContentView(R.layout.activity_casting);
        playPauseButton = findViewById(R.id.btnPlayPause);

        // Keeps the screen on for as long as this activity is in front, so the controls stay
        // visible during playback.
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
        if (!dd.b_2.r) {
            // The flag is set before any work, so a failed license read is not retried on a later
            // create.
            dd.b_2.r = true;
            Context applicationContext = getApplicationContext();
            NanoHTTPD.d(applicationContext);
            Logger logger = dd.b_2.o;
            if (applicationContext == null) {
                logger.log(Level.WARNING, "Context is null! Please invoke init(Context) method first");
            } else {
                String license;
                try {
                    InputStream stream = applicationContext.getAssets().open("nanohttpd/LICENSE.md");
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // The asset is copied in 1024-byte chunks until read() returns a negative
                    // value. The bytes are then decoded as UTF-8.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = stream.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    license = output.toString("UTF-8");
                } catch (Exception e) {
                    logger.log(Level.WARNING,
                            "no LICENSE.md file found! please provide LICENSE.md under the ASSETS/nanohttpd folder");
                    // Any failure while opening or reading the asset stores "unknown" in place of
                    // the text.
                    license = "unknown";
                }
                dd.b_2.p = license;
            }
        }

        CastManager.mSessionManagerListener = new CastSessionListener(this);
        CastDialog.mCastContext = m7.a_2.c(this);
        CastDialog.mCastContext.a(new m7.d_2() {
            @Override // m7.d_2
            public void a(int i) {
                if (i != 1) {
                }

            }
        });
        CastDialog.mCastContext.b().a(CastManager.mSessionManagerListener);

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CastManager.getRemoteMediaClient() != null) {
                    n7.d_2 castSession = CastManager.getRemoteMediaClient();
                    // When n() is true, the button pauses through q_2, or calls w() when F() is
                    // false. It then shows the play icon and holds canToggle false for 3000 ms.
                    if (castSession.n()) {
                        x7.g_2.d("Must be called from the main thread.");
                        if (!castSession.F()) {
                            castSession.w();
                        } else {

                            n7.d_2.G(new q_2(castSession));
                        }
                        playPauseButton.setImageDrawable(getResources().getDrawable(com.cyrara.audiovideoplayer.R.drawable.music_play_img));
                        canToggle = false;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canToggle = true;
                            }
                        }, 3000);

                        return;
                    }
                    // With nothing loaded (f() null) or d() equal to 0, the button recasts the
                    // current item instead of resuming.
                    if (castSession.f() == null) {
                        castWithRetry();
                        return;
                    }
                    n7.d_2 castSession2 = CastManager.getRemoteMediaClient();
                    Integer valueOf = castSession2 != null ? Integer.valueOf((int) castSession2.d()) : null;
                    if (valueOf != null) {
                        if (valueOf.intValue() == 0) {
                            castWithRetry();
                            return;
                        }
                        n7.d_2 castSession3 = CastManager.getRemoteMediaClient();
                        if (castSession3 != null) {
                            x7.g_2.d("Must be called from the main thread.");
                            if (!castSession3.F()) {
                                castSession3.w();
                            } else {
                                // Resumes through t_2 and switches to the pause icon. As
                                // elsewhere, w() is called when F() is false.
                                n7.d_2.G(new t_2(castSession3));
                            }
                            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.music_pause_img));
                            return;
                        }
                        throw new KotlinNullPointerException();
                    }
                    throw new KotlinNullPointerException();
                }
            }
        });

        // Tapping outside closes the volume panel.
        clickOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volumeLayout.setVisibility(View.GONE);
            }
        });

        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // isSeeking is true only while changes come from the user's drag. It is cleared
                // when the drag ends.
                isSeeking = fromUser;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                n7.d_2 session = CastManager.CastUtilsCompanion.getCurrentCastSession().l();
                if (session != null) {
                    // Progress is in milliseconds, because the bar's maximum is set to the
                    // duration. The seek is skipped when no client is available.
                    session.t(seekBar.getProgress());
                }
                isSeeking = false;
            }
        });
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean mute = CastManager.mCastSession.m();
                // Mute is flipped to the opposite of its current state. The icon changes only
                // after n() returns, so an IOException leaves the old icon showing.
                try {
                    if (mute) {
                        CastManager.mCastSession.n(false);
                        updateMuteIcon(CastingActivity.this, false);
                    } else {
                        CastManager.mCastSession.n(true);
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
                // Stops at index 0, and the current item is not recast when already first.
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
                AlertDialog.Builder builder = new AlertDialog.Builder(CastingActivity.this);
                View inflate = LayoutInflater.from(CastingActivity.this).inflate(com.cyrara.audiovideoplayer.R.layout.dialog_selecet_queue, (ViewGroup) null);
                builder.setView(inflate);
                builder.setCancelable(true);
                tvNotrack = (TextView) inflate.findViewById(com.cyrara.audiovideoplayer.R.id.tvNoTrack);
                recyclerView = (RecyclerView) inflate.findViewById(com.cyrara.audiovideoplayer.R.id.rvTrack);
                ConstraintLayout cl = (ConstraintLayout) inflate.findViewById(com.cyrara.audiovideoplayer.R.id.cvMianD);
                Animation slide_up = AnimationUtils.loadAnimation(CastingActivity.this,
                        com.cyrara.audiovideoplayer.R.anim.r_to_l_animation);
                cl.startAnimation(slide_up);
                queueDialog = builder.create();
                queueDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = queueDialog.getWindow().getAttributes();
                // The dialog is anchored to the top-right corner and pushed down by the _30sdp
                // dimension.
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                params.x = 0;
                params.y = getResources().getDimensionPixelSize(com.cyrara.audiovideoplayer.R.dimen._30sdp);

                recyclerView.setLayoutManager(new LinearLayoutManager(CastingActivity.this, 1, false));
                // With an empty list, the dialog shows only the no-track text. No adapter or drag
                // helper is created.
                if (CastDialog.CURENNT_Video_LIST_CAST.isEmpty()) {
                    tvNotrack.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    tvNotrack.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    queueAdapter = new VideoQueueAdapter(CastingActivity.this, CastDialog.CURENNT_Video_LIST_CAST);

                    // Attaches the drag helper to the queue list, detaching it from any previous list first
                    ItemTouchCallback callback = new ItemTouchCallback(queueAdapter);
                    o touchHelper = new o(callback);
                    if (touchHelper.o_2 != recyclerView) {
                        o.b global = touchHelper.w;
                        if (touchHelper.o_2 != null) {
                            final RecyclerView view = touchHelper.o_2;
                            view.a0(touchHelper);
                            touchHelper.o_2.K.remove(global);
                            if (touchHelper.o_2.L == global) {
                                touchHelper.o_2.L = null;
                            }
                            if (touchHelper.o_2.W != null) {
                                touchHelper.o_2.W.remove(touchHelper);
                            }

                            int i = touchHelper.n.size();
                            while (--i >= 0) {
                                o.f recoverAnimation = (o.f) touchHelper.n.get(0);
                                recoverAnimation.z.cancel();
                                touchHelper.k.a(recoverAnimation.x);
                            }
                            touchHelper.n.clear();
                            touchHelper.t = null;
                            if (touchHelper.q != null) {
                                touchHelper.q.recycle();
                                touchHelper.q = null;
                            }
                            if (touchHelper.v != null) {
                                touchHelper.v.a = false;
                                touchHelper.v = null;
                            }
                            if (touchHelper.u != null) {

                                touchHelper.u = null;
                            }
                        }
                        touchHelper.o_2 = recyclerView;
                        final Resources resources = recyclerView.getResources();
                        resources.getDimension(com.cyrara.audiovideoplayer.R.dimen.item_touch_helper_swipe_escape_velocity);
                        resources.getDimension(com.cyrara.audiovideoplayer.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                        ViewConfiguration.get(touchHelper.o_2.getContext()).getScaledTouchSlop();
                        touchHelper.o_2.g(touchHelper);
                        touchHelper.o_2.K.add(global);
                        final RecyclerView view2 = touchHelper.o_2;
                        if (view2.W == null) {
                            view2.W = new ArrayList<>();
                        }
                        view2.W.add(touchHelper);
                        touchHelper.v = touchHelper.new e_2();
                        touchHelper.u = new m_2(touchHelper.o_2.getContext(), touchHelper.v);
                    }
                    // The adapter callback gets the same touch helper and list that the drag
                    // handling was attached to.
                    recyclerView.setAdapter(queueAdapter);
                    queueAdapter.setCallback(new CastAdapterCallback(CastingActivity.this, touchHelper, recyclerView));
                }

                queueDialog.show();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CastingActivity.this.isChangingVideo = true;
                // Stops at the last index. isChangingVideo is set before the bounds check, so it
                // is set even when no move happens.
                if (CastDialog.CAST_POS + 1 < CastDialog.CURENNT_Video_LIST_CAST.size()) {
                    CastDialog.CAST_POS++;
                    castWithRetry();
                }
            }
        });

        castWithRetry();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CastingActivity.this.onBackPressed();
            }
        });

        // Capping the bar at 90 caps any volume set from this activity at 0.9.
        volumeSeekBar.setMax(90);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    m7.c_2 session = CastManager.mCastSession;
                    if (session == null ) {
                        return;
                    }
                    try {
                        // The bar runs 0..90, so the value sent is 0.0..0.9. For example, progress
                        // 45 sends 0.45.
                        session.o(Double.parseDouble(String.valueOf(progress)) / 100.0);
                        updateMuteIcon(CastingActivity.this, CastManager.mCastSession.m());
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
                // Toggles the volume panel. Opening it also animates the panel in and syncs the
                // bar to the receiver's volume.
                if (volumeLayout.getVisibility() == View.VISIBLE) {
                    volumeLayout.setVisibility(View.GONE);
                } else {
                    volumeLayout.setVisibility(View.VISIBLE);
                    Animation slide_up = AnimationUtils.loadAnimation(CastingActivity.this.baseActivity,
                            com.cyrara.audiovideoplayer.R.anim.l_to_r_animation);
                    volumeLayout.startAnimation(slide_up);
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
                    m7.c_2 session = CastManager.mCastSession;
                    if (session != null) {
                        // Shows the receiver's current volume, capped at the bar's maximum
                        ProgressBar progressBar = volumeSeekBar;
                        x7.g_2.d("Must be called from the main thread.");
                        e0 castClient = session.i;
                        double volume;
                        if (castClient != null && castClient.j()) {
                            castClient.g();
                            volume = castClient.u;
                        } else {
                            volume = 0.0;
                        }
                        // Receiver volume is scaled back to bar units and capped at 90. For
                        // example, 0.75 shows as 75, and 0.95 would be 95 but shows as 90. With no
                        // client, or when j() is false, the bar shows 0.
                        int progress = (int) (volume * 100.0);
                        progressBar.setProgress(90 < progress ? 90 : progress);
                    }
                }
            }
        });

    }

    public static void updateMuteIcon(CastingActivity castingActivity, boolean mute) {
        if (mute) {
            castingActivity.muteButton.setImageDrawable(castingActivity.getResources().getDrawable(com.cyrara.audiovideoplayer.R.drawable.music_volume_off_img));
        } else {
            castingActivity.muteButton.setImageDrawable(castingActivity.getResources().getDrawable(com.cyrara.audiovideoplayer.R.drawable.music_volume_img));
        }
    }

    /**
     * Takes milliseconds and drops the sign. Hours appear only when there is at least one. For
     * example, 3725000 gives "1:02:05", 65000 gives "01:05", and -65000 also gives "01:05".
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

    public final void castCurrentVideo() {
        Object systemService;
        Intrinsics.checkNotNullExpressionValue(getApplicationContext(), "applicationContext");
        CastManager.CastUtilsCompanion companion = CastManager.Companion;
        Context applicationContext = getApplicationContext();
        companion.getClass();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context");
        Context applicationContext2 = applicationContext.getApplicationContext();
        systemService = applicationContext2.getSystemService("wifi");
        if (systemService != null) {
            WifiManager wifiManager = (WifiManager) systemService;
            // Local Wi-Fi address at which the embedded web server serves the videos
            String ipAddress = null;
            try {
                if (wifiManager.getConnectionInfo() != null) {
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
                e.printStackTrace();
            }
            localIpAddress = ipAddress;
            // Without a Wi-Fi address, only a toast is shown. The web service is not started and
            // nothing is cast.
            if (localIpAddress == null) {
                Toast.makeText(getApplicationContext(), "Connect to a wifi device or hotspot", 1).show();
            } else {
                // The embedded web service is started before the load request, because the
                // receiver fetches the video from it by URL.
                Intent intent = new Intent(this, WebService.class);

                startService(intent);
                n7.d_2 session = CastManager.getRemoteMediaClient();
                // If there is no client, or its f() is null, the client is taken from the current
                // session. When that is null too, the method returns without casting or showing a
                // message.
                if ((session != null ? session.f() : null) == null) {
                    n7.d_2 session2 = CastManager.CastUtilsCompanion.getCurrentCastSession().l();
                    if (session2 == null) {
                        return;
                    }
                    CastManager.setRemoteMediaClient(session2);
                }
                if (CastManager.mCastSession != null) {
                    n7.d_2 session5 = CastManager.getRemoteMediaClient();
                    if (session5 != null) {
                        n7.d_2.a_2 remoteMediaClient;
                        remoteMediaClient = new n7.d_2.a_2() {

                            @Override
                            public void e() {
                                if (session5 != null) {
                                    n7.d_2 castSession = session5;
                                    x7.g_2.d("Must be called from the main thread.");
                                    castSession.i.remove(this);
                                    // Math.toIntExact throws ArithmeticException for a duration
                                    // above Integer.MAX_VALUE milliseconds, about 24.8 days.
                                    videoSeekBar.setMax(Math.toIntExact(CastDialog.videoModelCast.getVideoDuration()));
                                    handler = new Handler();
                                    progressUpdater = new CastProgressUpdater(CastingActivity.this);
                                    handler.postDelayed(progressUpdater, 500);
                                    playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.music_pause_img));
                                    updateMuteIcon(CastingActivity.this, CastManager.mCastSession.m());
                                    isChangingVideo = false;
                                }
                            }
                        };
                        x7.g_2.d("Must be called from the main thread.");
                        // The listener is registered before the load is issued, so it is in place
                        // when the client calls back.
                        session5.i.add(remoteMediaClient);
                        // CAST_POS must be a valid index into CURENNT_Video_LIST_CAST, otherwise
                        // get() throws. The previous and next buttons keep it within 0..size-1,
                        // but an empty list always throws here.
                        CastDialog.videoModelCast = CastDialog.CURENNT_Video_LIST_CAST.get(CastDialog.CAST_POS);
                        PathHolder.CURRENT_Path = CastDialog.videoModelCast.getVideoPath();
                        VideoQueueAdapter videoQueueAdapter = queueAdapter;
                        if (videoQueueAdapter != null) {
                            videoQueueAdapter.g();
                        }
                        try {
                            // The thumbnail is loaded from the local file path. Any failure leaves
                            // the image unchanged and does not stop the cast.
                            com.bumptech.glide.b_2.b(CastingActivity.this).d(CastingActivity.this).m(CastDialog.videoModelCast.getVideoPath()).A(videoImageView);
                        } catch (Exception ignored) {
                        }
                        // The end label and the title are taken from the item being cast, not from
                        // the receiver.
                        endProgressView.setText(formatDuration(CastDialog.videoModelCast.getVideoDuration()));
                        titleView.setText(CastDialog.videoModelCast.getVideoName());
                        String videoPath = CastDialog.videoModelCast.getVideoPath().replace("/storage/emulated/0/", "");
                        // In a URL, "#" starts the fragment, so any part of the path after it is
                        // not sent to the server. The toast only warns; the load request is still
                        // built and sent.
                        if (videoPath.contains("#")) {
                            Toast.makeText(CastingActivity.this, "Video name start with # is not cast please rename", 1).show();
                        }

                        String url = "http://" + localIpAddress + ":8088/" + videoPath;
                        String subtitleUrl = "http://" + localIpAddress + ":8088/";

                        MediaMetadata mediaMetadata = new MediaMetadata(1);
                        MediaMetadata.t0("com.google.android.gms.cast.metadata.TITLE", 1);
                        mediaMetadata.b.putString("com.google.android.gms.cast.metadata.TITLE", CastDialog.videoModelCast.getVideoName());
                        MediaMetadata.t0("com.google.android.gms.cast.metadata.SUBTITLE", 1);
                        mediaMetadata.b.putString("com.google.android.gms.cast.metadata.SUBTITLE", "");
                        mediaMetadata.a.add(new WebImage(Uri.parse("https://images.pexels.com/photos/6394617/pexels-photo-6394617.jpeg?auto=compress&cs=tinysrgb&w=1260&h=750&dpr=1"), 0, 0));
                        mediaMetadata.a.add(new WebImage(Uri.parse("https://images.pexels.com/photos/6394617/pexels-photo-6394617.jpeg?auto=compress&cs=tinysrgb&w=1260&h=750&dpr=1"), 0, 0));
                        // A single subtitle track with id 1 is declared, pointing at the server
                        // root.
                        MediaTrack mediaTrack = new MediaTrack(1, 1, subtitleUrl, null, "English", "en-US", 1, null, null);
                        long mediaDuration = CastDialog.videoModelCast.getVideoDuration();
                        // The only negative duration accepted is -1. Any other negative value
                        // throws here, before a load request exists, and the exception escapes to
                        // whatever started the cast.
                        if (mediaDuration < 0 && mediaDuration != -1) {
                            throw new IllegalArgumentException("Invalid stream duration");
                        }
                        List<MediaTrack> mediaTrackList = wl0.d(mediaTrack);
                        MediaInfo mediaInfo = new MediaInfo(url, 1, "videos/*", mediaMetadata, mediaDuration, mediaTrackList, null, null, null, null, null, null, -1L, null, null, null, null);
                        MediaLoadRequestData mediaLoadRequestData = new MediaLoadRequestData(mediaInfo, null, true, 0L, Double.valueOf(1.0d), null, null, null, null, null, null, 0L);


                        x7.g_2.d("Must be called from the main thread.");
                        if (!session5.F()) {
                            session5.w();
                        } else {
                            // The load goes through p_2 with the request built above. When F() is
                            // false, w() is called and the request is not sent.
                            n7.d_2.G(new p_2(session5, mediaLoadRequestData));
                        }

                    }

                }

            }

        } else {
            // Reached only when getSystemService returns null for "wifi".
            throw new TypeCastException();
        }
    }

    /**
     * Casts immediately, then 500 ms later casts again if a client exists and its n() is still
     * false. Any exception from the second attempt is discarded.
     */
    public final void castWithRetry() {
        castCurrentVideo();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (CastManager.CastUtilsCompanion.getCurrentCastSession().l() != null && !CastManager.CastUtilsCompanion.getCurrentCastSession().l().n()) {
                        castCurrentVideo();
                    }
                } catch (Exception e) {
                }
            }
        }, 500); //0.5 segundos de Delay (medio segundos)
    }

    @Override
    public final void onBackPressed() {

        // Before leaving, u() is called on the current session's client if there is one.
        if (CastManager.CastUtilsCompanion.getCurrentCastSession().l() != null) {
            CastManager.CastUtilsCompanion.getCurrentCastSession().l().u();
        }

        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Casting Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
            // The screen-view event is sent on every resume. Failures are only logged, so the
            // screen still opens.
            FirebaseAnalytics.getInstance(this).a(bundle);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

}
