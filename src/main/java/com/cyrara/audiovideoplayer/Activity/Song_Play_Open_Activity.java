/*
 * Shows the now-playing screen. It binds to Music2Service, shows the service's static playback
 * fields in the controls, and sends play, pause, next, previous and seek actions back to the
 * service. Most state is kept in one SharedPreferences file: onCreate reads it first (song list,
 * favourites, playlists, shuffle and repeat flags, equalizer mode and switch), and the click
 * handlers write it back after each change. Equalizer bands, bass strength and presets are read
 * from and written to the shared AudioEffectState, so their values carry over to later creations
 * of this screen. One bottom sheet hosts three panels (equalizer, sleep timer and add to
 * playlist), two nested adapters fill the song list and the playlist strip, and a content observer
 * keeps the volume bar matched to the system music volume.
 */
package com.cyrara.audiovideoplayer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.k.g_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.model.All_Song_Model;
import com.cyrara.audiovideoplayer.model.Creation_Interface;
import com.cyrara.audiovideoplayer.musicss.AppOpenManager;
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs;
import com.cyrara.audiovideoplayer.services.Music2Service;

import d.c.a.b_2;
import d.g.d.j_2;
import app.player.core.listener.CancelPlaylistDialogListener;
import app.player.core.listener.CreatePlaylistClickListener;
import app.player.core.listener.FavouriteListTypeToken;
import app.player.core.listener.PlaylistItemClickListener;
import app.player.core.listener.SleepTimerOkClickListener;
import app.player.core.listener.SongAddToPlaylistClickListener;
import app.player.core.listener.SongDeleteClickListener;
import app.player.core.listener.SongFavClickListener;
import app.player.core.listener.SongInfoClickListener;
import app.player.core.listener.SongItemClickListener;
import app.player.core.listener.SongMenuClickListener;
import app.player.core.listener.SongShareClickListener;
import app.player.core.listener.SongUnfavClickListener;
import app.player.core.media.FileScanner;
import app.player.core.util.AudioEffectState;
import app.player.core.util.SwipeDetector;
import app.player.core.util.ViewClickListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Static fields such as instance, songAdapter, musicService and the static views are shared by any
 * code that reads them, and they keep their last values after the activity is destroyed until the
 * next creation overwrites them.
 */
public class Song_Play_Open_Activity extends g_2 {

    public static long timerStartTime;
    public static long timerEndTime;
    /**
     * Assigned in onCreate to the newest created screen and not cleared anywhere in this class,
     * onDestroy included.
     */
    public static Song_Play_Open_Activity instance;
    /**
     * The file that onActivityResult deletes on request 404 with RESULT_OK. It must already hold
     * that file when the result arrives, and deletePosition must hold the file's index in
     * songList.
     */
    public static File deletedSongFile;
    public static ImageView songThumbImage;
    public static TextView endTimeText;
    public static LinearLayout favouriteLayout;
    public static LinearLayout unfavouriteLayout;
    /**
     * Taken from the "song_position" extra, or 0 when the extra is absent. The play handler passes
     * it to handlePlayAction when playback resumes.
     */
    public static int songPosition;
    /**
     * Used by the play, next, previous, seek and sleep-timer handlers. Only the progress bar
     * listener checks it for null first; the other handlers call it directly.
     */
    public static Music2Service musicService;
    /**
     * Static, so it outlives this instance. setupSongList replaces it on each creation. The next
     * and previous handlers and onActivityResult notify it only when it is non-null.
     */
    public static SongAdapter songAdapter;
    public static TextView sleepTimerText;
    public static ProgressBar progressBar;
    public static long sleepHours;
    public static long sleepMinutes;
    public static long sleepSeconds;
    public static long hourMillis;
    public static long minuteMillis;
    public static long secondMillis;
    public static long totalMillis;

    public RelativeLayout atpMainLayout;
    public File currentFile;
    public RelativeLayout equalizerLayout;
    /**
     * Set to 5 in onCreate, which matches the five band seek bars in the layout and the length of
     * bandSeekBars.
     */
    public short numberOfBands;
    public RelativeLayout sleepTimerLayout;
    public ImageView equalizerSwitch;
    public RelativeLayout stTimingLayout;
    public String songName;
    /**
     * Holds each band's level minus minBandLevel, which is the same value as that band's seek bar
     * progress. It is written on setup, on every drag and by applyEqualizerPreset.
     */
    public float[] bandLevelProgress;
    public String songAuthor;
    public String songPath;
    public SeekBar bassSeekBar;
    public String songSize;
    public TextView bassBoosterText;
    public String songDate;
    /**
     * Lower end of the band level range, read once in onCreate. It stays 0 if reading the range
     * throws.
     */
    public short minBandLevel;
    public String songFormat;
    /**
     * Upper end of the same range. The bar max is maxBandLevel - minBandLevel, so a range of -1500
     * to 1500 gives bars of 0 to 3000.
     */
    public short maxBandLevel;
    public String folderName;
    public TextView customText;
    public String albumName;
    public TextView normalText;
    public String timeStamp;
    public TextView danceText;
    public long songId;
    public TextView flatText;
    public long lastSongId;
    public TextView folkText;
    public int songIndex;
    public TextView heavyText;
    public long songDuration;
    public TextView hipHopText;
    public ImageView stResetImage;
    public TextView jazzText;
    public ImageView stCancelImage;
    public TextView popText;
    public RecyclerView atpRecycler;
    public TextView rockText;
    public RecyclerView songRecycler;
    public DrawerLayout drawerLayout;
    public ImageView atpImage;
    public NavigationView navigationView;
    public ImageView songSliderImage;
    public View navigationContentView;
    public ImageView showSliderImage;
    public PopupWindow popupWindow;
    public Animation slideAnimation;
    public AlertDialog.Builder optionDialogBuilder;
    public LinearLayout topLinearLayout;
    public AlertDialog optionDialog;
    public ImageView shuffleImage;
    public LinearLayout middleLinearLayout;
    /**
     * Index into songList that onActivityResult removes after a confirmed delete. It has to refer
     * to the same song as deletedSongFile.
     */
    public int deletePosition;
    public ImageView prevImage;
    public ConstraintLayout mainConstraintLayout;
    public Intent openIntent;
    public ImageView playImage;
    /**
     * One sheet shared by the equalizer, sleep timer and add-to-playlist panels. All three buttons
     * read its H value and call L on it, so the open or closed state is common to all panels.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public HorizontalScrollView equalizerScroll;
    /**
     * Together with clickIntervalMs this debounces the next and previous buttons. clickIntervalMs
     * starts at 0, so the first press always goes through. After that both handlers set it to 1000
     * ms, so a press 400 ms after the last accepted one returns early and a press 1200 ms after it
     * goes through.
     */
    public long lastClickTime;
    public long clickIntervalMs;
    public TextView lyricsText;
    public AudioManager audioManager;
    public VolumeObserver volumeObserver;
    public boolean serviceBound;
    public ImageView nextImage;
    public Intent serviceIntent;
    /**
     * Made visible while the equalizer is off and hidden while it is on, both in onCreate and in
     * the switch handler.
     */
    public RelativeLayout clickBlockLayout;
    public ImageView repeatImage;
    /**
     * Assigned in onCreate before any helper that reads it. Handlers and adapters read it later
     * without checks.
     */
    public SharedPreferences preferences;
    public ImageView addToPlaylistImage;
    /**
     * Replaced by updateFavouriteButtons and by every SongAdapter bind. setupSongList,
     * setupPlaylistList and onActivityResult use whichever instance is current at that moment.
     */
    public j_2 gson;
    public ImageView equalizerImage;
    public ImageView sleepTimerImage;
    public TextView songNameText;
    public TextView songArtistText;
    /**
     * A new Handler is created on every panel close and only the latest one is kept, so
     * removeCallbacks can reach only the runnable posted most recently.
     */
    public Handler uiHandler;
    public TextView startTimeText;
    /**
     * Value of the "check_activity" extra. When it is non-zero, onCreate sets the play icon from
     * the state of Music2Service.mediaPlayer.
     */
    public int launchSource;
    public TextView addToPlaylistText;
    public int hourFirst;
    public TextView equalizerText;
    public int hourSecond;
    public TextView stTimerText;
    public int minuteFirst;
    public TextView sleepTimerLabelText;
    public int minuteSecond;
    public SeekBar volumeSeekBar;
    public int secondFirst;
    public SeekBar progressSeekBar;
    public int secondSecond;
    public LinearLayout equalizerButton;
    public AlertDialog.Builder dialogBuilder;
    public LinearLayout sleepTimerButton;
    public AlertDialog dialog;
    public LinearLayout addToPlaylistButton;
    public PlaylistAdapter playlistAdapter;
    /**
     * Loaded from "inside_song" by setupSongList. onCreate reads songList.get(0) and indexes the
     * list by stored positions, so an empty list throws wherever those reads are not wrapped in
     * try.
     */
    public List<All_Song_Model> songList = new ArrayList<>();
    /**
     * Reloaded from "courses_favourite" by updateFavouriteButtons and by every SongAdapter bind,
     * and each reload replaces the in-memory contents.
     */
    public List<All_Song_Model> favouriteList = new ArrayList<>();
    public List<All_Song_Model> playlistList = new ArrayList<>();
    public List<All_Song_Model> tempSongList = new ArrayList<>();
    public ArrayList<All_Song_Model> recentList = new ArrayList<>();
    /**
     * Inverted flag: true means shuffle is off and false means it is on, as the toasts and icons
     * in the shuffle handler show. It is saved as "check_suffle_value" with a default of true.
     */
    public boolean checkShuffleValue = true;
    /**
     * Inverted in the same way as the shuffle flag: true means repeat is off. It is saved as
     * "check_repeat_value" with a default of true.
     */
    public boolean checkRepeatValue = true;
    /**
     * Posted 500 ms after a panel closes to show showSliderImage again. It is replaced on every
     * close.
     */
    public Runnable hideSlideRunnable = null;
    /**
     * Mirrors the stored "equalizer_valur" value. Only the equalizer switch flips it, and the
     * switch then saves it through setEqualizerEnabled or syncEqualizerEnabled.
     */
    public boolean equalizerEnabled = false;
    /**
     * Filled in onCreate with the five layout bars, indexed by band. applyEqualizerPreset sets
     * their progress through this array.
     */
    public SeekBar[] bandSeekBars = new SeekBar[5];
    /**
     * The same instance is passed to bindService in onCreate and to unbindService in onDestroy;
     * unbinding needs the same object that was bound.
     */
    public ServiceConnection serviceConnection = new Song_Play_Open_Activity$ServiceConnection(this);

