/*
 * Plays a playlist of local video files with ExoPlayer, and wraps it in touch controls: swipes for
 * volume, brightness and seeking, pinch zoom, resize modes, lock, mirror, a night overlay, casting
 * and an info dialog. onCreate reads the playlist and start index from the launching intent,
 * builds the player and calls preparePlayback. preparePlayback turns the current entry's path into
 * a FileProvider URI, restores the position saved for that path, and starts playback. The seek bar
 * listener writes the position back under the same path key. The static player and instance fields
 * are what other code reaches. Controls hide again through hideControlsTask, which hideHandler
 * runs 7 s after they appear.
 */
package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.casting.utils.CastDialog;
import com.cyrara.audiovideoplayer.casting.utils.CastManager;
import com.cyrara.audiovideoplayer.casting.utils.CastSessionListener;
import com.google.android.gms.cast.framework.CastContext;
import com.cyrara.audiovideoplayer.helper.OnViewClickListener;
import com.cyrara.audiovideoplayer.helper.PlaybackPositionPrefs;
import com.cyrara.audiovideoplayer.model.SoundProgressChangeListner;
import com.cyrara.audiovideoplayer.util.SoundView;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class VideoPlayerActivity extends BaseActivity {

    /**
     * Static, so static methods such as resumePlayback and other classes reach the current player
     * without an instance. Each onCreate overwrites it with the player it builds.
     */
    public static SimpleExoPlayer player;
    /**
     * Holds the player this activity built, so onDestroy releases that one even if a later
     * onCreate has since replaced the static field.
     */
    private SimpleExoPlayer ownPlayer;
    /**
     * Kept so onDestroy can remove the exact listener object that onCreate registered with the
     * cast session manager.
     */
    private CastSessionListener sessionListener;
    public PlayerView playerView;
    public ImageView infoImage;
    public ImageView castImage;
    public ImageView lockImage;
    public ImageView rotateImage;
    public ImageView nextSeekImage;
    public ImageView prevSeekImage;
    public TextView aspectText;
    public TextView titleText;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView progressText;
    public TextView brightProgressText;
    public ImageView volumeImage;
    /**
     * Static, and also stored in centerControls. It is reassigned on every onCreate, so it always
     * points at the newest screen's button. The media-button callback sets its icon directly.
     */
    public static ImageView playPauseImage;
    public ImageView nextImage;
    public ImageView prevImage;
    public ImageView landscapeImage;
    public RelativeLayout darkModeLayout;
    public LinearLayout moreToolsLayout;
    public ImageView nightModeImage;
    public ImageView volumeIcon;
    public ImageView mirrorModeImage;
    /**
     * PinchZoomListener reads this to keep the X scale negative while zooming, so the picture
     * stays flipped.
     */
    public boolean mirrored = false;
    public ImageView moreToolsImage;
    /**
     * Set by the tools button alone, which reads it to decide whether the next press opens or
     * closes the tools panel.
     */
    public boolean moreToolsHidden = true;
    public RelativeLayout topLayout;
    public SeekBar seekBar;
    public LinearLayout bottomLayout;
    public SoundView volumeView, brightView;
    public String videoName;
    public boolean darkModeOn = false;
    public LinearLayout continueLayout;
    public View touchView;
    public SharedPreferences preferences;
    public PlaybackPositionPrefs playbackPrefs;
    public AlertDialog.Builder infoDialogBuilder;
    public AlertDialog infoDialog;
    public Gson gson;
    public ImageView unlockImage;
    /**
     * hideSystemUi sets this false and the show paths set it true. The tap handler reads it to
     * decide whether a tap hides or shows the controls.
     */
    public boolean controlsVisible;
    /**
     * mainHandler runs the 300 ms progress tick. hideHandler runs the 7 s auto-hide, so each can
     * be cancelled without touching the other.
     */
    public Handler mainHandler, hideHandler;
    public Runnable hideControlsTask;
    public MediaSessionCompat mediaSession;

    public VolumeObserver volumeObserver;


    /**
     * aspectIndex % 5 indexes this array, aspectLabels, and the value passed to setResizeMode all
     * at once. The three must keep the same length and order.
     */
    public int[] aspectIcons = {
            R.drawable.ic_zoom_stretch,
            R.drawable.ic_baseline_crop_3_2_24,
            R.drawable.ic_crop_white_24dp,
            R.drawable.ic_zoom_inside,
            R.drawable.ic_zoom_original
    };

    public String[] aspectLabels = {
            "FIT",
            "FILL",
            "ZOOM",
            "FIXED HEIGHT",
            "FIXED WIDTH"
    };

    /**
     * Replaced in onCreate by the intent's "videoList" extra. From then on each entry's path is
     * the key for saved positions and thumbnails.
     */
    public ArrayList<VideoModel> videoList =new ArrayList<>();
    /**
     * Index into videoList of the video now playing. Next and previous keep it within 0 to size-1
     * before they read the list.
     */
    public int videoIndex =0;

    /**
     * Points at the newest player screen. onDestroy clears it only if it still points here, so a
     * newer screen keeps its reference.
     */
    public static VideoPlayerActivity instance;
    /**
     * Only ever incremented, and only its remainder mod 5 is used, so each press of the resize
     * button steps through the five modes in a cycle.
     */
    public int aspectIndex = 0;
    /**
     * The pinch zoom factor. onScale applies it to the view only while it stays between 0.25 and
     * 4.
     */
    public float zoomScale = 1.0f;
    /**
     * Set on each finger-down. touchBaseY is the down Y minus the widthmeasure dimension, and
     * touchYOffset is the negative of that dimension. Together they scale a vertical swipe to the
     * bar range.
     */
    public float touchYOffset, touchBaseY;

    /**
     * The down point and down time identify a tap. lastX and lastY hold the previous event's
     * point, so each move measures its own step.
     */
    public float downX, downY, lastX, lastY;
    public boolean multiTouch, locked, seeking;
    public long downTime;
    /**
     * The volume and brightness bar values at finger-down. A vertical swipe adds its offset to
     * these rather than to the live values.
     */
    public int startVolume, startBrightness;

    /**
     * gestureMode is 0 until a swipe direction is chosen, 1 for a vertical volume or brightness
     * swipe, and 2 for a horizontal seek. The allow flags lock out the other direction once a mode
     * is picked.
     */
    public boolean gestureStart = true;
    public boolean allowVerticalGesture = true;
    public boolean allowHorizontalGesture = true;
    public int gestureMode = 0;
    /**
     * The last seek offset in ms applied by a horizontal swipe. A move that gives the same offset
     * skips the seek.
     */
    public int lastSeekDelta = 0;

    // The state and views of the other copy of the touch handler (GestureTouchListener, compiled
    // but not registered: onCreate registers the player's own handler), under its own names.
    public boolean isTouchMoved, isMultiTouch, isLocked, isGestureStart = true, allowSeekGesture = true;
    public boolean controlsHidden, resumeAfterSeek, pausedBySeek;
    public float lastTouchX, lastTouchY, touchDownX, touchDownY, swipeBaseY, swipeRange;
    public long touchDownTime;
    /** 50 while the controls show, 0 while hidden. */
    public int controlsOffset = 50, seekStartPosition, lastSeekOffset;
    /**
     * Assigned near the end of onCreate to the same views as the bottom bar, top bar, tools panel,
     * unlock button and the two bars. Code that uses these names therefore acts on the views this
     * screen shows.
     */
    public View controlsView, secondaryControlsView, extraControlsView, unlockView;
    public SoundView volumeBar, brightnessBar;
    /** Shown again when the swipe overlays go (HideViewsTask). */
    public static View centerControls;

    /**
     * Builds the whole screen in order: pause music, find views, read the intent, build the
     * player, start playback, register casting, then install the listeners. The player must exist
     * before preparePlayback and before any listener that calls it runs. videoList must hold an
     * entry at videoIndex before the thumbnail request reads it.
     */
    @SuppressLint("WrongViewCast")
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_open);

        // Pausing the music (songs and 8D share one player) first keeps two sources from playing
        // at once; its views and notification switch to the play icon to match.
        MediaPlayer mPlayback = MusicPlayerManager.mediaPlayer;
        if (mPlayback != null && mPlayback.isPlaying()) {
            MusicPlayerManager.togglePlayPause(this);
        }


        // Set before any listener is installed, so code that looks up the instance during setup
        // finds this screen.
        instance = this;

        // Backs both the saved-position reads in preparePlayback and the writes in the seek bar
        // listener.
        playbackPrefs = new PlaybackPositionPrefs(this);

        // Keeps the display from sleeping for as long as this window is shown, since playback
        // brings no user input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        playerView = findViewById(R.id.player);
        infoImage = findViewById(R.id.video_play_info_img);
        castImage = findViewById(R.id.video_play_cast_img);
        lockImage = findViewById(R.id.video_play_lock_imf);
        unlockImage = findViewById(R.id.video_open_unlock_img);
        prevSeekImage = findViewById(R.id.video_play_pre_forward_img);
        rotateImage = findViewById(R.id.video_play_rotate_img);
        nextSeekImage = findViewById(R.id.video_play_next_forward_img);
        seekBar = findViewById(R.id.video_open_seekbar);
        aspectText = findViewById(R.id.aspecttext);
        startTimeText = findViewById(R.id.video_open_start_time);
        endTimeText = findViewById(R.id.video_open_end_time);
        titleText = findViewById(R.id.video_title_name_txt);
        progressText = findViewById(R.id.progresstext);
        brightProgressText = findViewById(R.id.brightprogresstext);
        volumeImage = findViewById(R.id.video_open_volume_img);
        prevImage = findViewById(R.id.video_open_prev_img);
        playPauseImage = findViewById(R.id.video_open_play_img);
        nextImage = findViewById(R.id.video_open_next_img);
        landscapeImage = findViewById(R.id.video_play_landscap_img);
        bottomLayout = findViewById(R.id.bottom_main_linear);
        topLayout = findViewById(R.id.top_relative);
        continueLayout = findViewById(R.id.continuelay);
        touchView = findViewById(R.id.toucher);
        darkModeLayout=findViewById(R.id.darkMode);
        moreToolsLayout=findViewById(R.id.lin_moreVtool);
        nightModeImage=findViewById(R.id.iv_NightMode);
        mirrorModeImage=findViewById(R.id.iv_MirrorMode);
        moreToolsImage=findViewById(R.id.iv_more_v_tool);

        // MoreTool Action
        moreToolsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tools panel opens or closes on alternate presses, and the flag records which
                // press comes next.
                if (moreToolsHidden) {
                    moreToolsLayout.setVisibility(View.VISIBLE);
                    moreToolsHidden = false;

                } else {
                    moreToolsHidden = true;
                    moreToolsLayout.setVisibility(View.GONE);
                }

            }
        });
        mirrorModeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A negative X scale draws the player view flipped left to right. The icon turns
                // green while flipped and white when not, and the tools panel closes either way.
                if (mirrored) {
                    mirrored =false;
                    mirrorModeImage.setColorFilter(ContextCompat.getColor(VideoPlayerActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    playerView.setScaleX(1f);


                }else {
                    mirrored =true;
                    playerView.setScaleX(-1f);
                    mirrorModeImage.setColorFilter(ContextCompat.getColor(VideoPlayerActivity.this, R.color.green), android.graphics.PorterDuff.Mode.SRC_ATOP);


                }
                moreToolsLayout.setVisibility(View.GONE);
            }
        });
        nightModeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The night overlay is a separate layout shown over the video. The icon turns
                // green while it shows, matching the mirror button.
                if (darkModeOn) {
                    darkModeLayout.setVisibility(View.GONE);
                    darkModeOn =false;
                    nightModeImage.setColorFilter(ContextCompat.getColor(VideoPlayerActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);

                }else {
                    darkModeLayout.setVisibility(View.VISIBLE);
                    darkModeOn =true;
                    nightModeImage.setColorFilter(ContextCompat.getColor(VideoPlayerActivity.this, R.color.green), android.graphics.PorterDuff.Mode.SRC_ATOP);
                }
                moreToolsLayout.setVisibility(View.GONE);

            }
        });
        castImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = VideoPlayerActivity.this;
                boolean networkAvailable;
                // The active network is null when there is no connection, and any exception from
                // the lookup also counts as offline. The device dialog therefore only opens when
                // some network is connected or connecting.
                try {
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    networkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                } catch (Exception e) {
                    networkAvailable = false;
                }

                if (networkAvailable) {
                    // The device list dialog gets this playlist and position (CastDialog holds
                    // them in static fields for the casting screen).
                    CastDialog.CURENNT_Video_LIST_CAST = videoList;
                    CastDialog.CAST_POS = videoIndex;
                    CastDialog.showCastDialog(VideoPlayerActivity.this);
                }else {
                    Toast.makeText(VideoPlayerActivity.this, "Please Connect to WiFi", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The second volume icon next to the swipe bar. The volume listener switches it together
        // with volumeImage.
        volumeIcon = (ImageView) findViewById(R.id.volume_icon);

        View volumelayout = findViewById(R.id.volumecontainer);
        View brightlayout = findViewById(R.id.brightcontainer);
        // Both handlers are created on the main thread in onCreate, so their posted tasks run on
        // the UI thread and may touch views.
        mainHandler = new Handler();
        hideHandler = new Handler();
        // Captured by the volume swipe, the mute button and the bar setup, all of which set or
        // read the music stream.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volumeView = (SoundView) findViewById(R.id.volumeview);
        brightView = (SoundView) findViewById(R.id.brightview);

        // The next and previous buttons write positions here under the video's id as a string.
        // preparePlayback restores positions from playbackPrefs under the path instead.
        preferences = getSharedPreferences("mySharedPreference",
                MODE_PRIVATE);
        gson = new Gson();

        Intent intent = getIntent();
        // With no "inside_video_position" extra the index defaults to 0, the first entry of the
        // list.
        videoName = intent.getStringExtra("inside_video_name");
        String videoPath = intent.getStringExtra("inside_video_path");
        videoIndex = intent.getIntExtra("inside_video_position",0);

        // The caller passes the playlist as the "videoList" extra with an entry at videoIndex.
        // That entry is read right away for the thumbnail request.
        videoList = (ArrayList<VideoModel>) intent.getSerializableExtra("videoList");
        titleText.setText(videoName);

        // The activity builds one player per onCreate. It goes into the static field for others
        // and into ownPlayer for release in onDestroy.
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);
        player = builder.build();
        ownPlayer = player;

        // A value of 2 is the library's show-always buffering mode: the spinner shows while
        // buffering even when playback is paused.
        playerView.setShowBuffering(2);
        playerView.setPlayer(player);

        // onCreate already runs on the UI thread, so runOnUiThread runs preparePlayback at once,
        // before the code below. The media item is therefore set before the listeners are
        // attached.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                preparePlayback();
            }
        });

        // The same listener object goes into CastManager's static field, where the session manager
        // gets it, and into sessionListener for removal in onDestroy.
        CastSessionListener castSessionListener = new CastSessionListener(this);
        CastManager.mSessionManagerListener = castSessionListener;
        sessionListener = castSessionListener;
        (CastDialog.mCastContext = CastContext.getSharedInstance(this)).addCastStateListener(new NoOpSeekListener());
        CastDialog.mCastContext.getSessionManager().addSessionManagerListener(CastManager.mSessionManagerListener);
        // From API 28 on, this lets the window draw into the display cutout on the short edges, so
        // landscape video can use the full width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // Every 300 ms this moves the seek bar to the player position, except during a swipe seek.
        // Each move calls the seek bar listener with fromUser false, which saves the position
        // about three times a second. It starts when playback begins and is removed when it stops.
        Runnable updateProgressAction = new Runnable() {
            @Override
            public void run() {
                if (player == null) return;

                if (!seeking) {
                    seekBar.setProgress((int) player.getCurrentPosition());
                }

                mainHandler.postDelayed(this, 300);
            }
        };
        // Hides the controls only while the video plays, so a paused video keeps them on screen
        // until the next tap. hideSystemUi also clears controlsVisible.
        hideControlsTask = new Runnable() {
            @Override
            public void run() {
                if (player == null) return;

                if (player.isPlaying()) {
                    bottomLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.GONE);
                    moreToolsLayout.setVisibility(View.GONE);
                    hideSystemUi(VideoPlayerActivity.this);
                }
            }
        };
        try {
            // The first auto-hide after launch. It runs 7 s after onCreate if the video is playing
            // by then.
            hideHandler.postDelayed(hideControlsTask, 7000);
        }catch (Exception e){

        }

        // Loads a bitmap of the current video's first frame. Once it arrives, resetPlaybackSpeed
        // restores normal speed and calls play, which a second time assures that playback runs.
        RequestBuilder thumbnailRequest = Glide.with(this)
                .asBitmap()
                .load(videoList.get(videoIndex).getVideoPath());
        thumbnailRequest.into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        Bitmap bm = (Bitmap) resource;
                        int w = bm.getWidth();
                        int h = bm.getHeight();
                        boolean isLandscapeRatio = w > h;
                        int currentOrientation = getResources().getConfiguration().orientation;

                        resetPlaybackSpeed();
                    }

                });
        // The bar's listener keeps the number and both volume icons in step with any change,
        // whether it comes from a swipe, the mute button or VolumeObserver. Level 0 shows the
        // muted icon.
        volumeView.setOnsoundProgressChangeListner(new SoundProgressChangeListner() {
            @Override
            public void onchange(int progress) {

                progressText.setText(progress + "");
                if (progress == 0) {
                    volumeImage.setImageResource(R.drawable.music_volume_off_img);
                    volumeIcon.setImageResource(R.drawable.music_volume_off_img);
                } else {
                    volumeImage.setImageResource(R.drawable.music_volume_img);
                    volumeIcon.setImageResource(R.drawable.music_volume_img);
                }
            }
        });

        brightView.setOnsoundProgressChangeListner(new SoundProgressChangeListner() {
            @Override
            public void onchange(int progress) {
                brightProgressText.setText(progress + "");
            }
        });

        // Created once and fed every event by the touch listener below, except while the screen is
        // locked.
        ScaleGestureDetector scaleDetector =
                new ScaleGestureDetector(this, new PinchZoomListener());

        // Decides per gesture between tap, vertical swipe and horizontal seek, and returns false
        // for every event. Single-finger branches are skipped while multiTouch is set, so a pinch
        // never turns into a swipe.
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!locked) {
                    scaleDetector.onTouchEvent(event);
                }

                // A second finger sets multiTouch, and it stays set until the last finger lifts.
                // This keeps the end of a pinch from being read as a tap or swipe.
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                    multiTouch = true;
                }

                // Records the start of a new gesture. The down point, time and starting levels
                // here are the baselines every later move in the gesture measures against.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !multiTouch) {
                    lastX = event.getX();
                    lastY = event.getY();

                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();


                    // Example: with a widthmeasure of 200 px and a down Y of 800, touchBaseY is
                    // 600 and touchYOffset is -200.
                    touchBaseY = lastY - getResources()
                            .getDimensionPixelSize(R.dimen.widthmeasure);
                    touchYOffset = touchBaseY - lastY;

                    // The levels are snapshotted so a swipe sets level = start + offset and does
                    // not add up small steps.
                    startVolume = volumeView.getProgress();
                    startBrightness = brightView.getProgress();

                    gestureStart = true;
                    allowVerticalGesture = true;
                    allowHorizontalGesture = true;
                    gestureMode = 0;

                    // The seek baseline is the seek bar position and the finger X at down, so the
                    // swipe offset is measured from where the finger started.
                    seeking = false;
                    seekStartX = event.getX();
                    startSeekPosition = seekBar.getProgress();

                    return false;
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE &&
                        !multiTouch) {
                    // While locked, moves are ignored, so neither swipes nor seeks change anything
                    // until unlock.
                    if (locked) return false;

                    float deltaX = event.getX() - lastX;
                    float deltaY = event.getY() - lastY;

                    // Before a mode is chosen, a move with no change in either axis decides
                    // nothing. The first real move picks the direction.
                    if (gestureStart && Math.abs(deltaX) == 0 && Math.abs(deltaY) == 0) {
                    } else if ((allowVerticalGesture && (Math.abs(deltaX) < Math.abs(deltaY)))
                            || gestureMode == 1) {
                        if (gestureMode == 0) {
                            gestureMode = 1;
                            gestureStart = false;
                            allowVerticalGesture = true;
                            allowHorizontalGesture = false;

                            // The right half of the touch view controls volume and the left half
                            // brightness. Only the matching overlay is shown.
                            if (event.getX() > view.getWidth() * 1.0f / 2) {
                                volumelayout.setVisibility(View.VISIBLE);
                                brightlayout.setVisibility(View.GONE);
                            } else {
                                brightlayout.setVisibility(View.VISIBLE);
                                volumelayout.setVisibility(View.GONE);
                            }
                        }
                        // This works out to max × (downY − y) / widthmeasure. Example: max 15,
                        // widthmeasure 200 px, finger 100 px above the down point gives 15 × 100 /
                        // 200 = 7.5, cast to 7. Moving down gives a negative offset.
                        float newY = touchBaseY - event.getY();
                        float scalePosition = volumeView.getMaxprogess() * newY / touchYOffset;
                        float currentPositionF = volumeView.getMaxprogess() - scalePosition;
                        int currentPosition = (int) currentPositionF;
                        if (volumelayout.getVisibility() == View.VISIBLE) {
                            // Past either bound only the bar is pinned to 0 or max. The stream
                            // keeps the last in-range volume the swipe set.
                            if (startVolume + currentPosition > volumeView.getMaxprogess()) {
                                volumeView.setProgress(volumeView.getMaxprogess());
                            } else if (startVolume + currentPosition < 0) {
                                volumeView.setProgress(0);
                            } else {
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume + currentPosition, 0);
                                volumeView.setProgress(startVolume + currentPosition);
                            }
                        } else {
                            if (startBrightness + currentPosition > brightView.getMaxprogess()) {
                                brightView.setProgress(brightView.getMaxprogess());
                            } else if (startBrightness + currentPosition < 0) {
                                brightView.setProgress(0);
                            } else {
                                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                                // The bar's 0 to 15 range maps onto the window's 0 to 1
                                // brightness. Example: level 7 gives 7 / 15 ≈ 0.47. The override
                                // applies to this window only.
                                float brightnessVal = (startBrightness + currentPosition) / 15.0f;
                                layoutParams.screenBrightness = brightnessVal;
                                getWindow().setAttributes(layoutParams);
                                brightView.setProgress(startBrightness + currentPosition);
                            }
                        }
                    } else if ((allowHorizontalGesture) || (gestureMode == 2)) {

                        // When the seek mode starts, a playing video is paused and seeking is set,
                        // so the finger-up branch knows to resume it. The bottom bar is shown so
                        // the position is visible.
                        if (gestureMode == 0) {
                            if (player.isPlaying()) {
                                seeking = true;
                                player.pause();
                            }
                            allowVerticalGesture = false;
                            gestureStart = false;
                            allowHorizontalGesture = true;
                            gestureMode = 2;
                            playPauseImage.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            seekBar.setVisibility(View.VISIBLE);
                        }

                        // One full width of the touch view is 60 s. Example: a 270 px drag on a
                        // 1080 px view gives 270 × 60000 / 1080 = 15000 ms forward. Dragging left
                        // gives a negative offset.
                        int newpostion = (int) ((event.getX() - seekStartX) * 60 * 1000 / touchView.getWidth());
                        // The seek runs only when the rounded offset changes. The end time text
                        // shows the offset in brackets, with a leading "-" when rewinding, until
                        // playback restarts and puts the duration back.
                        if (lastSeekDelta != newpostion) {
                            player.seekTo(startSeekPosition + newpostion);
                            seekBar.setProgress(startSeekPosition + newpostion);
                            startTimeText.setText(formatTime(seekBar.getProgress()));
                            endTimeText.setText("[" + formatTime(newpostion) + "]");
                        }
                        lastSeekDelta = newpostion;
                    }

                    // Updated after every handled move, so the next move's delta is one step and
                    // not the total since down.
                    lastX = event.getX();
                    lastY = event.getY();

                    return false;
                }

                // ACTION_UP only arrives when the last finger lifts. After a pinch it just clears
                // multiTouch and does nothing else.
                if (event.getPointerCount() == 1 &&
                        event.getAction() == MotionEvent.ACTION_UP && multiTouch) {
                    multiTouch = false;

                } else if (event.getPointerCount() == 1 &&
                        event.getAction() == MotionEvent.ACTION_UP && !multiTouch) {
                    // A swipe seek that paused playback resumes it here. seeking is cleared, so
                    // the progress tick drives the bar again.
                    if (seeking) {
                        player.play();
                    }
                    seeking = false;

                    // While locked, a tap shows the unlock button for 2 s and does nothing else.
                    if (locked) {
                        if (unlockImage.getVisibility() == View.GONE) {
                            unlockImage.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    unlockImage.setVisibility(View.GONE);
                                }
                            }, 2000);
                        }

                        return false;
                    }

                    // A tap needs the up point to equal the down point exactly and to come within
                    // 1000 ms. Any movement at all counts as a swipe.
                    if (event.getX() == downX && event.getY() == downY &&
                            (System.currentTimeMillis() - downTime) <= 1000) {
                        if (controlsVisible) {
                            hideSystemUi(VideoPlayerActivity.this);
                            bottomLayout.setVisibility(View.GONE);
                            topLayout.setVisibility(View.GONE);
                            moreToolsLayout.setVisibility(View.GONE);
                        } else {
                            controlsVisible = true;
                            VideoPlayerActivity.this.getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                            playPauseImage.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            topLayout.setVisibility(View.VISIBLE);

                            // auto-hide
                            hideHandler.postDelayed(hideControlsTask, 7000);
                        }
                    } else {
                        // After a swipe, everything including the volume and brightness overlays
                        // hides 7 s later, whether or not the video plays.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideSystemUi(VideoPlayerActivity.this);
                                volumelayout.setVisibility(View.GONE);
                                brightlayout.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                                topLayout.setVisibility(View.GONE);
                                moreToolsLayout.setVisibility(View.GONE);
                                playPauseImage.setVisibility(View.VISIBLE);
                            }
                        }, 7000);
                    }

                } else if (multiTouch) {
                    ;
                }
                return false;
            }
        });

        // These copies let code written against the second set of names act on the same views. The
        // centre play button is stored statically in centerControls.
        controlsView = bottomLayout;
        secondaryControlsView = topLayout;
        extraControlsView = moreToolsLayout;
        unlockView = unlockImage;
        volumeBar = volumeView;
        brightnessBar = brightView;
        centerControls = playPauseImage;

        // The volume bar's range is the device's own music stream range, so bar values can go
        // straight to setStreamVolume.
        volumeView.setMaxprogress(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeView.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A window brightness of -1 means no override, so the system setting applies. It is
        // treated as 0.5, which starts the bar at 7 (0.5 × 15 = 7.5, cast down).
        float brightnessVal = getWindow().getAttributes().screenBrightness;
        if (brightnessVal < 0) brightnessVal = 0.5f;
        int brightness = (int) (brightnessVal * 15);
        // The brightness slider uses the same fixed range of 15 as the conversion to window
        // brightness.
        brightView.setMaxprogress(15);
        brightView.setProgress(brightness);

        playerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
            }
        });

        // The listener drives the play icon, the seek bar range and the progress tick from the
        // player's own state. Every path that starts or stops playback therefore updates the UI
        // the same way.
        player.addListener(new PlayerEventListener(this) {
            @Override
            public void onIsLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    playPauseImage.setImageResource(R.drawable.music_pause_img);
                    // The duration in ms becomes the seek bar maximum, cast to int. The progress
                    // tick starts 100 ms later.
                    endTimeText.setText(formatTime(player.getDuration()));
                    seekBar.setMax((int) player.getDuration());
                    mainHandler.postDelayed(updateProgressAction, 100);
                    // When the duration is unknown, the library returns a large negative sentinel
                    // and formatTime gives it a leading "-". The end time then shows 00:00 and the
                    // seek bar is disabled.
                    if (formatTime(player.getDuration()).startsWith("-")) {
                        endTimeText.setText("00:00");
                        seekBar.setEnabled(false);
                    }
                } else {
                    playPauseImage.setImageResource(R.drawable.music_play_img);

                    // Removing the tick while paused stops the bar updates and the saves they
                    // trigger.
                    mainHandler.removeCallbacks(updateProgressAction);
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // State 4 is the library's ended state. Playback moves on to the next entry if
                // there is one, and on the last entry nothing happens.
                if (playbackState == 4) {
                    if (videoIndex + 1 < videoList.size()) {
                        videoIndex = videoIndex + 1;
                        // The title changes at once, but the player is only stopped, and the
                        // handoff runs, once the next thumbnail has loaded.
                        titleText.setText(videoList.get(videoIndex).getVideoName());
                        RequestBuilder nextRequest = Glide.with(VideoPlayerActivity.this)
                                .asBitmap()
                                .load(videoList.get(videoIndex).getVideoPath());
                        nextRequest.into(new PlayerCallbackHolder(this) {
                                    @Override
                                    public void onResourceReady(Object resource, Transition transition) {
                                        Bitmap bm = (Bitmap) resource;
                                        int w = bm.getWidth();
                                        int h = bm.getHeight();
                                        boolean isLandscapeRatio = w > h;
                                        int currentOrientation = getResources().getConfiguration().orientation;
                                        player.stop();

                                        VideoPlayerActivity.this.runOnUiThread(new DelayedResumeTask(this));

                                    }


                                });


                    }
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Toast.makeText(VideoPlayerActivity.this, "This File Doesn't Supported!", Toast.LENGTH_SHORT).show();
            }
        });

        // Toggles the video and sets the icon to match. A music track still playing is paused as
        // well, so the two never play together.
        playPauseImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (player.isPlaying()) {
                    player.pause();
                    playPauseImage.setImageResource(R.drawable.music_play_img);

                } else {
                    player.play();
                    playPauseImage.setImageResource(R.drawable.music_pause_img);

                }
                MediaPlayer mPlayback1 = MusicPlayerManager.mediaPlayer;
                if (mPlayback1 != null && mPlayback1.isPlaying()){
                    MusicPlayerManager.togglePlayPause(VideoPlayerActivity.this);
                }


            }
        });

        // Does nothing to the video on the last entry. Otherwise it saves the current position
        // under the current id before moving the index, then loads the next thumbnail and hands
        // off once it arrives.
        nextImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (videoIndex + 1 < videoList.size()) {

                    SharedPreferences.Editor editor = preferences.edit();
                    // The key is the id taken before the index moves, so the position belongs to
                    // the video being left.
                    editor.putLong(videoList.get(videoIndex).getId()+"", player.getCurrentPosition());
                    editor.commit();

                    videoIndex = videoIndex + 1;
                    titleText.setText(videoList.get(videoIndex).getVideoName());
                    RequestBuilder nextRequest = Glide.with(VideoPlayerActivity.this)
                            .asBitmap()
                            .load(videoList.get(videoIndex).getVideoPath());
                    nextRequest.into(new PlayerCallbackHolderQ(VideoPlayerActivity.this) {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    Bitmap bm = (Bitmap) resource;
                                    int w = bm.getWidth();
                                    int h = bm.getHeight();
                                    boolean isLandscapeRatio = w > h;
                                    int currentOrientation = getResources().getConfiguration().orientation;

                                    try {
                                        VideoPlayerActivity.this.runOnUiThread(new DelayedPrepareTask(this));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }


                            });


                }
                MediaPlayer mPlayback = MusicPlayerManager.mediaPlayer;
                if (mPlayback != null && mPlayback.isPlaying()){
                    MusicPlayerManager.togglePlayPause(VideoPlayerActivity.this);
                }
            }

        });

        // Mirrors the next button: the first entry is the lower bound, and the position is saved
        // under the current id before the index moves back.
        prevImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (videoIndex - 1 >= 0) {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putLong(videoList.get(videoIndex).getId()+"", player.getCurrentPosition());
                    editor.commit();

                    videoIndex = videoIndex - 1;
                    titleText.setText(videoList.get(videoIndex).getVideoName());

                    RequestBuilder prevRequest = Glide.with(VideoPlayerActivity.this)
                            .asBitmap()
                            .load(videoList.get(videoIndex).getVideoPath());
                    prevRequest.into(new PlayerCallbackHolderS(VideoPlayerActivity.this) {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    Bitmap bm = (Bitmap) resource;
                                    int w = bm.getWidth();
                                    int h = bm.getHeight();
                                    boolean isLandscapeRatio = w > h;
                                    int currentOrientation = getResources().getConfiguration().orientation;

                                    try {
                                        VideoPlayerActivity.this.runOnUiThread(new DelayedPlayTask(this));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            });

                }
                MediaPlayer mPlayback = MusicPlayerManager.mediaPlayer;
                if (mPlayback != null && mPlayback.isPlaying()){
                    MusicPlayerManager.togglePlayPause(VideoPlayerActivity.this);
                }
            }
        });

        nextSeekImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The 10 s jumps only work while playing. Pressing them while paused does nothing.
                if (player.isPlaying()) {
                    player.seekTo(player.getCurrentPosition() + 10000);
                }
            }
        });

        prevSeekImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (player.isPlaying()) {
                    player.seekTo(player.getCurrentPosition() - 10000);
                }
            }
        });



        // Sets both lock flags, so the touch handler here and the state kept under the other names
        // agree. The controls hide and only the unlock button remains.
        lockImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                locked = true;
                isLocked = true;
                hideSystemUi(VideoPlayerActivity.this);
                bottomLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                moreToolsLayout.setVisibility(View.GONE);
                unlockImage.setVisibility(View.VISIBLE);
            }
        });

        // Unlocking shows the controls again, then hides them 7 s later whether or not the video
        // plays.
        unlockImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                locked = false;
                isLocked = false;
                unlockImage.setVisibility(View.GONE);
                controlsVisible = true;
                VideoPlayerActivity.this.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                bottomLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomLayout.setVisibility(View.GONE);
                        topLayout.setVisibility(View.GONE);
                        moreToolsLayout.setVisibility(View.GONE);
                        hideSystemUi(VideoPlayerActivity.this);
                    }
                }, 7000);


            }
        });

        // Acts as a mute toggle. From 0 it jumps to 7, otherwise it goes to 0, so the level before
        // muting is not restored.
        volumeImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (volumeView.getProgress() == 0) {
                    volumeImage.setImageResource(R.drawable.music_volume_img);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
                    volumeView.setProgress(7);
                } else {
                    volumeImage.setImageResource(R.drawable.music_volume_off_img);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    volumeView.setProgress(0);
                }
            }
        });

        landscapeImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Starting from 0, the first press gives index 1, which is "FILL"; "FIT" at index
                // 0 returns on the fifth press. Only remainder 2 keeps the pinch zoom scale; every
                // other mode resets the scale to 1.
                aspectIndex++;

                aspectText.setVisibility(View.VISIBLE);
                if (aspectIndex % 5 != 2) {
                    playerView.setScaleX(1f);
                    playerView.setScaleY(1f);
                } else {
                    playerView.setScaleX(zoomScale);
                    playerView.setScaleY(zoomScale);
                }
                aspectText.setText(aspectLabels[aspectIndex % 5]);
                landscapeImage.setImageResource(aspectIcons[aspectIndex % 5]);
                playerView.setResizeMode(aspectIndex % 5);

                // The mode label shows for only 300 ms after each press.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        aspectText.setVisibility(View.GONE);
                    }
                }, 300);

                // Cancelling first and then reposting restarts the 7 s count from this press, so
                // the controls don't vanish while the user cycles modes.
                hideHandler.removeCallbacks(hideControlsTask);
                hideHandler.postDelayed(hideControlsTask, 7000);
            }
        });

        rotateImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Switches between portrait and sensor landscape, where the sensor can pick either
                // landscape side. Immersive sticky flags are set first, so the bars stay hidden
                // across the rotation.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Only a drag seeks the player. Programmatic setProgress calls from the tick and
                // from swipe seeks just update the time text.
                if (b) {
                    player.seekTo(i);
                }
                startTimeText.setText(formatTime(i));
                // Every progress change saves the player's position under the path, and
                // preparePlayback reads that key to resume. The saved value is the player
                // position, not the bar value i.
                playbackPrefs.editor.putLong(videoList.get(videoIndex).getVideoPath(), player.getCurrentPosition());
                playbackPrefs.editor.commit();

            }

            // Remembers whether the video played when the drag began, so releasing the bar resumes
            // only what the drag paused.
            private boolean wasPlaying;

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                wasPlaying = player.isPlaying();
                player.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (wasPlaying) {
                    player.play();
                }
            }
        });

        infoImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                String inside_video_title = videoList.get(videoIndex).getVideoName();
                String inside_video_path = videoList.get(videoIndex).getVideoPath();
                // The date is the file's last-modified time formatted as day/month/year with
                // 24-hour time. The size comes from the file path through MusicListHelper.
                String inside_video_date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(new File(inside_video_path).lastModified()));
                String inside_video_resolution = videoList.get(videoIndex).getResolution();
                String inside_video_size = MusicListHelper.formatFileSize(inside_video_path);
                videoInfoDialog(inside_video_title, inside_video_path, inside_video_date, inside_video_resolution, inside_video_size);
            }
        });

        volumeObserver = new VolumeObserver(this, new Handler());
        getApplicationContext().getContentResolver().registerContentObserver
                (android.provider.Settings.System.CONTENT_URI, true, volumeObserver);
    }


    /**
     * Sends the back image through onBackPressed, so the player is stopped and released the same
     * way as with the system back key.
     */
    public void viedo_play_back_img(View view) {
        onBackPressed();
    }

    /**
     * The media keys while this player is open (NotificationService) act as its own buttons.
     */
    public void playNextVideo() {
        nextImage.performClick();
    }

    public void playPreviousVideo() {
        prevImage.performClick();
    }

    public void togglePlayPause() {
        playPauseImage.performClick();
    }

    /**
     * A headset unplugged while a video plays (EarPhoneReceiver) pauses it, as the music does.
     */
    public void onHeadsetUnplugged() {
        if (player != null && player.isPlaying()) {
            playPauseImage.performClick();
        }
    }

    public void startFromBegin(View view) {
    }

    /**
     * Pinch zoom scales the whole player view. The scale carries over between pinches, and
     * mirrored flips only its X sign.
     */
    public class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The percent label shows only while a pinch lasts, then onScaleEnd hides it again.
            aspectText.setVisibility(View.VISIBLE);
            // Starts from the size of the view's current X scale, so a pinch continues from the
            // previous zoom.
            zoomScale = Math.abs(playerView.getScaleX());
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            aspectText.setVisibility(View.GONE);
            zoomScale = Math.abs(playerView.getScaleX());
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // zoomScale keeps multiplying even outside 0.25 to 4, while the view keeps its last
            // in-range scale. Pinching back must bring the product into range before the view
            // changes again.
            zoomScale *= detector.getScaleFactor();
            if (zoomScale > 4 || zoomScale < 0.25) {
            } else {
                playerView.setScaleX(mirrored ? -zoomScale : zoomScale);
                playerView.setScaleY(zoomScale);
                // Example: a scale of 1.0 shows (int)(1000 / 4.5) = 222%, and the upper limit of 4
                // shows 888%.
                int zoomPercen = (int) (zoomScale * 1000 / 4.5f);
                aspectText.setText(zoomPercen + "%");
                float zoomPercentage = detector.getScaleFactor();
            }
            return true;
        }

    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss from one hour up, with hours taken mod 24.
     * Examples: 65000 gives "01:05", 3725000 gives "01:02:05", and -15000 gives "-00:15", since a
     * negative input is formatted by its absolute value with a "-" prefix.
     */
    public String formatTime(long time) {
        boolean sub = false;
        if (time < 0) {
            sub = true;
            time = Math.abs(time);
        }
        String h = "";
        int seconds = (int) (time / 1000) % 60;
        int minutes = (int) ((time / (1000 * 60)) % 60);
        int hours = (int) ((time / (1000 * 60 * 60)) % 24);

        if (hours == 0) {
            h = String.format("%02d:%02d", minutes, seconds);
        } else {
            h = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return sub ? "-" + h : h;
    }

    /**
     * Builds a new dialog on each call from the info layout, fills its five fields and shows it.
     * It closes on an outside tap, on back, or on the cancel icon.
     */
    void videoInfoDialog(String inside_video_title, String inside_video_path, String inside_video_data,
                         String inside_video_resolution, String inside_video_size) {
        infoDialogBuilder = new AlertDialog.Builder(this, R.style.atp_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.video_info_dialog_layout, null);
        TextView video_info_name_txt = (TextView) view.findViewById(R.id.video_info_name_txt);
        TextView video_info_path_txt = (TextView) view.findViewById(R.id.video_info_path_txt);
        TextView video_date = (TextView) view.findViewById(R.id.video_info_date_txt);
        TextView video_info_resolution_txt = (TextView) view.findViewById(R.id.video_info_resolution_txt);
        TextView video_info_size_txt = (TextView) view.findViewById(R.id.video_info_size_txt);
        ImageView info_cancel = (ImageView) view.findViewById(R.id.info_cancel);
        video_info_name_txt.setSelected(true);
        video_info_path_txt.setSelected(true);
        infoDialogBuilder.setView(view);
        infoDialog = infoDialogBuilder.create();
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog.setCancelable(true);
        // Colour 0 is fully transparent, so only the inflated layout's own background shows around
        // the content.
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        video_info_name_txt.setText(inside_video_title);
        video_info_path_txt.setText(inside_video_path);
        video_date.setText(inside_video_data);
        video_info_resolution_txt.setText(inside_video_resolution);
        video_info_size_txt.setText(inside_video_size);
        info_cancel.setOnClickListener(v -> infoDialog.dismiss());
        infoDialog.show();
    }

    /**
     * Ignores its argument and resumes whichever player the static field holds.
     */
    public static void resumePlayback(VideoPlayerActivity activity) {
        player.play();
    }

    /**
     * A tap hid the controls (GestureTouchListener): the system bars go with them.
     */
    public void onControlsHidden() {
        hideSystemUi(this);
    }

    /**
     * A tap showed the controls (GestureTouchListener): the system bars come back, and the controls
     * hide again 7 s later.
     */
    public void onControlsShown() {
        controlsVisible = true;
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        hideHandler.postDelayed(hideControlsTask, 7000);
    }

    /**
     * Static so code holding only an activity reference can hide the bars. Clearing
     * controlsVisible makes the next tap show the controls again.
     */
    public static void hideSystemUi(VideoPlayerActivity c) {
        c.controlsVisible = false;
        c.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * super finishes the screen first, then the static player is paused, stopped and released.
     * onDestroy later releases this screen's own player.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (player!=null){
            player.pause();
            player.stop();
            player.release();
        }
    }

    // Restores the default playback parameters on the player, then resumes playback
    public void resetPlaybackSpeed() {
        // Marking the controls hidden means the next tap in the touch handler shows them.
        controlsVisible = false;
        PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
        SimpleExoPlayer simplePlayer = player;
        // New parameters are sent on only when they differ from the current ones, so repeat calls
        // send nothing.
        if (!simplePlayer.getPlaybackParameters().equals(playbackParameters)) {
            simplePlayer.setPlaybackParameters(playbackParameters);
        }
        player.play();
    }

    /**
     * Must run after the player exists and videoList holds the current index. The next and
     * previous paths reach playback through their own tasks, and this method is only called
     * directly from onCreate.
     */
    public void preparePlayback() {
        String authority = getPackageName() + ".provider";
        File file = new File(videoList.get(videoIndex).getVideoPath());
        // The file is shared through the app's FileProvider under "<package>.provider".
        // getUriForFile throws IllegalArgumentException for a path outside the provider's
        // configured paths, and this call is outside the try.
        MediaItem mediaItem = MediaItem.fromUri(FileProvider.getUriForFile(this, authority, file));

        try {
            // With no saved entry for this path the start position is 0. Seeking before prepare
            // makes playback begin at the saved point rather than jump to it.
            long savedPosition = playbackPrefs.preferences.getLong(videoList.get(videoIndex).getVideoPath(), 0);
            VideoPlayerActivity.player.setMediaItem(mediaItem);
            player.seekTo(savedPosition);
            player.prepare();
            VideoPlayerActivity.player.play();
        } catch (Exception e) {

        }

        // Starting a video cancels a running music sleep timer.
        if (MusicPlayerManager.equalizerCallback != null) {
            CountDownTimer countDownTimer = MusicPlayerManager.equalizerCallback;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        // A music track still playing is paused through MusicPlayerManager, the same call the
        // music screen's own button uses, so its UI matches.
        if (MusicPlayerManager.mediaPlayer != null) {
            MediaPlayer musicService = MusicPlayerManager.mediaPlayer;
            if (musicService != null && musicService.isPlaying()) {
                MusicPlayerManager.togglePlayPause(this);
            }
        }

        // Any earlier session is released before a new one is made, so only one session from this
        // screen is active. MusicActivity is named as the media button receiver component.
        ComponentName eventReceiver = new ComponentName(getPackageName(), MusicActivity.class.getName());
        if (mediaSession != null) {
            mediaSession.release();
        }
        mediaSession = new MediaSessionCompat(this, "Music2Service", eventReceiver, null);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // The session always reports paused at position 0 with play/pause as its only action,
        // whatever the player is actually doing.
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 0, 0, SystemClock.elapsedRealtime()).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE).build());
        mediaSession.setCallback(mediaButtonCallback, null);
        mediaSession.setActive(true);

    }

    /**
     * Initialised with the activity instance, so preparePlayback always passes a non-null
     * callback.
     */
    public MediaSessionCompat.Callback mediaButtonCallback =
            new MediaSessionCompat.Callback() {
                @Override
                public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                    // Acts on the first key-down of each press only, so repeats and key-ups fall
                    // through and return false. Any such first key-down is reported as handled.
                    if (Intent.ACTION_MEDIA_BUTTON.equals(mediaButtonEvent.getAction())) {
                        KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                        if (event == null) {
                            return super.onMediaButtonEvent(mediaButtonEvent);
                        }

                        int keycode = event.getKeyCode();
                        int action = event.getAction();
                        if (event.getRepeatCount() == 0 && action == KeyEvent.ACTION_DOWN) {
                            switch (keycode) {
                                // Next and previous are consumed without any effect, so they don't
                                // reach another player.
                                case KeyEvent.KEYCODE_MEDIA_NEXT:
                                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                    break;
                                // Play, pause and play/pause all toggle the current state rather
                                // than forcing one.
                                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                                case KeyEvent.KEYCODE_MEDIA_PLAY:
                                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                    try {
                                        if (player.isPlaying()) {
                                            player.pause();
                                            playPauseImage.setImageResource(R.drawable.music_play_img);
                                        } else {
                                            player.play();
                                            playPauseImage.setImageResource(R.drawable.music_pause_img);
                                        }
                                    } catch (Exception e) {
                                    }
                                    break;
                            }
                            return true;
                        }
                    }
                    return false;
                }
            };

    /**
     * Watches system settings for changes and re-reads the music stream volume each time. An
     * outside change, such as the hardware keys, then moves the on-screen bar, and through its
     * listener the icons too.
     */
    public class VolumeObserver extends ContentObserver {
        public Context context;

        public VolumeObserver(Context c, Handler handler) {
            super(handler);
            context = c;

            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The starting volume is read at construction, so the first change is compared against
            // the level when the screen opened. requireNonNull throws if the audio service is
            // missing.
            lastVolume = Objects.requireNonNull(audio).getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        public int lastVolume;

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = Objects.requireNonNull(audio).getStreamVolume(AudioManager.STREAM_MUSIC);

            // lastVolume moves only when the level really changed, but the bar is set from the
            // live volume on every notification.
            int delta = lastVolume - currentVolume;

            if (delta > 0 || delta < 0) {
                lastVolume = currentVolume;
            }
            volumeView.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    /**
     * The seek bar position and finger X at finger-down, which the horizontal swipe offset is
     * added to.
     */
    public int startSeekPosition;
    public float seekStartX;

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses the video, and nothing here resumes it automatically on
        // return.
        if (player != null) {
            player.pause();
        }

        // The "P" flag in the "jems" store is false while this screen is paused and true again
        // after onResume. apply writes it in the background.
        getSharedPreferences("jems", MODE_PRIVATE).edit().putBoolean("P", false).apply();

    }

    @Override
    public void onResume() {
        super.onResume();
        getSharedPreferences("jems", MODE_PRIVATE).edit().putBoolean("P", true).apply();
        if (playerView != null) {
            // Asks the player view to redraw on return, so the frame is painted again after the
            // screen comes back.
            playerView.invalidate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player this screen built, through ownPlayer rather than the static field
        // that a newer screen may have replaced.
        if (ownPlayer!=null){
            ownPlayer.release();
        }
        if (mediaSession != null) {
            mediaSession.release();
        }
        // Each registration in onCreate is undone here: the media session, the settings observer
        // and the cast session listener.
        getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
        CastDialog.mCastContext.getSessionManager().removeSessionManagerListener(sessionListener);
        // Only the latest player is cleared, so the media keys and the headset go back to the
        // music once it is gone.
        if (instance == this) {
            instance = null;
        }

    }
}