    /**
     * Builds the screen in a fixed order. First the views, then preferences and the gson field,
     * then the service binding and the volume bar, then the intent extras and stored overrides,
     * then the song list, favourites and playlists, and only then the labels and seek bar maxima
     * that read songList. preferences must be assigned before setupSongList,
     * updateFavouriteButtons, setupPlaylistList and updateEqualizerPresetColors run, because each
     * of them reads it. Listeners are attached after the bass and band values are restored, so
     * those setProgress calls do not reach them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_play_open);
        // Set to true on entry; nothing in this class sets it back.
        AppOpenManager.doNotDisplayAd = true;
        instance = this;
        equalizerSwitch = findViewById(R.id.equalizer_switch);
        songSliderImage = findViewById(R.id.song_open_slider_img);
        showSliderImage = findViewById(R.id.show_slider_open_img);
        progressBar = findViewById(R.id.progressbar_of_st);
        lyricsText = findViewById(R.id.lyrics);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_left_anim);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right_anim);
        // Only the top-to-bottom animation is kept. The three swipe handlers play it when a panel
        // is swiped away.
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_bottom_anim);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top_anim);


        songThumbImage = findViewById(R.id.song_open_thumb_img);
        shuffleImage = findViewById(R.id.song_open_suffle_img);
        prevImage = findViewById(R.id.song_open_prev_img);
        playImage = findViewById(R.id.song_open_play_img);
        nextImage = findViewById(R.id.song_open_next_img);
        repeatImage = findViewById(R.id.song_open_repeat_img);
        addToPlaylistImage = findViewById(R.id.song_addto_p_img);
        addToPlaylistText = findViewById(R.id.song_addto_p_txt);
        equalizerImage = findViewById(R.id.song_equi_img);
        equalizerText = findViewById(R.id.song_equi_txt);
        sleepTimerImage = findViewById(R.id.song_st_img);
        stTimerText = findViewById(R.id.song_st_txt);
        sleepTimerLabelText = findViewById(R.id.song_sleep_timer_txt1);
        songNameText = findViewById(R.id.song_open_name_txt);
        songArtistText = findViewById(R.id.song_open_artist_name);
        startTimeText = findViewById(R.id.song_open_start_time);
        endTimeText = findViewById(R.id.song_open_end_time);
        progressSeekBar = findViewById(R.id.song_open_seekbar);
        volumeSeekBar = findViewById(R.id.song_open_volume_seekbar);
        equalizerButton = findViewById(R.id.song_equalizer_linear);
        sleepTimerButton = findViewById(R.id.song_st_linear);
        addToPlaylistButton = findViewById(R.id.song_addtop_linear);
        favouriteLayout = findViewById(R.id.song_fav_linear);
        unfavouriteLayout = findViewById(R.id.song_unfav_linear);
        atpMainLayout = findViewById(R.id.song_atp_main_relative);
        equalizerLayout = findViewById(R.id.song_equilizer_relative);
        sleepTimerLayout = findViewById(R.id.song_st_relative);
        stTimingLayout = findViewById(R.id.st_timing_linear);
        topLinearLayout=findViewById(R.id.linearLayout2);
        middleLinearLayout=findViewById(R.id.linearLayout_middle);
        mainConstraintLayout=findViewById(R.id.main_constrain);

        atpRecycler = findViewById(R.id.song_open_atp_recycler);
        songRecycler = findViewById(R.id.song_open_song_recycler);
        atpImage = findViewById(R.id.song_open_atp_img);


        customText=findViewById(R.id.custom_txt);
        normalText=findViewById(R.id.normal_txt);
        danceText=findViewById(R.id.dance_txt);
        flatText=findViewById(R.id.flat_txt);
        folkText=findViewById(R.id.folk_txt);
        heavyText=findViewById(R.id.heavy_txt);
        hipHopText=findViewById(R.id.hip_hop_txt);
        jazzText=findViewById(R.id.jazz_txt);
        popText=findViewById(R.id.pop_txt);
        rockText=findViewById(R.id.rock_txt);

        equalizerScroll = findViewById(R.id.horizontalScrollView_eqi);

        sleepTimerText = findViewById(R.id.song_sleep_timer_txt);

        bassSeekBar = findViewById(R.id.bassController);
        bassBoosterText = findViewById(R.id.bassBooster_txt);

        clickBlockLayout = findViewById(R.id.cl_Click);

        stResetImage = findViewById(R.id.st_reset_img);
        stCancelImage = findViewById(R.id.st_cancel_img);

        bottomSheetBehavior = BottomSheetBehavior.G(findViewById(R.id.bottom_sheet_equ));

        // Every key read or written in this class lives in this single private file.
        preferences = getSharedPreferences("mySharedPreference", MODE_PRIVATE);
        gson = new j_2();

        // Restores the equalizer switch icon and the click-block overlay from the saved switch
        // state, which defaults to off.
        equalizerEnabled = preferences.getBoolean("equalizer_valur", false);

        if (equalizerEnabled) {
            equalizerSwitch.setImageResource(R.drawable.equalizer_switch_on_img);
            clickBlockLayout.setVisibility(View.GONE);
        } else {
            equalizerSwitch.setImageResource(R.drawable.equalizer_switch_off_img);
            clickBlockLayout.setVisibility(View.VISIBLE);
        }

        songNameText.setSelected(true);
        songArtistText.setSelected(true);

        serviceIntent = new Intent(Song_Play_Open_Activity.this, Music2Service.class);

        serviceIntent.putExtra("inputExtra", "Music_player start");

        // bindService returns before the connection is made, so the connection callback runs after
        // onCreate. BIND_AUTO_CREATE starts the service if it is not running, and the binding
        // lasts until unbindService in onDestroy.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The bar covers the music stream's own range, so its progress can be passed straight to
        // setStreamVolume. For example, a stream ranging from 0 to 15 gives a bar from 0 to 15.
        // setMin exists only from API 28; on older versions the bar's minimum stays 0.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            volumeSeekBar.setMin(audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC));
        }
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));


        Intent intent = getIntent();

        // These extras describe the song that opened the screen. Missing string extras come back
        // null and missing numeric extras come back 0.
        songName = intent.getStringExtra("song_name");
        songAuthor = intent.getStringExtra("song_author");
        songPath = intent.getStringExtra("song_path");
        songDuration = intent.getLongExtra("song_duration", 0);
        songId = intent.getLongExtra("song_id",0);
        songIndex = intent.getIntExtra("s_id",0);
        songDate = intent.getStringExtra("song_date");
        timeStamp = intent.getStringExtra("song_timeStamp");
        folderName = intent.getStringExtra("song_folderName");
        albumName = intent.getStringExtra("song_albumName");
        songSize = intent.getStringExtra("song_size");
        songFormat = intent.getStringExtra("song_formate");
        songPosition = intent.getIntExtra("song_position", 0);
        launchSource = intent.getIntExtra("check_activity", 0);


        // Both flags default to true, which means off.
        checkShuffleValue = preferences.getBoolean("check_suffle_value", true);
        checkRepeatValue = preferences.getBoolean("check_repeat_value", true);


        // A path stored under "song_path_111" replaces the one from the intent; the intent value
        // is used only when nothing is stored there.
        songPath = preferences.getString("song_path_111", songPath);

        // The stored "song_position_111" (0 if absent) only decides where the list starts. This
        // call must come before the reads of songList further down.
        setupSongList(preferences.getInt("song_position_111", 0));
        // Needs songPath from the lines above to decide whether to show the add or the remove
        // control.
        updateFavouriteButtons();

        setupPlaylistList();

        updateEqualizerPresetColors();

        // replaces every registered bottom sheet callback with an empty one
        BottomSheetBehavior.c_2 bottomSheetCallback = new BottomSheetBehavior.c_2() {};
        Log.w("BottomSheetBehavior",
                "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
        bottomSheetBehavior.R.clear();
        bottomSheetBehavior.R.add(bottomSheetCallback);

        navigationView = findViewById(R.id.nav_view);
        navigationContentView = navigationView.m.b.getChildAt(0);
        // A null tint list makes the drawer's item icons keep their own colours.
        navigationView.setItemIconTintList(null);


        drawerLayout = findViewById(R.id.drawer_layout);

        // The pressed icon marks the "on" state, which is the flag being false.
        if (!(checkShuffleValue)) {
            shuffleImage.setImageResource(R.drawable.suffle_press_img);
        } else {
            shuffleImage.setImageResource(R.drawable.music_suffle_img);
        }

        if (!(checkRepeatValue)) {
            repeatImage.setImageResource(R.drawable.repeat_press_img);
        } else {
            repeatImage.setImageResource(R.drawable.music_repeat_img);
        }


        // The service's static song name is used when it is set. Otherwise the first stored song
        // is shown, which throws if songList is empty.
        if (Music2Service.songName != null) {
            songNameText.setText(Music2Service.songName);
            songArtistText.setText(Music2Service.songAuthor);
        } else {
            songNameText.setText(songList.get(0).getSong_song_name());
            songArtistText.setText(songList.get(0).getSong_author_name());
        }

        // Shown as the stored text. The default is used only when "song_ending_time" is missing.
        String duration = preferences.getString("song_ending_time", "3.34");

        endTimeText.setText(duration);


        // Any failure while loading the art is caught, including an empty list or a null path, and
        // the thumbnail is left as it was.
        try {

            b_2.e(Song_Play_Open_Activity.this).n(FileScanner.getAlbumArt(new File(songList.get(0).getSong_path()),
                    Song_Play_Open_Activity.this)).b().l(R.drawable.music_plc_img).D(songThumbImage);

        } catch (Exception e) {

        }

        if (launchSource != 0) {

            if (uiHandler != null) {
                uiHandler.removeCallbacks(hideSlideRunnable);
            }

            // When Music2Service.mediaPlayer is null, the play icon is left as it was inflated.
            if (Music2Service.mediaPlayer != null) {
                if (Music2Service.mediaPlayer.isPlaying()) {
                    playImage.setImageResource(R.drawable.music_pause_img);
                } else {
                    playImage.setImageResource(R.drawable.music_play_img);
                }
            }
        }

        // "seek_possss" is treated as an index into songList and copied to "current_position".
        int seek_pos = preferences.getInt("seek_possss", 0);
        preferences.edit().putInt("current_position", seek_pos).apply();


        preferences.edit().putString("current_song_path", songPath).apply();
        try {
            // Seek bar units are 100 ms, so a 180000 ms song gives a max of 1800. An out-of-range
            // index is caught and leaves the max unchanged.
            progressSeekBar.setMax((int) (songList.get(seek_pos).getS_duration() / 100));
        } catch (Exception e) {
        }


        // When the service has a current path, the entry with that path overrides the index stored
        // above. The loop does not stop at the first match, so with duplicate paths the last match
        // is the one saved.
        if (Music2Service.currentPath != null) {
            for (int j = 0; j < songList.size(); j++) {
                if (Music2Service.currentPath.equals(songList.get(j).getSong_path())) {

                    preferences.edit().putInt("current_position", j).apply();

                    try {
                        progressSeekBar.setMax((int) (songList.get(j).getS_duration() / 100));
                    } catch (Exception e) {
                    }
                }
            }
        }

        int seekBar = 0;

        // The band loop below sets AudioEffectState.initialized. On the first creation, before
        // that happens, bass strength is read from the effect itself; later creations use the
        // cached bassStrength. Strength maps to progress as strength * 19 / 1000 with integer
        // division, so 1000 gives 19 and 526 gives 9.
        if (!AudioEffectState.initialized) {
            BassBoost bs = AudioEffectState.bassBoost;
            if (bs != null) {
                try {
                    seekBar = bs.getRoundedStrength() * 19 / 1000;
                } catch (Exception localException1) {
                    localException1.printStackTrace();
                }
            }
            PresetReverb pr = AudioEffectState.reverb;
            if (pr != null) {
                try {
                    pr.getPreset();
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
            }

            // A strength that maps to 0 is shown as progress 1. No listener is attached yet, so
            // this does not change the effect.
            if (seekBar != 0) {
                bassSeekBar.setProgress(seekBar);
            } else {
                bassSeekBar.setProgress(1);
            }
        } else {
            seekBar = AudioEffectState.bassStrength * 19 / 1000;
            if (seekBar != 0) {
                bassSeekBar.setProgress(seekBar);
            } else {
                bassSeekBar.setProgress(1);
            }
        }



        // The band count is fixed here instead of being read from the effect, so exactly five bars
        // are used whatever the effect reports.
        numberOfBands = 5;

        bandLevelProgress = (new float[numberOfBands]);

        // If the range can't be read, both values stay 0 and every band bar gets a max of 0.
        try {
            minBandLevel = AudioEffectState.equalizer.getBandLevelRange()[0];
            maxBandLevel = AudioEffectState.equalizer.getBandLevelRange()[1];
        } catch (Exception e) {
        }

        // For each of the five bands: pick its layout seek bar, set the bar's range to the level
        // range, restore its progress, then attach a listener that sends drags to the effect.
        for (short i = 0; i < numberOfBands; i++) {
            TextView freqTextView = new TextView(this);
            freqTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            try {
                freqTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                freqTextView.setTextColor(Color.parseColor("#FFFFFF"));
                freqTextView.setText((AudioEffectState.equalizer.getCenterFreq(i) / 1000) + "Hz");
                LinearLayout llmax = new LinearLayout(this);
                llmax.setOrientation(LinearLayout.VERTICAL);
                TextView mlevel;
                mlevel = new TextView(this);
                mlevel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

                mlevel.setTextColor(Color.parseColor("#FFFFFF"));
                mlevel.setText(minBandLevel/ 100 + "dB");
                TextView tvmax = new TextView(this);
                mlevel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tvmax.setTextColor(Color.parseColor("#FFFFFF"));
                tvmax.setText(maxBandLevel / 100 + "dB");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1.0f;
            } catch (Exception e) {
            }

            // The switch replaces the new SeekBar with this band's layout bar. The loop bound
            // keeps i within 0 to 4, so a case always matches.
            SeekBar bar = new SeekBar(this);
            new TextView(this);
            switch (i) {
                case (0): {
                    bar = findViewById(R.id.seekBar1);
                }
                break;
                case (1): {
                    bar = findViewById(R.id.seekBar2);
                }
                break;
                case (2): {
                    bar = findViewById(R.id.seekBar3);
                }
                break;
                case (3): {
                    bar = findViewById(R.id.seekBar4);
                }
                break;
                case (4): {
                    bar = findViewById(R.id.seekBar5);
                }
                break;
            }

            final short finalIndex = i;

            bandSeekBars[i] = bar;
            // setId replaces the layout id with the band index 0 to 4, and the listener uses that
            // id as an array index. After this the bars can no longer be found by their
            // R.id.seekBar ids.
            bar.setId(i);
            // Progress is the level's offset from the minimum. For a range of -1500 to 1500 the
            // bar spans 0 to 3000, and level 0 sits at progress 1500.
            bar.setMax(maxBandLevel - minBandLevel);

            // Later creations restore from the cached AudioEffectState.bandLevels. The first
            // creation reads each band from the effect, caches it and sets initialized. If the
            // effect throws, the flag stays false and the bar keeps its default progress.
            if (AudioEffectState.initialized) {
                bandLevelProgress[i] = AudioEffectState.bandLevels[i] - minBandLevel;
                bar.setProgress(AudioEffectState.bandLevels[i] - minBandLevel);
            } else {
                try {
                    bandLevelProgress[i] = AudioEffectState.equalizer.getBandLevel(i) - minBandLevel;
                    bar.setProgress(AudioEffectState.equalizer.getBandLevel(i) - minBandLevel);
                    AudioEffectState.bandLevels[i] = AudioEffectState.equalizer.getBandLevel(i);
                    AudioEffectState.initialized = true;
                } catch (Exception e) {

                }
            }

            // This listener also runs for setProgress calls made after it is attached, such as
            // those in applyEqualizerPreset. In that case it writes the same level back to the
            // effect.
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Maps progress back to a level: with a minimum of -1500, progress 1800 sets
                    // 300. The new level is then stored in three places: as an offset, in the
                    // AudioEffectState.bandLevels cache and in AudioEffectState.state.
                    // seekBar.getId() equals finalIndex because of the setId call above.
                    AudioEffectState.equalizer.setBandLevel(finalIndex, (short)(minBandLevel + progress));

                    bandLevelProgress[seekBar.getId()] = AudioEffectState.equalizer.getBandLevel(finalIndex) - minBandLevel;
                    AudioEffectState.bandLevels[seekBar.getId()] = minBandLevel + progress;
                    AudioEffectState.state.bandLevels[seekBar.getId()] = progress + minBandLevel;

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Touching any band switches to custom mode: presetIndex becomes 0, the custom
                    // label is highlighted and mode 0 is saved, so updateEqualizerPresetColors
                    // restores that highlight on the next creation.
                    AudioEffectState.presetIndex = 0;

                    // The scroll view clamps a negative x, so this moves the preset strip back to
                    // its left end.
                    equalizerScroll.scrollTo(-350, 0);
                    customText.setTextColor(Color.parseColor("#000000"));
                    normalText.setTextColor(Color.parseColor("#FFFFFF"));
                    danceText.setTextColor(Color.parseColor("#FFFFFF"));
                    flatText.setTextColor(Color.parseColor("#FFFFFF"));
                    folkText.setTextColor(Color.parseColor("#FFFFFF"));
                    heavyText.setTextColor(Color.parseColor("#FFFFFF"));
                    hipHopText.setTextColor(Color.parseColor("#FFFFFF"));
                    jazzText.setTextColor(Color.parseColor("#FFFFFF"));
                    popText.setTextColor(Color.parseColor("#FFFFFF"));
                    rockText.setTextColor(Color.parseColor("#FFFFFF"));

                    customText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_green_bg));
                    normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                    danceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                    flatText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                    folkText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                    heavyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                    hipHopText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                    jazzText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                    popText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                    rockText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));

                    preferences.edit().putInt("equilizer_select_mode", 0).apply();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }



        // Chooses by the current player state: pause through the service, or resume through
        // handlePlayAction with songPosition. Music2Service.mediaPlayer is read here without a
        // null check.
        playImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {

                if (Music2Service.mediaPlayer.isPlaying()) {
                    musicService.pausePlayback();
                    playImage.setImageResource(R.drawable.music_play_img);
                } else {
                    musicService.handlePlayAction(1, songPosition);
                    playImage.setImageResource(R.drawable.music_pause_img);
                }

                // Both video screens are stopped through their static fields on every press,
                // whether music is being paused or resumed. If either screen's fields are not set,
                // the exception is caught and ignored.
                try {
                    Video_Play_Open_Activity.player.J();
                    Video_Play_Open_Activity.playPauseImage.setImageResource(R.drawable.music_play_img);
                } catch (Exception e) {

                }


                try {
                    TrimmedVideoViewActivity.videoView.pause();
                    TrimmedVideoViewActivity.playPauseButton.setImageResource(R.drawable.music_play_img);
                } catch (Exception e) {

                }
            }
        });

        nextImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {

                long currentClickTime = System.currentTimeMillis();

                if((currentClickTime - lastClickTime) < clickIntervalMs){
                    return;
                }

                // Advances with the fixed arguments 11, true and 0, then redraws the list so the
                // playing-row highlight moves to the new song.
                musicService.playNextSong(11, true, 0);

                if (songAdapter != null) {
                    songAdapter.notifyDataSetChanged();

                }

                // The position is passed to songRecycler.k0 only when shuffle is off (flag true)
                // and the service's current position is not 0.
                if (checkShuffleValue){
                    if(Music2Service.currentPosition != 0)
                        songRecycler.k0(Music2Service.currentPosition);

                }
                // updateFavouriteButtons re-reads "song_path_111", so the controls follow the new
                // song only if that key already holds its path.
                updateFavouriteButtons();

                lastClickTime = System.currentTimeMillis();
                clickIntervalMs = 1000;
            }
        });

        prevImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {

                long currentClickTime = System.currentTimeMillis();

                if((currentClickTime - lastClickTime) < clickIntervalMs){
                    return;
                }

                musicService.playPreviousSong();

                if (songAdapter != null) {
                    songAdapter.notifyDataSetChanged();
                }

                // Unlike the next button, this passes the position to k0 whatever the shuffle flag
                // is, and skips it only for position 0.
                if(Music2Service.currentPosition != 0)
                    songRecycler.k0(Music2Service.currentPosition);

                updateFavouriteButtons();

                lastClickTime = System.currentTimeMillis();
                clickIntervalMs = 1000;

            }
        });


        shuffleImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {

                        // Turning shuffle on (flag set to false) also forces repeat off, so these
                        // two buttons never leave both on at once.
                        if (checkShuffleValue) {

                    Toast.makeText(Song_Play_Open_Activity.this, "Shuffle on!", Toast.LENGTH_SHORT).show();

                    checkShuffleValue = false;

                    preferences.edit().putBoolean("check_suffle_value", checkShuffleValue).apply();

                    shuffleImage.setImageResource(R.drawable.suffle_press_img);

                    if(!checkRepeatValue){
                        checkRepeatValue = true;

                        preferences.edit().putBoolean("check_repeat_value", checkRepeatValue).apply();
                        repeatImage.setImageResource(R.drawable.music_repeat_img);
                    }

                        } else {
                    Toast.makeText(Song_Play_Open_Activity.this, "Shuffle off!", Toast.LENGTH_SHORT).show();
                    checkShuffleValue = true;
                    preferences.edit().putBoolean("check_suffle_value", checkShuffleValue).apply();
                    shuffleImage.setImageResource(R.drawable.music_suffle_img);
                }

                // Collections.shuffle on Arrays.asList rearranges the backing array itself, so
                // numbers ends up shuffled. With three songs it might become [2, 0, 1], which
                // gives songs 2, 0 and 1 in that order.
                Integer[] numbers = new Integer[songList.size()];
                for (int i = 0; i < songList.size(); i++) {
                    numbers[i] = i;
                }

                Collections.shuffle(Arrays.asList(numbers));

                ArrayList<All_Song_Model> shuffledList = new ArrayList<>();

                for (int i = 0; i < songList.size(); i++) {
                    shuffledList.add(songList.get(numbers[i]));
                }

                // A new random order is saved as "suffle_song_list" on every press, including when
                // shuffle is being turned off.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("suffle_song_list", new j_2().f(shuffledList));
                editor.apply();


            }
        });

        repeatImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {

                // Mirror of the shuffle handler: turning repeat on (flag set to false) turns
                // shuffle off and updates its icon and stored flag.
                if (checkRepeatValue) {

                    Toast.makeText(Song_Play_Open_Activity.this, "Repeat on!", Toast.LENGTH_SHORT).show();

                    checkRepeatValue = false;

                    preferences.edit().putBoolean("check_repeat_value", checkRepeatValue).apply();

                    repeatImage.setImageResource(R.drawable.repeat_press_img);

                    if(!checkShuffleValue){
                        checkShuffleValue = true;

                        preferences.edit().putBoolean("check_suffle_value", checkShuffleValue).apply();

                        shuffleImage.setImageResource(R.drawable.music_suffle_img);
                    }

                } else {
                    Toast.makeText(Song_Play_Open_Activity.this, "Repeat off!", Toast.LENGTH_SHORT).show();
                    checkRepeatValue = true;
                    preferences.edit().putBoolean("check_repeat_value", checkRepeatValue).apply();
                    repeatImage.setImageResource(R.drawable.music_repeat_img);
                }
                preferences.getBoolean("check_repeat_value", true);
            }
        });

        // bottom sheet states: 3 = expanded, 4 = collapsed, 5 = hidden
        equalizerButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {


                // Any H value other than 5 or 4 takes the close branch. The three panel buttons
                // share this sheet, so pressing this button while another panel is open also
                // closes the sheet, and only this panel's own view is hidden.
                if (bottomSheetBehavior.H != 5 && bottomSheetBehavior.H != 4) {

                    bottomSheetBehavior.L(5);

                    equalizerLayout.setVisibility(View.GONE);

                    equalizerImage.setImageResource(R.drawable.song_equilizer_img);
                    equalizerText.setTextColor(Color.parseColor("#8A8585"));

                    // The slider image comes back 500 ms after the sheet closes; opening the sheet
                    // hides it straight away.
                    uiHandler = new Handler();
                    hideSlideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            showSliderImage.setVisibility(View.VISIBLE);
                        }
                    };
                    uiHandler.postDelayed(hideSlideRunnable, 500);


                } else {

                    // Opening shows only the equalizer panel and highlights its button, and the
                    // other two buttons go back to their inactive icon and #8A8585 text.
                    bottomSheetBehavior.L(3);

                    equalizerLayout.setVisibility(View.VISIBLE);
                    sleepTimerLayout.setVisibility(View.GONE);
                    atpMainLayout.setVisibility(View.GONE);

                    equalizerImage.setImageResource(R.drawable.song_equilizer_green_img);
                    equalizerText.setTextColor(Color.parseColor("#FFFFFF"));

                    addToPlaylistImage.setImageResource(R.drawable.song_addto_p_img);
                    addToPlaylistText.setTextColor(Color.parseColor("#8A8585"));

                    sleepTimerImage.setImageResource(R.drawable.song_sleep_timer_img);
                    stTimerText.setTextColor(Color.parseColor("#8A8585"));

                    showSliderImage.setVisibility(View.GONE);
                }
            }
        });

        sleepTimerButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {

                // Same toggle as the equalizer button, but it opens the sleep timer panel.
                if (bottomSheetBehavior.H != 5 && bottomSheetBehavior.H != 4) {

                    bottomSheetBehavior.L(5);

                    sleepTimerLayout.setVisibility(View.GONE);

                    sleepTimerImage.setImageResource(R.drawable.song_sleep_timer_img);
                    stTimerText.setTextColor(Color.parseColor("#8A8585"));

                    uiHandler = new Handler();
                    hideSlideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            showSliderImage.setVisibility(View.VISIBLE);
                        }
                    };
                    uiHandler.postDelayed(hideSlideRunnable, 500);


                } else {
                    bottomSheetBehavior.L(3);

                    equalizerLayout.setVisibility(View.GONE);
                    sleepTimerLayout.setVisibility(View.VISIBLE);
                    atpMainLayout.setVisibility(View.GONE);

                    sleepTimerImage.setImageResource(R.drawable.song_sleep_timer_green_img);
                    stTimerText.setTextColor(Color.parseColor("#FFFFFF"));

                    equalizerImage.setImageResource(R.drawable.song_equilizer_img);
                    equalizerText.setTextColor(Color.parseColor("#8A8585"));

                    addToPlaylistImage.setImageResource(R.drawable.song_addto_p_img);
                    addToPlaylistText.setTextColor(Color.parseColor("#8A8585"));

                    showSliderImage.setVisibility(View.GONE);

                }
            }
        });

        addToPlaylistButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Same toggle as the equalizer button, but it opens the add-to-playlist panel.
                if (bottomSheetBehavior.H != 5 && bottomSheetBehavior.H != 4) {

                    bottomSheetBehavior.L(5);

                    atpMainLayout.setVisibility(View.GONE);

                    addToPlaylistImage.setImageResource(R.drawable.song_addto_p_img);
                    addToPlaylistText.setTextColor(Color.parseColor("#8A8585"));

                    uiHandler = new Handler();

                    hideSlideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            showSliderImage.setVisibility(View.VISIBLE);
                        }
                    };
                    uiHandler.postDelayed(hideSlideRunnable, 500);


                } else {
                    bottomSheetBehavior.L(3);

                    equalizerLayout.setVisibility(View.GONE);
                    sleepTimerLayout.setVisibility(View.GONE);
                    atpMainLayout.setVisibility(View.VISIBLE);

                    addToPlaylistImage.setImageResource(R.drawable.song_atp_green_img);
                    addToPlaylistText.setTextColor(Color.parseColor("#FFFFFF"));

                    equalizerImage.setImageResource(R.drawable.song_equilizer_img);
                    equalizerText.setTextColor(Color.parseColor("#8A8585"));

                    sleepTimerImage.setImageResource(R.drawable.song_sleep_timer_img);
                    stTimerText.setTextColor(Color.parseColor("#8A8585"));

                    showSliderImage.setVisibility(View.GONE);


                }
            }
        });

        atpImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Opens the dialog for creating a playlist; this handler reads no input itself.
                showCreatePlaylistDialog(Song_Play_Open_Activity.this);
            }
        });

        favouriteLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Switches the controls to "remove" first, then adds the playing song and saves
                // the list. The song's data comes from Music2Service's static fields when songName
                // is set there, and otherwise from this screen's intent values. No check is made
                // for an entry that is already present.
                favouriteLayout.setVisibility(View.GONE);
                unfavouriteLayout.setVisibility(View.VISIBLE);

                // When the in-memory list is not empty, the stored list is read again first, so
                // entries stored since the last load are kept. When it is empty, the song is
                // appended to the in-memory list directly.
                if (favouriteList != null && favouriteList.size() != 0) {

                    j_2 favouriteGson = new j_2();
                    String jsons = preferences.getString("courses_favourite", null);
                    Type type1 = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
                    }.getType();
                    favouriteList = favouriteGson.b(jsons, type1);

                    All_Song_Model all_songs = new All_Song_Model();

                    if(Music2Service.songName == null){
                        all_songs.setSong_id(songId);
                        all_songs.setSong_path(songPath);
                        all_songs.setSong_song_name(songName);
                        all_songs.setSong_author_name(songAuthor);
                        all_songs.setS_duration(songDuration);
                        all_songs.setSong_size(songSize);
                        all_songs.setDate(songDate);
                        all_songs.setSong_formate(songFormat);
                    }else{
                        all_songs.setSong_id(Music2Service.songId);
                        all_songs.setSong_path(Music2Service.songPath);
                        all_songs.setSong_song_name(Music2Service.songName);
                        all_songs.setSong_author_name(Music2Service.songAuthor);
                        all_songs.setS_duration(Music2Service.songDuration);
                        all_songs.setSong_size(Music2Service.songSize);
                        all_songs.setDate(Music2Service.songDate);
                        all_songs.setSong_formate(Music2Service.songFormat);
                    }
                    // Appended at the end, so the newest favourite is the last one in storage.
                    favouriteList.add(all_songs);

                    SharedPreferences.Editor editor = preferences.edit();
                    String json = favouriteGson.f(favouriteList);
                    editor.putString("courses_favourite", json);
                    editor.apply();

                } else {
                    All_Song_Model all_songs = new All_Song_Model();
                    if(Music2Service.songName == null){
                        all_songs.setSong_id(songId);
                        all_songs.setSong_path(songPath);
                        all_songs.setSong_song_name(songName);
                        all_songs.setSong_author_name(songAuthor);
                        all_songs.setS_duration(songDuration);
                        all_songs.setSong_size(songSize);
                        all_songs.setDate(songDate);
                        all_songs.setSong_formate(songFormat);

                    }else{
                        all_songs.setSong_id(Music2Service.songId);
                        all_songs.setSong_path(Music2Service.songPath);
                        all_songs.setSong_song_name(Music2Service.songName);
                        all_songs.setSong_author_name(Music2Service.songAuthor);
                        all_songs.setS_duration(Music2Service.songDuration);
                        all_songs.setSong_size(Music2Service.songSize);
                        all_songs.setDate(Music2Service.songDate);
                        all_songs.setSong_formate(Music2Service.songFormat);
                    }

                    favouriteList.add(all_songs);
                    SharedPreferences.Editor editor = preferences.edit();
                    String json = gson.f(favouriteList);
                    editor.putString("courses_favourite", json);
                    editor.apply();
                }
                Music_Player_Open_Activity.notifyFragments(1);
                Toast.makeText(Song_Play_Open_Activity.this, "Add to favourite!", Toast.LENGTH_SHORT).show();
            }
        });

        unfavouriteLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                unfavouriteLayout.setVisibility(View.GONE);
                favouriteLayout.setVisibility(View.VISIBLE);

                // Matches on songPath, which updateFavouriteButtons keeps at the song now playing.
                for (int i = 0; i < favouriteList.size(); i++) {
                    if (songPath.equals(favouriteList.get(i).getSong_path())) {
                        All_Song_Model all_songs4 = favouriteList.get(i);
                        favouriteList.remove(all_songs4);
                    }
                }

                // The list is saved even when nothing matched, so the stored favourites are
                // rewritten from the in-memory copy.
                SharedPreferences.Editor editor = preferences.edit();
                String json = new j_2().f(favouriteList);
                editor.putString("courses_favourite", json);
                editor.apply();

                Music_Player_Open_Activity.notifyFragments(1);
                Toast.makeText(Song_Play_Open_Activity.this, "Removed from favourite!", Toast.LENGTH_SHORT).show();
            }
        });


        showSliderImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {

                drawerLayout.p(Gravity.END);

            }
        });


        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks only on user drags, and only once musicService is set. Progress 1000 seeks
                // to 100000 ms, which matches the 100 ms units of the max set in onCreate.
                if (musicService != null && fromUser) {
                    Music2Service.mediaPlayer.seekTo(progress * 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // This listener also runs when VolumeObserver sets progress, and then writes the same
        // level back. Flag 0 asks for no system volume panel.
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Set the volume to the selected progress
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }


        });
        // Inverse of the onCreate mapping: progress times 52.63158, which is about 1000 / 19, so
        // progress 19 gives 1000 and progress 10 gives 526. AudioEffectState.bassStrength is
        // updated even if setting it on the effect throws; the copy in AudioEffectState.state is
        // updated only on success.
        bassSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            public void onProgressChanged(SeekBar paramAnonymousSeekBar, int paramAnonymousInt, boolean paramAnonymousBoolean)
            {
                AudioEffectState.bassStrength = ((short)(int)(paramAnonymousInt * 52.63158F));
                try
                {
                    AudioEffectState.bassBoost.setStrength(AudioEffectState.bassStrength);
                    AudioEffectState.state.bassStrength = AudioEffectState.bassStrength;
                    return;
                }
                catch (Exception localException)
                {
                    localException.printStackTrace();
                }
            }

            public void onStartTrackingTouch(SeekBar paramAnonymousSeekBar)
            {
            }

            public void onStopTrackingTouch(SeekBar paramAnonymousSeekBar)
            {
            }
        });

        // Set listener for equalizer switch button

        equalizerSwitch.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View paramAnonymousView) {
                // The switch works only while music is playing. Turning it off goes through
                // setEqualizerEnabled, which also disables the reverb; turning it on goes through
                // syncEqualizerEnabled, which leaves the reverb as it is.
                if (!Music2Service.mediaPlayer.isPlaying()) {
                    Toast.makeText(Song_Play_Open_Activity.this, "Please play music first", Toast.LENGTH_SHORT).show();
                }else if (equalizerEnabled){
                    equalizerEnabled = false;
                    equalizerSwitch.setImageResource(R.drawable.equalizer_switch_off_img);
                    setEqualizerEnabled();
                    clickBlockLayout.setVisibility(View.VISIBLE);

                } else {
                    equalizerEnabled = true;
                    equalizerSwitch.setImageResource(R.drawable.equalizer_switch_on_img);
                    syncEqualizerEnabled();
                    clickBlockLayout.setVisibility(View.GONE);
                }

            }
        });


        stResetImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {

                // Opens the digit-entry dialog only while music is playing. The builder and dialog
                // are stored in the same dialog fields that showCreatePlaylistDialog also writes.
                if (Music2Service.mediaPlayer.isPlaying()) {

                    dialogBuilder = new AlertDialog.Builder(Song_Play_Open_Activity.this, R.style.atp_dialog);
                    View Dialogview = LayoutInflater.from(Song_Play_Open_Activity.this).inflate(R.layout.sleep_timer_dialog, null);

                    EditText hour_first_et_dialog = Dialogview.findViewById(R.id.hour_first_et);
                    EditText hour_second_et_dialog = Dialogview.findViewById(R.id.hour_second_et);
                    EditText minute_first_et_dialog = Dialogview.findViewById(R.id.minute_first_et);
                    EditText minute_second_et_dialog = Dialogview.findViewById(R.id.minute_second_et);
                    EditText second_first_et_dialog = Dialogview.findViewById(R.id.second_first_et);
                    EditText second_second_et_dialog = Dialogview.findViewById(R.id.second_second_et);

                    ImageView okDialogImage = Dialogview.findViewById(R.id.st_dialog_ok_img);

                    dialogBuilder.setView(Dialogview);
                    dialog = dialogBuilder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // The six single-digit fields go to the OK listener in order of hours, minutes
                    // and seconds, with the first digit before the second for each.
                    okDialogImage.setOnClickListener(new SleepTimerOkClickListener(Song_Play_Open_Activity.this,
                            hour_first_et_dialog, hour_second_et_dialog,
                            minute_first_et_dialog, minute_second_et_dialog,
                            second_first_et_dialog, second_second_et_dialog));

                    dialog.show();
                } else {
                    Toast.makeText(Song_Play_Open_Activity.this, "Please song play first!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        stCancelImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {

                // Calls the service with the fixed arguments 1000 and false, without a null check
                // on musicService.
                musicService.updateSeekTimer(1000, false);
            }
        });

        new SwipeDetector(atpMainLayout).setOnSwipeListener(new SwipeDetector.OnSwipeListener() {
            @Override
            public void onSwipe(View view, SwipeDetector.SwipeDirection direction) {
                // A downward swipe hides only the panel view and plays slideAnimation. L is not
                // called, so the sheet's H keeps its value and decides what the next press of the
                // matching button does.
                if (direction == SwipeDetector.SwipeDirection.TOP_TO_BOTTOM) {

                    atpMainLayout.setVisibility(View.GONE);

                    addToPlaylistImage.setImageResource(R.drawable.song_addto_p_img);
                    addToPlaylistText.setTextColor(Color.parseColor("#8A8585"));

                    uiHandler = new Handler();
                    hideSlideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            showSliderImage.setVisibility(View.VISIBLE);
                        }
                    };
                    uiHandler.postDelayed(hideSlideRunnable, 500);

                    atpMainLayout.startAnimation(slideAnimation);
                }
            }
        });

        new SwipeDetector(equalizerLayout).setOnSwipeListener(new SwipeDetector.OnSwipeListener() {
            @Override
            public void onSwipe(View view, SwipeDetector.SwipeDirection direction) {
                // Same handling as the add-to-playlist swipe, applied to the equalizer panel and
                // its button.
                if (direction == SwipeDetector.SwipeDirection.TOP_TO_BOTTOM) {

                    equalizerLayout.setVisibility(View.GONE);

                    equalizerImage.setImageResource(R.drawable.song_equilizer_img);
                    equalizerText.setTextColor(Color.parseColor("#8A8585"));

                    uiHandler = new Handler();
                    hideSlideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            showSliderImage.setVisibility(View.VISIBLE);
                        }
                    };
                    uiHandler.postDelayed(hideSlideRunnable, 500);

                    equalizerLayout.startAnimation(slideAnimation);
                }
            }
        });

        new SwipeDetector(sleepTimerLayout).setOnSwipeListener(new SwipeDetector.OnSwipeListener() {
            @Override
            public void onSwipe(View view, SwipeDetector.SwipeDirection direction) {
                // Same handling as the add-to-playlist swipe, applied to the sleep timer panel and
                // its button.
                if (direction == SwipeDetector.SwipeDirection.TOP_TO_BOTTOM) {

                    sleepTimerLayout.setVisibility(View.GONE);

                    sleepTimerLayout.setVisibility(View.GONE);

                    sleepTimerImage.setImageResource(R.drawable.song_sleep_timer_img);
                    stTimerText.setTextColor(Color.parseColor("#8A8585"));

                    uiHandler = new Handler();
                    hideSlideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            showSliderImage.setVisibility(View.VISIBLE);
                        }
                    };
                    uiHandler.postDelayed(hideSlideRunnable, 500);

                    sleepTimerLayout.startAnimation(slideAnimation);
                }
            }
        });

        // Watches all of Settings.System, descendants included. onDestroy unregisters it from the
        // same resolver.
        volumeObserver = new VolumeObserver(this, new Handler());
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);

        lyricsText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            // The lyrics screen is opened from GPrMusleAs's callback rather than directly, and the
            // song title currently on screen is passed as the search text.
            GPrMusleAs.getInstance().showInPrMusvte(Song_Play_Open_Activity.this, new GPrMusleAs.pMusUmnInterface() {
                @Override
                public void aPrMusvl() {
                    Intent intent = new Intent(Song_Play_Open_Activity.this, Opn_Lyric_Activity.class);
                    intent.putExtra("SearchLyricSong", songNameText.getText().toString());
                    startActivity(intent);
                }
            });
            }
        });


    }

    /**
     * Reads the stored list from "inside_song" into songList, wraps it in a new static
     * songAdapter, attaches the adapter and passes position to songRecycler.k0. Callers read
     * songList right after this, so it must run before anything that indexes the list.
     */
    public final void setupSongList(int position) {
        songList = new ArrayList<>();

        String json2 = preferences.getString("inside_song", null);

        Type type2 = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
        }.getType();

        songList = gson.b(json2, type2);


        songAdapter = new SongAdapter(songList, this, new Creation_Interface() {
            @Override
            public void image_List(int a) {

            }
        });

        LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // vertical orientation
        layoutManager.C1(1);
        songRecycler.setLayoutManager(layoutManager);
        songRecycler.setAdapter(songAdapter);
        songRecycler.k0(position);
    }


    /**
     * Loads "atp_playList" into playlistList and attaches a PlaylistAdapter. When the key is
     * missing, the fallback is the string that gson.f produces for an empty list, so b is given
     * that string instead of null.
     */
    public final void setupPlaylistList() {
        ArrayList<All_Song_Model> list = new ArrayList<>();


        String Data_json = gson.f(list);

        String json2 = preferences.getString("atp_playList", Data_json);

        Type type2 = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
        }.getType();

        playlistList = gson.b(json2, type2);

        playlistAdapter = new PlaylistAdapter(playlistList, this, new Creation_Interface() {
            @Override
            public void image_List(int a) {

            }
        });

        // horizontal, reversed layout
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(0, true);


        atpRecycler.setLayoutManager(linearLayoutManager);
        atpRecycler.setAdapter(playlistAdapter);
    }

    /**
     * Re-reads favourites from "courses_favourite" and shows either the add or the remove control
     * for songPath, first set to the song the service saved as playing. An empty or missing list
     * shows add and leaves favouriteList as a new empty list. With a null songPath the controls
     * stay unchanged. The gson field is also replaced with a new instance.
     */
    public final void updateFavouriteButtons() {
        songPath = preferences.getString("song_path_111", songPath);


        gson = new j_2();
        String json = preferences.getString("courses_favourite", null);
        Type type = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
        }.getType();
        favouriteList = gson.b(json, type);


        if (favouriteList == null || favouriteList.size() == 0) {
            favouriteList = new ArrayList<>();
            favouriteLayout.setVisibility(View.VISIBLE);
            unfavouriteLayout.setVisibility(View.GONE);
        } else {
            if (songPath == null)
                return;
            // Each non-matching entry before a match shows the add control; a match shows remove
            // and stops the loop. The final state therefore says whether any entry matched.
            for (int i = 0; i < favouriteList.size(); i++) {
                if (songPath.equals(favouriteList.get(i).getSong_path())) {
                    favouriteLayout.setVisibility(View.GONE);
                    unfavouriteLayout.setVisibility(View.VISIBLE);
                    break;
                } else {
                    unfavouriteLayout.setVisibility(View.GONE);
                    favouriteLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Restores the highlight for the stored "equilizer_select_mode", which defaults to 0 (custom).
     * Values outside 0 to 9 leave all ten labels untouched. Only the colours change; the preset
     * itself is not applied again.
     */
    public final void updateEqualizerPresetColors() {
        int selectMode = preferences.getInt("equilizer_select_mode", 0);
        if (selectMode < 0 || selectMode > 9) {
            return;
        }

        // order matches the stored "equilizer_select_mode" values 0..9
        TextView[] presetTexts = {customText, normalText, danceText, flatText, folkText,
                heavyText, hipHopText, jazzText, popText, rockText};

        for (int i = 0; i < presetTexts.length; i++) {
            // The selected label gets #000000 text and the green background drawable; every other
            // label gets #FFFFFF text and the plain one.
            presetTexts[i].setTextColor(Color.parseColor(i == selectMode ? "#000000" : "#FFFFFF"));
        }
        for (int i = 0; i < presetTexts.length; i++) {
            presetTexts[i].setBackgroundDrawable(getResources().getDrawable(i == selectMode
                    ? R.drawable.equalizer_option_txt_green_bg
                    : R.drawable.equalizer_option_txt_bg));
        }
    }

    /**
     * Converts milliseconds to minutes:seconds with integer division. For example, 125000 gives
     * 125 s, which is 2 minutes and 5 seconds, printed as "2:05". Minutes are not capped at 60, so
     * 3723000 gives "62:03".
     */
    public static String formatDuration(long duration) {
        long seconds = duration / 1000;
        long minutes = seconds / 60;
        seconds %= 60;
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Binds the stored songs to rows. Each bind also re-reads the favourites into the activity's
     * gson and favouriteList fields, so binding replaces whatever those fields held.
     */
    public class SongAdapter extends RecyclerView.e_2 {

        public List<All_Song_Model> songs = new ArrayList<>();
        public Context context;
        public Creation_Interface callback;

        public SongAdapter(List<All_Song_Model> all_songModels, Context context, Creation_Interface ifaceList) {
            songs = all_songModels;
            this.context = context;
            callback = ifaceList;

        }

        @Override
        public RecyclerView.b0 onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.song_open_item_layout, viewGroup, false);
            return new SongViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.b0 viewHolder, int position) {

            SongViewHolder holder = (SongViewHolder) viewHolder;
            // The row's model is taken by bind position, so the list must not shrink between a
            // notify call and the bind it triggers.
            All_Song_Model s_m = songs.get(position);

            try {
                b_2.e(Song_Play_Open_Activity.this).n(FileScanner.getAlbumArt(new File(songs.get(position).getSong_path()),
                        Song_Play_Open_Activity.this)).b().l(R.drawable.music_plc_img).D(holder.thumbnailImage);

            } catch (Exception e) {

            }


            holder.nameText.setText(s_m.getSong_song_name());
            holder.authorText.setText(s_m.getSong_author_name());

            // Favourites are read again for every row so that the heart icons follow what is
            // stored, including changes made by the row's own fav and unfav listeners.
            gson = new j_2();
            String json = preferences.getString("courses_favourite", null);
            Type type = new FavouriteListTypeToken(this).getType();
            favouriteList = gson.b(json, type);

            if (favouriteList != null && favouriteList.size() != 0) {
                // Non-matching entries before a match show the unfavoured icon; a match shows the
                // favoured one and stops the loop.
                for (int i2 = 0; i2 < favouriteList.size(); i2++) {
                    if (s_m.getSong_path().equals(favouriteList.get(i2).getSong_path())) {
                        holder.unfavImage.setVisibility(View.GONE);
                        holder.favImage.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        holder.unfavImage.setVisibility(View.VISIBLE);
                        holder.favImage.setVisibility(View.GONE);
                    }
                }
            } else {
                favouriteList = new ArrayList<>();

            }


            // The playing row, the one matching Music2Service.currentPath, shows the lottie
            // layout, with the name in #BEED01 and the author in #FFFFFF. Other rows hide the
            // layout and use #FFFFFF and #8E8E8E.
            if (Music2Service.currentPath != null) {

                if (Music2Service.currentPath.equals(songs.get(position).getSong_path())) {
                    holder.lottieLayout.setVisibility(View.VISIBLE);

                    holder.nameText.setTextColor(Color.parseColor("#BEED01"));
                    holder.authorText.setTextColor(Color.parseColor("#FFFFFF"));

                } else {

                    holder.lottieLayout.setVisibility(View.GONE);
                    holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.authorText.setTextColor(Color.parseColor("#8E8E8E"));
                }

            }

            // The row and menu listeners receive the bind position and the model. A row keeps that
            // position until it is bound again, which notifyItemRangeChanged in onActivityResult
            // triggers after a removal.
            holder.itemView.setOnClickListener(new SongItemClickListener(this, position, s_m));

            holder.menuImage.setOnClickListener(new SongMenuClickListener(this, s_m, holder, position));

            holder.infoImage.setOnClickListener(new SongInfoClickListener(this));
            holder.addToPlaylistImage.setOnClickListener(new SongAddToPlaylistClickListener(this));
            holder.unfavImage.setOnClickListener(new SongUnfavClickListener(this));
            holder.favImage.setOnClickListener(new SongFavClickListener(this));
            holder.shareImage.setOnClickListener(new SongShareClickListener(this));
            holder.deleteImage.setOnClickListener(new SongDeleteClickListener(this));

        }

        @Override
        public int getItemCount() {
            return songs.size();
        }

        /**
         * Looks up the row's twelve views once per inflated row, so binds reuse them without
         * searching again.
         */
        public class SongViewHolder extends RecyclerView.b0 {

            public ImageView thumbnailImage;
            public ImageView menuImage;
            public TextView nameText;
            public TextView authorText;
            public LinearLayout optionLayout;
            public RelativeLayout lottieLayout;
            public ImageView infoImage;
            public ImageView shareImage;
            public ImageView deleteImage;
            public ImageView addToPlaylistImage;
            public ImageView unfavImage;
            public ImageView favImage;

            public SongViewHolder(View view) {
                super(view);
                thumbnailImage = view.findViewById(R.id.song_thumbnail_img);
                menuImage = view.findViewById(R.id.song_menu_img);
                nameText = view.findViewById(R.id.song_name_txt);
                authorText = view.findViewById(R.id.song_author_txt);
                optionLayout = view.findViewById(R.id.item_option_linear);
                lottieLayout = view.findViewById(R.id.lottie_relative);
                infoImage = view.findViewById(R.id.song_item_info_img);
                shareImage = view.findViewById(R.id.song_item_share_img);
                deleteImage = view.findViewById(R.id.song_item_delete_img);
                addToPlaylistImage = view.findViewById(R.id.song_item_addtop_img);
                unfavImage = view.findViewById(R.id.song_item_unfav_img);
                favImage = view.findViewById(R.id.song_item_fav_imng);


            }
        }
    }


    /**
     * Shows one cell per stored playlist entry, with album art from the entry's song path and its
     * getAtp_main_name title. A tap passes the entry to PlaylistItemClickListener.
     */
    public class PlaylistAdapter extends RecyclerView.e_2 {

        public List<All_Song_Model> playlists = new ArrayList<>();
        public Context context;

        public PlaylistAdapter(List<All_Song_Model> all_songModels, Context context, Creation_Interface ifaceList) {
            playlists = all_songModels;
            this.context = context;

        }

        @Override
        public RecyclerView.b0 onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.song_open_atp_layout, viewGroup, false);
            return new PlaylistViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.b0 viewHolder, int position) {

            PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;
            All_Song_Model s_m = playlists.get(position);

            try {
                // A failure while loading the art is caught, leaving the cell's image as it was.
                b_2.d(context).n(FileScanner.getAlbumArt(new File(playlists.get(position).getSong_path()), context))
                        .b().l(R.drawable.music_plc_img).D(holder.image);

            } catch (Exception e) {

            }
            holder.nameText.setText(s_m.getAtp_main_name());

            holder.itemView.setOnClickListener(new PlaylistItemClickListener(this, s_m));


        }

        @Override
        public int getItemCount() {
            return playlists.size();
        }

        public class PlaylistViewHolder extends RecyclerView.b0 {

            public ImageView image;
            public TextView nameText;

            public PlaylistViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.atp_item_img);
                nameText = view.findViewById(R.id.atp_item_name);


            }
        }
    }

    /**
     * Static, but it works on the given screen and stores the builder and dialog in that screen's
     * shared dialog fields. The dialog can't be dismissed with back or an outside touch, so it
     * closes only through the create and cancel listeners.
     */
    public static void showCreatePlaylistDialog(Song_Play_Open_Activity classInstance) {

        classInstance.dialogBuilder = new AlertDialog.Builder(classInstance, R.style.atp_dialog);
        View Dialogview = LayoutInflater.from(classInstance).inflate(R.layout.atp_dialogue_layout, null);

        EditText atpTitle = Dialogview.findViewById(R.id.playList_name_et);

        ImageView cancelDialogImage = Dialogview.findViewById(R.id.cancel_dialog_img);
        ImageView createDialogImage = Dialogview.findViewById(R.id.create_dialog_img);

        classInstance.dialogBuilder.setView(Dialogview);
        classInstance.dialog = classInstance.dialogBuilder.create();
        classInstance.dialog.setCanceledOnTouchOutside(false);
        classInstance.dialog.setCancelable(false);

        classInstance.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // The create listener receives the name field itself and reads the text when it is tapped.
        createDialogImage.setOnClickListener(new CreatePlaylistClickListener(classInstance, atpTitle));

        cancelDialogImage.setOnClickListener(new CancelPlaylistDialogListener(classInstance));

        classInstance.dialog.show();
    }


    /**
     * Applies a built-in preset. paramInt is the stored select mode plus one, and the effect's
     * preset index is paramInt - 1. For example, normal is mode 1, paramInt 2, preset 1. Custom
     * (mode 0) passes 0, which does nothing, so the user's band levels stay. Any failure from the
     * effect is swallowed and can leave the bars partly updated.
     */
    public final void applyEqualizerPreset(int paramInt) {
        if (paramInt != 0) {
            try {
                AudioEffectState.equalizer.usePreset((short)(paramInt - 1));
                // presetIndex keeps paramInt, not the effect's preset index, so it equals the
                // select mode plus one.
                AudioEffectState.presetIndex = paramInt;
                // The range minimum is read again from the effect instead of using minBandLevel;
                // the two agree when onCreate read the range successfully.
                short i = AudioEffectState.equalizer.getBandLevelRange()[0];
                for (int j = 0; j < 5; j++)
                {
                    // Each setProgress triggers the band listener's onProgressChanged but not
                    // onStartTrackingTouch, so the levels are written back and the highlight is
                    // not switched to custom.
                    bandSeekBars[j].setProgress(AudioEffectState.equalizer.getBandLevel((short)j) - i);
                    bandLevelProgress[j] = (AudioEffectState.equalizer.getBandLevel((short)j) - i);
                    AudioEffectState.bandLevels[j] = AudioEffectState.equalizer.getBandLevel((short)j);
                    AudioEffectState.state.bandLevels[j] = AudioEffectState.equalizer.getBandLevel((short)j);
                }
            }
            catch (Exception localException)
            {

            }
        }
    }

    /**
     * Saves equalizerEnabled and applies it to the equalizer, the bass boost and the reverb, then
     * to AudioEffectState.enabled. The switch handler uses it when turning the equalizer off. None
     * of the three effect fields is null-checked.
     */
    public void setEqualizerEnabled()
    {
        preferences.edit().putBoolean("equalizer_valur", equalizerEnabled).apply();
        AudioEffectState.equalizer.setEnabled(equalizerEnabled);
        AudioEffectState.bassBoost.setEnabled(equalizerEnabled);
        AudioEffectState.reverb.setEnabled(equalizerEnabled);
        AudioEffectState.enabled = equalizerEnabled;
    }

    /**
     * Same as setEqualizerEnabled but leaves the reverb untouched. The switch handler uses it when
     * turning the equalizer on.
     */
    public void syncEqualizerEnabled()
    {
        preferences.edit().putBoolean("equalizer_valur", equalizerEnabled).apply();
        AudioEffectState.equalizer.setEnabled(equalizerEnabled);
        AudioEffectState.bassBoost.setEnabled(equalizerEnabled);
        AudioEffectState.enabled = equalizerEnabled;
    }

    /**
     * Handles a tap on one of the ten preset labels, chosen by view id. It saves the mode,
     * highlights the label, then calls applyEqualizerPreset with the mode plus one. The modes are
     * custom 0, normal 1, dance 2, flat 3, folk 4, heavy 5, hip hop 6, jazz 7, pop 8 and rock 9,
     * which match the label order in updateEqualizerPresetColors. Ids not listed do nothing.
     */
    public void perform_click(View view) {
        switch (view.getId()) {
            case R.id.normal_txt: {

                preferences.edit().putInt("equilizer_select_mode",1).apply();
                customText.setTextColor(Color.parseColor("#FFFFFF"));
                normalText.setTextColor(Color.parseColor("#000000"));
                danceText.setTextColor(Color.parseColor("#FFFFFF"));
                flatText.setTextColor(Color.parseColor("#FFFFFF"));
                folkText.setTextColor(Color.parseColor("#FFFFFF"));
                heavyText.setTextColor(Color.parseColor("#FFFFFF"));
                hipHopText.setTextColor(Color.parseColor("#FFFFFF"));
                jazzText.setTextColor(Color.parseColor("#FFFFFF"));
                popText.setTextColor(Color.parseColor("#FFFFFF"));
                rockText.setTextColor(Color.parseColor("#FFFFFF"));

                customText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_green_bg));
                danceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                flatText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                folkText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                heavyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                hipHopText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                jazzText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                popText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                rockText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));

                applyEqualizerPreset(2);

                break;}

            case R.id.dance_txt : {

                preferences.edit().putInt("equilizer_select_mode",2).apply();
                customText.setTextColor(Color.parseColor("#FFFFFF"));
                normalText.setTextColor(Color.parseColor("#FFFFFF"));
                danceText.setTextColor(Color.parseColor("#000000"));
                flatText.setTextColor(Color.parseColor("#FFFFFF"));
                folkText.setTextColor(Color.parseColor("#FFFFFF"));
                heavyText.setTextColor(Color.parseColor("#FFFFFF"));
                hipHopText.setTextColor(Color.parseColor("#FFFFFF"));
                jazzText.setTextColor(Color.parseColor("#FFFFFF"));
                popText.setTextColor(Color.parseColor("#FFFFFF"));
                rockText.setTextColor(Color.parseColor("#FFFFFF"));

                customText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                danceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_green_bg));
                flatText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                folkText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                heavyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                hipHopText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                jazzText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                popText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                rockText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));

                applyEqualizerPreset(3);

                break;
            }

            // Folk's case comes before flat's, but folk is mode 4 and passes 5.
            case R.id.folk_txt : {
                preferences.edit().putInt("equilizer_select_mode",4).apply();
                customText.setTextColor(Color.parseColor("#FFFFFF"));
                normalText.setTextColor(Color.parseColor("#FFFFFF"));
                danceText.setTextColor(Color.parseColor("#FFFFFF"));
                flatText.setTextColor(Color.parseColor("#FFFFFF"));
                folkText.setTextColor(Color.parseColor("#000000"));
                heavyText.setTextColor(Color.parseColor("#FFFFFF"));
                hipHopText.setTextColor(Color.parseColor("#FFFFFF"));
                jazzText.setTextColor(Color.parseColor("#FFFFFF"));
                popText.setTextColor(Color.parseColor("#FFFFFF"));
                rockText.setTextColor(Color.parseColor("#FFFFFF"));

                customText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                danceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                flatText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                folkText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_green_bg));
                heavyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                hipHopText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                jazzText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                popText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                rockText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                applyEqualizerPreset(5);
                break;
            }

            case R.id.flat_txt : {

                preferences.edit().putInt("equilizer_select_mode",3).apply();
                customText.setTextColor(Color.parseColor("#FFFFFF"));
                normalText.setTextColor(Color.parseColor("#FFFFFF"));
                danceText.setTextColor(Color.parseColor("#FFFFFF"));
                flatText.setTextColor(Color.parseColor("#000000"));
                folkText.setTextColor(Color.parseColor("#FFFFFF"));
                heavyText.setTextColor(Color.parseColor("#FFFFFF"));
                hipHopText.setTextColor(Color.parseColor("#FFFFFF"));
                jazzText.setTextColor(Color.parseColor("#FFFFFF"));
                popText.setTextColor(Color.parseColor("#FFFFFF"));
                rockText.setTextColor(Color.parseColor("#FFFFFF"));

                customText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                danceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                flatText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_green_bg));
                folkText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                heavyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                hipHopText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                jazzText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                popText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                rockText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                applyEqualizerPreset(4);
                break;
            }

            case R.id.pop_txt: {

                preferences.edit().putInt("equilizer_select_mode",8).apply();
                customText.setTextColor(Color.parseColor("#FFFFFF"));
                normalText.setTextColor(Color.parseColor("#FFFFFF"));
                danceText.setTextColor(Color.parseColor("#FFFFFF"));
                flatText.setTextColor(Color.parseColor("#FFFFFF"));
                folkText.setTextColor(Color.parseColor("#FFFFFF"));
                heavyText.setTextColor(Color.parseColor("#FFFFFF"));
                hipHopText.setTextColor(Color.parseColor("#FFFFFF"));
                jazzText.setTextColor(Color.parseColor("#FFFFFF"));
                popText.setTextColor(Color.parseColor("#000000"));
                rockText.setTextColor(Color.parseColor("#FFFFFF"));

                customText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                danceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                flatText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                folkText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                heavyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                hipHopText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                jazzText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                popText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_green_bg));
                rockText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                applyEqualizerPreset(9);
                break;
            }

            case R.id.rock_txt: {

                preferences.edit().putInt("equilizer_select_mode",9).apply();
                customText.setTextColor(Color.parseColor("#FFFFFF"));
                normalText.setTextColor(Color.parseColor("#FFFFFF"));
                danceText.setTextColor(Color.parseColor("#FFFFFF"));
                flatText.setTextColor(Color.parseColor("#FFFFFF"));
                folkText.setTextColor(Color.parseColor("#FFFFFF"));
                heavyText.setTextColor(Color.parseColor("#FFFFFF"));
                hipHopText.setTextColor(Color.parseColor("#FFFFFF"));
                jazzText.setTextColor(Color.parseColor("#FFFFFF"));
                popText.setTextColor(Color.parseColor("#FFFFFF"));
                rockText.setTextColor(Color.parseColor("#000000"));

                customText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                danceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                flatText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                folkText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                heavyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                hipHopText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                jazzText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                popText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                rockText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_green_bg));
                applyEqualizerPreset(10);
                break;
            }
            case R.id.custom_txt: {
                preferences.edit().putInt("equilizer_select_mode",0).apply();
                customText.setTextColor(Color.parseColor("#000000"));
                normalText.setTextColor(Color.parseColor("#FFFFFF"));
                danceText.setTextColor(Color.parseColor("#FFFFFF"));
                flatText.setTextColor(Color.parseColor("#FFFFFF"));
                folkText.setTextColor(Color.parseColor("#FFFFFF"));
                heavyText.setTextColor(Color.parseColor("#FFFFFF"));
                hipHopText.setTextColor(Color.parseColor("#FFFFFF"));
                jazzText.setTextColor(Color.parseColor("#FFFFFF"));
                popText.setTextColor(Color.parseColor("#FFFFFF"));
                rockText.setTextColor(Color.parseColor("#FFFFFF"));

                customText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_green_bg));
                normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                danceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                flatText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                folkText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                heavyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                hipHopText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                jazzText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                popText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                rockText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                applyEqualizerPreset(0);
                break;
            }

            case R.id.hip_hop_txt: {

                preferences.edit().putInt("equilizer_select_mode",6).apply();

                customText.setTextColor(Color.parseColor("#FFFFFF"));
                normalText.setTextColor(Color.parseColor("#FFFFFF"));
                danceText.setTextColor(Color.parseColor("#FFFFFF"));
                flatText.setTextColor(Color.parseColor("#FFFFFF"));
                folkText.setTextColor(Color.parseColor("#FFFFFF"));
                heavyText.setTextColor(Color.parseColor("#FFFFFF"));
                hipHopText.setTextColor(Color.parseColor("#000000"));
                jazzText.setTextColor(Color.parseColor("#FFFFFF"));
                popText.setTextColor(Color.parseColor("#FFFFFF"));
                rockText.setTextColor(Color.parseColor("#FFFFFF"));

                customText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                danceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                flatText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                folkText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                heavyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                hipHopText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_green_bg));
                jazzText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                popText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                rockText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                applyEqualizerPreset(7);
                break;
            }

            case R.id.heavy_txt: {
                preferences.edit().putInt("equilizer_select_mode",5).apply();
                customText.setTextColor(Color.parseColor("#FFFFFF"));
                normalText.setTextColor(Color.parseColor("#FFFFFF"));
                danceText.setTextColor(Color.parseColor("#FFFFFF"));
                flatText.setTextColor(Color.parseColor("#FFFFFF"));
                folkText.setTextColor(Color.parseColor("#FFFFFF"));
                heavyText.setTextColor(Color.parseColor("#000000"));
                hipHopText.setTextColor(Color.parseColor("#FFFFFF"));
                jazzText.setTextColor(Color.parseColor("#FFFFFF"));
                popText.setTextColor(Color.parseColor("#FFFFFF"));
                rockText.setTextColor(Color.parseColor("#FFFFFF"));

                customText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                danceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                flatText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                folkText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                heavyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_green_bg));
                hipHopText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                jazzText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                popText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                rockText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));

                applyEqualizerPreset(6);

                break;
            }

            case R.id.jazz_txt: {
                preferences.edit().putInt("equilizer_select_mode",7).apply();
                customText.setTextColor(Color.parseColor("#FFFFFF"));
                normalText.setTextColor(Color.parseColor("#FFFFFF"));
                danceText.setTextColor(Color.parseColor("#FFFFFF"));
                flatText.setTextColor(Color.parseColor("#FFFFFF"));
                folkText.setTextColor(Color.parseColor("#FFFFFF"));
                heavyText.setTextColor(Color.parseColor("#FFFFFF"));
                hipHopText.setTextColor(Color.parseColor("#FFFFFF"));
                jazzText.setTextColor(Color.parseColor("#000000"));
                popText.setTextColor(Color.parseColor("#FFFFFF"));
                rockText.setTextColor(Color.parseColor("#FFFFFF"));

                customText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                danceText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                flatText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                folkText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                heavyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                hipHopText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                jazzText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_green_bg));
                popText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                rockText.setBackgroundDrawable(getResources().getDrawable(R.drawable.equalizer_option_txt_bg));
                applyEqualizerPreset(8);
                break;
            }
        }
    }

    /**
     * Keeps volumeSeekBar matched to the music stream volume. It sets the bar whenever any system
     * setting changes, whatever that change was.
     */
    public class VolumeObserver extends ContentObserver {

        public Context context;
        public int lastVolume;


        public VolumeObserver(Context c, Handler handler) {
            super(handler);
            context = c;
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Records the music volume when the observer is created; onChange updates it only when
            // the volume differs.
            lastVolume = Objects.requireNonNull(audio).getStreamVolume(AudioManager.STREAM_MUSIC);

        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = Objects.requireNonNull(audio).getStreamVolume(AudioManager.STREAM_MUSIC);

            int delta = lastVolume - currentVolume;

            if (delta > 0 || delta < 0) {
                lastVolume = currentVolume;
            }

            // Progress is set from the stream on every change, and the volume bar listener then
            // passes that same value to setStreamVolume.
            volumeSeekBar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        }

    }

    /**
     * Handles request code 404. With RESULT_OK it deletes deletedSongFile, removes the song from
     * songList, favourites, recents and Music_Player_Open_Activity.allSongs, then moves playback
     * on if the deleted file was the current song. Other request codes and results are ignored.
     */
    @Override
    public void onActivityResult(int i, int resultCode, Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        if (i == 404) {
            if (resultCode == RESULT_OK) {
                deletedSongFile.delete();
                // deletePosition must be a valid index into songList. The adapter is told about
                // the removal and about the shift of the rows after it.
                songList.remove(deletePosition);
                if (songAdapter != null) {
                    songAdapter.notifyItemRemoved(deletePosition);
                    songAdapter.notifyItemRangeChanged(deletePosition, songList.size());
                }

                // All three keys go into one editor and are written with commit, which finishes
                // the write before the allSongs loop and the playback steps below.
                SharedPreferences.Editor editor = preferences.edit();
                String json = gson.f(songList);
                editor.putString("inside_song", json);

                for (int j = 0; j < favouriteList.size(); j++) {
                    if (deletedSongFile.toString().equals(favouriteList.get(j).getSong_path())) {
                        favouriteList.remove(j);
                    }
                }
                for (int k = 0; k < recentList.size(); k++) {
                    if (deletedSongFile.toString().equals(recentList.get(k).getSong_path())) {
                        recentList.remove(k);
                    }
                }

                String json2 = gson.f(favouriteList);
                editor.putString("courses_favourite", json2);

                String json3 = gson.f(recentList);
                editor.putString("SetRecent", json3);

                editor.commit();

                for (int p = 0; p < Music_Player_Open_Activity.allSongs.size(); p++) {
                    if (deletedSongFile.toString().equals(Music_Player_Open_Activity.allSongs.get(p).getSong_path())) {
                        Music_Player_Open_Activity.allSongs.remove(p);
                    }
                }

                // If the deleted file is the one playing, the service moves on to the next song;
                // the last argument is 0 when the file was playing and 1 otherwise.
                if (Music2Service.currentPath != null) {
                    if (Music2Service.currentPath.equals(deletedSongFile.getAbsolutePath())) {
                        if (Music2Service.mediaPlayer.isPlaying()) {
                            musicService.playNextSong(0, false,0);
                        } else {
                            musicService.playNextSong(0, false,1);
                        }


                    }
                }
                // Runs only after all lists and playback have been updated: the main screen is
                // notified with 0, then Sub_PlayList_Open_Activity.removePlayingSong runs.
                Music_Player_Open_Activity.notifyFragments(0);
                Sub_PlayList_Open_Activity.removePlayingSong();

            }
        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer from the same application content resolver it was registered on
        // in onCreate.
        getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
        // Pairs with the bind in onCreate, so the connection does not keep this activity.
        unbindService(serviceConnection);
    }


    @Override
    public void onResume() {
        super.onResume();

        try {
            // Reloads the thumbnail from Music2Service.songPath each time the screen resumes, so
            // the art follows the service's current song. A null path makes new File throw, and
            // the exception is caught.
            b_2.e(Song_Play_Open_Activity.this).n(FileScanner.getAlbumArt(new File(Music2Service.songPath),
                    Song_Play_Open_Activity.this)).b().l(R.drawable.music_plc_img).D(songThumbImage);

        } catch (Exception e) {

        }
    }
}
