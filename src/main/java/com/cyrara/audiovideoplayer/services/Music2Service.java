/*
 * A foreground Android service plays songs from lists kept in shared preferences through one
 * static MediaPlayer, and shows a custom notification with previous, play/pause, next and close
 * buttons. playSong is the central path. It reloads the lists, rebuilds the notification,
 * recreates and asynchronously prepares the player, rebuilds the audio effects, then updates
 * activity views and stores the current and recent songs. onPrepared starts playback and runs a
 * 100 ms progress loop that feeds the listeners. Next and previous choices depend on shuffle and
 * repeat flags read by loadPreferences, and the playState codes written by notifyPlayerState steer
 * handlePlayAction and onAudioFocusChange. onStartCommand must run before any play call because it
 * sets appContext and preferences.
 */
package com.cyrara.audiovideoplayer.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RemoteViews;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.activity.Music_Player_Open_Activity;
import com.cyrara.audiovideoplayer.activity.Music_Player_Open_Activity.MusicConnection.MusicPlayerOpenListener;
import com.cyrara.audiovideoplayer.activity.Song_Play_Open_Activity;
import com.cyrara.audiovideoplayer.activity.Song_Play_Open_Activity.SongConnection.SongPlayOpenListener;
import com.cyrara.audiovideoplayer.activity.Sub_PlayList_Open_Activity;
import com.cyrara.audiovideoplayer.activity.Video_Play_Open_Activity;
import com.cyrara.audiovideoplayer.model.All_Song_Model;
import com.cyrara.audiovideoplayer.receivers.NotificationBroadcast;

import app.music.core.effects.AudioEffectState;
import app.music.core.model.AudioEffectSettings;
import app.music.core.types.RecentSongsContextType;
import app.music.core.types.RecentSongsType;
import app.music.core.types.ShuffleSongsContextType;
import app.music.core.types.ShuffleSongsType;
import app.music.core.util.FileScanner;
import d.c.a.i_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance is registered for every player callback in initPlayer, and it is also the focus
 * listener passed to requestAudioFocus, so preparation, completion, errors and focus changes all
 * arrive at the methods below.
 */
public class Music2Service extends Service implements
        MediaPlayer.OnCompletionListener,
        AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener {


    /**
     * Set to this service in onStartCommand. playSong, showNotification and the media button
     * callback use it to read resources and preferences, so they fail if called before the first
     * start command.
     */
    public static Context appContext;
    /**
     * Replaced by initPlayer on every playSong call. onDestroy releases it and sets it to null,
     * and that null is what ends the progress loop started in onPrepared.
     */
    public static MediaPlayer mediaPlayer;
    // -1 not started, 27 resumed, 28 paused, 29 prepared and playing, 30 completed, 31 initialized
    public static int playState;
    /**
     * Mirrors songIndex at the moment playSong last ran.
     */
    public static int currentPosition;
    /**
     * Path of the song playSong last selected. It keeps its previous value if the index lookup
     * throws.
     */
    public static String currentSongPath;
    /**
     * Created and registered in onStartCommand for the four notification actions and the
     * becoming-noisy broadcast, then unregistered in onDestroy.
     */
    public static NotificationBroadcast notificationReceiver;
    public AudioManager audioManager;
    /**
     * mainHandler is bound to the main looper and is recreated by every initPlayer. delayHandler
     * is created only when playSong is asked for a paused start.
     */
    public Handler mainHandler, delayHandler;

    /**
     * Both listener types are empty interfaces, and each use casts them to the activities'
     * listener types, so whatever object is stored here must implement those types.
     */
    public MusicPlayerListener musicPlayerListener;
    public SongPlayListener songPlayListener;
    /**
     * Static builder from showNotification. updatePlayPauseNotification does nothing while it is
     * null, and playNextSong first starts playback through handlePlayAction when it is null.
     */
    public static c.j.e.j_2 notificationBuilder;
    /**
     * Replaced by each showNotification call. updatePlayPauseNotification swaps the play button
     * image on these views and reposts the notification.
     */
    public static RemoteViews smallNotificationViews, expandedNotificationViews;
    public static NotificationManager notificationManager;
    /**
     * isPlaying and savedPosition are put as extras on the notification's content intent, so a
     * tapped notification carries the values held when showNotification last ran.
     */
    public boolean isPlaying = true;
    public int savedPosition;
    /**
     * Filled by loadPreferences from "check_repeat_value" and "check_suffle_value", both
     * defaulting to true when the keys are missing.
     */
    public boolean repeatEnabled, shuffleEnabled;
    /**
     * Returned unchanged from onBind. LocalBinder declares no members, so a bound client gets
     * nothing beyond the Binder object itself.
     */
    public final IBinder binder = new LocalBinder();
    public All_Song_Model currentSong;
    /**
     * loadPreferences replaces the whole list from stored preferences at the start of most play
     * actions, so in-memory changes last only until the next reload.
     */
    public List<All_Song_Model> songList = new ArrayList<>();
    /**
     * Songs recorded by playSong and written back under "SetRecent" after every play.
     */
    public List<All_Song_Model> recentSongs = new ArrayList<>();
    public SharedPreferences preferences;
    /**
     * Song lists read from preference strings go through its b method, and lists written back go
     * through f.
     */
    public d.g.d.j_2 gson = new d.g.d.j_2();
    public String notificationTitle;
    /**
     * Built in showNotification, each broadcasting one of the action strings the receiver is
     * registered for in onStartCommand.
     */
    public PendingIntent previousPendingIntent, playPendingIntent, nextPendingIntent, closePendingIntent;
    /**
     * Embedded cover of the current song, used for both notification layouts when it is non-null;
     * otherwise the placeholder image is shown.
     */
    public Bitmap albumArt;
    public static Notification notification;
    public MediaSessionCompat mediaSession;

    /**
     * The static song fields are copied together in playSong. If one getter throws, the fields
     * after it keep the previous song's values.
     */
    public static String songPath;
    public static String songName;
    public static String authorName;
    public static String songSize;
    public static String songDate;
    public static String songFormat;
    public static long songId;
    public static long songDuration;

    public static String s_name = "";

    /**
     * Index of the current song in songList. loadPreferences resets it from "current_position", so
     * a newly computed index must be stored under that key before any later reload.
     */
    public int songIndex;
    /**
     * Static sleep timer, so a new updateSeekTimer call can cancel the running one.
     */
    public static CountDownTimer seekTimer;

    /**
     * Set by playSong for a paused start and cleared by onPrepared. The 500 ms runnable in
     * playSong pauses only once this flag has been cleared.
     */
    private boolean pauseWhenPrepared;


    /**
     * Every client receives the same binder instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    public class LocalBinder extends Binder {

    }


    public interface MusicPlayerListener {
    }


    public interface SongPlayListener {
    }


    /**
     * Only defers to the base class; nothing here stops playback or the service when the task is
     * removed.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Runs when prepareAsync completes. It takes focus, starts playback, reports state 29 with the
     * pause icon, applies a pending paused start, and then begins the progress loop.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        // Later focus changes are delivered to onAudioFocusChange on this service.
        audioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        mediaPlayer.start();

        // Listeners receive code 29 together with the song at songIndex, and the notification
        // switches to the pause image.
        notifyPlayerState(29);
        updatePlayPauseNotification(true, songIndex);
        // Clearing the flag before pausing lets the 500 ms runnable in playSong see that
        // preparation has finished.
        if (pauseWhenPrepared) {
            pauseWhenPrepared = false;
            pausePlayback();
        }


        // Progress loop: every 100 ms it reports the position to the song listener and a seek
        // fraction to the music listener, then reposts itself for as long as the static player is
        // non-null.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Music2Service.mediaPlayer != null) {
                    int mCurrentPosition = Music2Service.mediaPlayer.getCurrentPosition();
                    // Position divided by 100 gives tenths of a second, for example 30000 ms is
                    // sent as 300.
                    if (songPlayListener != null) {
                        ((SongPlayOpenListener) songPlayListener).onProgressUpdate(mCurrentPosition / 100);
                    }

                    // The fraction is on a 0 to 10000 scale, so 30000 ms into a 120000 ms song
                    // gives 30000*10000/120000 = 2500. The long multiply avoids int overflow
                    // beyond about 214748 ms, and a zero duration or a failed cast is swallowed by
                    // the catch.
                    if (songIndex < songList.size()) {
                        try {
                            ((MusicPlayerOpenListener) musicPlayerListener).updateSeekBar((int) (mCurrentPosition * 10000L / songList.get(songIndex).getS_duration()));
                        } catch (Exception ex) {
                        }
                    }
                    // Reposting on the same handler keeps the loop going; onDestroy setting the
                    // player to null is what stops it.
                    mainHandler.postDelayed(this, 100);
                }
            }
        }, 100);

    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {

    }

    /**
     * Returning false marks the error as unhandled, which under the MediaPlayer contract leads to
     * onCompletion being called.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    /**
     * Ensures a player exists, sets the context and preferences, loads the lists and resets
     * playState to -1 on every call. On API 26+ it creates the channel. The first call only also
     * registers the receiver and sets up the media session.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both are checked because onDestroy nulls the static player, while mainHandler starts out
        // null in every new service instance.
        if (mediaPlayer == null || mainHandler == null) {
            initPlayer();
        }
        appContext = this;
        // Has to be assigned before loadPreferences, which reads from it.
        preferences = getSharedPreferences("mySharedPreference", MODE_PRIVATE);

        loadPreferences();

        // Every start command resets the state to -1, so the next handlePlayAction(1, …) goes
        // through playSong instead of resuming the old player.
        playState = -1;

        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.generateAudioSessionId();


        // Used as the content text of the notification built in showNotification.
        notificationTitle = intent.getStringExtra("inputExtra");

        // The channel id must match the one the foreground notification builder uses in
        // showNotification. Creating a channel that already exists again is a no-op on Android.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    "ForegroundServiceChannel",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(serviceChannel);
        }

        // mediaSession marks a completed first start: later start commands return here, so the
        // receiver is registered and the session is built only once.
        if (mediaSession != null) {
            return START_NOT_STICKY;
        }

        notificationReceiver = new NotificationBroadcast();

        IntentFilter intentFilter = new IntentFilter();
        // These action strings must match the broadcast intents that showNotification attaches to
        // the notification buttons.
        intentFilter.addAction("com.example.player.shuffler.utilities.previousClick");
        intentFilter.addAction("com.example.player.shuffler.utilities.playPauseClick");
        intentFilter.addAction("com.example.player.shuffler.utilities.nextClick");
        intentFilter.addAction("com.example.player.shuffler.utilities.closeClick");
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Register the receiver
        registerReceiver(notificationReceiver, intentFilter);

        // The activity's component name is passed to the session constructor as its media button
        // component.
        ComponentName mediaButtonReceiver = new ComponentName(getPackageName(),
                Music_Player_Open_Activity.class.getName());

        mediaSession = new MediaSessionCompat(this, "Music2Service", mediaButtonReceiver, null);
        // handles media buttons and transport controls
        mediaSession.a_4.setFlags(3);
        ArrayList<PlaybackStateCompat.CustomAction> customActions = new ArrayList<>();
        // paused state, play/pause action allowed
        mediaSession.a_4.j(new PlaybackStateCompat(2, 0L, 0L, 0.0F, 512L, 0, null,
                SystemClock.elapsedRealtime(), customActions, -1L, null));
        // Hands mediaButtonCallback to the session; onDestroy makes the same call with null.
        mediaSession.f(mediaButtonCallback, null);
        mediaSession.e(true);

        //don't allow the service to be recreated from scratch
        return START_NOT_STICKY;
    }

    /**
     * Only the first key-down of a play, pause or play/pause key causes an action. It still
     * returns true for the first key-down of any other key, so those events count as handled
     * without doing anything.
     */
    public MediaSessionCompat.a mediaButtonCallback
            = new MediaSessionCompat.a() {
        @Override
        public boolean c(Intent mediaButtonIntent) {

            final String intentAction = mediaButtonIntent.getAction();
            // Intents other than media buttons are left to other handlers.
            if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
                return false;
            }
            final KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // With no key event attached, handling falls back to the base callback.
            if (event == null) {
                return super.c(mediaButtonIntent);
            }
            final int keycode = event.getKeyCode();
            final int action = event.getAction();


            // Repeats and key-up events are skipped, so one press toggles exactly once.
            if (event.getRepeatCount() == 0 && action == KeyEvent.ACTION_DOWN) {
                switch (keycode) {
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:


                        // The "P" flag in the "jems" preferences sends the key to the video screen
                        // instead; when it is unset, the music player handles it.
                        boolean abc = appContext.getSharedPreferences("jems", MODE_PRIVATE).getBoolean("P", false);
                        if (!abc) {
                            // The resume path calls handlePlayAction(1, 0). It resumes when a song
                            // was already prepared, and otherwise, with playState at -1, starts
                            // the song at index 0.
                            if (mediaPlayer.isPlaying()) {
                                pausePlayback();
                            } else {

                                handlePlayAction(1, 0);
                            }
                        } else {

                            try {
                                // Clicks the video screen's static play/pause view when it exists;
                                // any failure is ignored.
                                Video_Play_Open_Activity videoPlayOpenActivity = Video_Play_Open_Activity.instance;

                                if (videoPlayOpenActivity == null) {
                                    videoPlayOpenActivity = new Video_Play_Open_Activity();
                                }

                                if (videoPlayOpenActivity != null && Video_Play_Open_Activity.playPauseImage != null) {
                                    Video_Play_Open_Activity.playPauseImage.performClick();
                                }
                            } catch (Exception ex) {

                            }

                        }


                        break;
                }
                return true;
            }
            return false;
        }
    };


    /**
     * Releases any previous player and builds a new one whose callbacks all point at this service.
     * playSong calls this for every song, so effects created afterwards attach to the new audio
     * session.
     */
    public void initPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        //set properties for mediaplayer

        //keep playing if device blocks
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        //setup listeners
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        // The handler is replaced together with the player and is bound to the main looper
        // whatever thread calls this.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * A focus gain, or a duckable loss, resumes playback only when playState is 27. A full or
     * transient loss pauses, which sets 28, so a later gain leaves playback paused.
     */
    @Override
    public void onAudioFocusChange(int i) {
        switch (i) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_GAIN:
                if (playState == 27) {
                    handlePlayAction(1, songIndex);
                }

                break;


            // Both permanent and transient losses pause the same way.
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pausePlayback();
                break;

        }
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

    }

    /**
     * Starts the song at selectedSongPosition; a delayPlay of 1 loads it paused. After the player
     * is prepared asynchronously, it rebuilds the effects and refreshes the favourite, mini
     * player, stored last-song keys and recent list.
     */
    public void playSong(int selectedSongPosition, int delayPlay) {

        // The reload also overwrites songIndex from preferences, and the argument replaces it just
        // below.
        loadPreferences();
        if (songList == null || songList.size() == 0) {
            return;
        }
        songIndex = selectedSongPosition;

        // The notification is rebuilt before the player is reset, from the list and index just
        // chosen.
        showNotification(appContext, songIndex, songList);

        // Code 31 is sent before the data source is set; 29 follows from onPrepared.
        notifyPlayerState(31);
        Music_Player_Open_Activity.currentSongIndex = songIndex;

        try {
            currentSongPath = songList.get(songIndex).getSong_path();
        } catch (Exception ex) {

        }

        try {
            currentPosition = songIndex;
            songId = songList.get(songIndex).getSong_id();
            songPath = songList.get(songIndex).getSong_path();
            songName = songList.get(songIndex).getSong_song_name();
            authorName = songList.get(songIndex).getSong_author_name();
            songDuration = songList.get(songIndex).getS_duration();
            songSize = songList.get(songIndex).getSong_size();
            songDate = songList.get(songIndex).getDate();
            songFormat = songList.get(songIndex).getSong_formate();
        } catch (Exception ex) {
        }

        if (Video_Play_Open_Activity.player != null && Video_Play_Open_Activity.player.t()) {
            Video_Play_Open_Activity.player.J();
        }

        try {
            // Errors from reset are ignored because initPlayer releases and replaces this player
            // right after.
            mediaPlayer.reset();
        } catch (Exception ex) {

        }

        preferences.edit().putInt("seek_possss", songIndex).apply();
        // The new player's audio session is the one the equalizer, reverb and bass boost below
        // attach to.
        initPlayer();

        try {
            // Playback continues in onPrepared. An IOException is only printed, which leaves the
            // player unprepared and onPrepared uncalled.
            mediaPlayer.setDataSource(songList.get(songIndex).getSong_path());
            //prepare the player
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A delayPlay of 1 loads a song in paused form. The pause is posted 500 ms after
        // prepareAsync. If preparation is not done by then, onPrepared pauses instead.
        pauseWhenPrepared = delayPlay == 1;
        // new Handler() binds to the calling thread's looper, so this path must run on a looper
        // thread.
        if (delayPlay == 1) {
            delayHandler = new Handler();
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!pauseWhenPrepared) {
                        pausePlayback();
                    }
                }
            }, 500);

        }


        // Fallback effect settings when none exist: reverb preset 0 and bass strength 52.
        if (AudioEffectState.settings == null) {
            AudioEffectState.settings = new AudioEffectSettings();
            AudioEffectState.settings.reverbPreset = 0;
            AudioEffectState.settings.bassStrength = 52;
        }

        // Effects from the previous song are released first because they are bound to the old
        // player's session id.
        if (AudioEffectState.reverb != null)
            AudioEffectState.reverb.release();
        if (AudioEffectState.bassBoost != null)
            AudioEffectState.bassBoost.release();
        if (AudioEffectState.equalizer != null)
            AudioEffectState.equalizer.release();

        // Each effect is created with priority 0 on the new session and follows the shared enabled
        // flag; failures to toggle it are ignored.
        AudioEffectState.equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        try {
            AudioEffectState.equalizer.setEnabled(AudioEffectState.enabled);
        } catch (Exception t) {

        }

        AudioEffectState.reverb = new PresetReverb(0, mediaPlayer.getAudioSessionId());
        try {
            AudioEffectState.reverb.setPreset(AudioEffectState.settings.reverbPreset);
        } catch (Exception t) {

        }
        try {
            AudioEffectState.reverb.setEnabled(AudioEffectState.enabled);
        } catch (Exception t) {

        }

        AudioEffectState.bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
        // The current properties are copied through their string form and only the strength is
        // overwritten, so the other fields keep their values; strength uses Android's 0 to 1000
        // scale.
        BassBoost.Settings bassBoostSettingTmp = AudioEffectState.bassBoost.getProperties();
        BassBoost.Settings bassBoostSetting = new BassBoost.Settings(bassBoostSettingTmp.toString());
        bassBoostSetting.strength = AudioEffectState.settings.bassStrength;
        AudioEffectState.bassBoost.setProperties(bassBoostSetting);
        try {
            AudioEffectState.bassBoost.setEnabled(AudioEffectState.enabled);
        } catch (Exception t) {

        }

        // An open song screen re-syncs its equalizer state with the new effect objects.
        Song_Play_Open_Activity songPlayOpenActivity = Song_Play_Open_Activity.instance;


        if (songPlayOpenActivity != null) {
            if (songPlayOpenActivity.equalizerEnabled) {
                songPlayOpenActivity.setEqualizerEnabled();
            } else {
                songPlayOpenActivity.syncEqualizerEnabled();
            }
        }


        try {
            // presetIndex 0 applies the custom bandLevels one per band, for example five bands
            // read bandLevels[0] to [4]. Any other value is passed to usePreset, and an exception
            // leaves the remaining bands unchanged.
            if (AudioEffectState.presetIndex == 0) {
                for (short i = 0; i < AudioEffectState.equalizer.getNumberOfBands(); i++) {
                    AudioEffectState.equalizer.setBandLevel(i, (short) (AudioEffectState.bandLevels[i]));
                }
            } else {
                AudioEffectState.equalizer.usePreset((short) (AudioEffectState.presetIndex));
            }
        } catch (Exception t) {

        }

        preferences = getSharedPreferences("mySharedPreference", MODE_PRIVATE);
        gson = new d.g.d.j_2();
        // Favourites are re-read from "courses_favourite" on every play.
        String json = preferences.getString("courses_favourite", null);
        Type type = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
        }.getType();
        favoriteSongs = (List) gson.b(json, type);
        try {

            // No stored favourites shows favouriteLayout and hides unfavouriteLayout. Errors from
            // the static views are swallowed by the outer catch.
            if (favoriteSongs == null || favoriteSongs.size() == 0) {
                favoriteSongs = new ArrayList<>();
                Song_Play_Open_Activity.favouriteLayout.setVisibility(View.VISIBLE);
                Song_Play_Open_Activity.unfavouriteLayout.setVisibility(View.GONE);

            } else {
                if (songPath != null) {
                    if (favoriteSongs == null || favoriteSongs.size() == 0) {
                        Song_Play_Open_Activity.unfavouriteLayout.setVisibility(View.VISIBLE);
                        Song_Play_Open_Activity.favouriteLayout.setVisibility(View.GONE);
                    } else {
                        // Each non-matching favourite sets the favourite view, and a path match
                        // sets the unfavourite view and stops, so the final state tells whether
                        // any entry matched songPath.
                        for (int i = 0; i < favoriteSongs.size(); i++) {
                            if (songPath.equals(favoriteSongs.get(i).getSong_path())) {
                                Song_Play_Open_Activity.favouriteLayout.setVisibility(View.GONE);
                                Song_Play_Open_Activity.unfavouriteLayout.setVisibility(View.VISIBLE);

                                break;
                            } else {
                                Song_Play_Open_Activity.unfavouriteLayout.setVisibility(View.GONE);
                                Song_Play_Open_Activity.favouriteLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }


        Music_Player_Open_Activity.miniSongNameText.setText(songList.get(songIndex).getSong_song_name());
        Music_Player_Open_Activity.miniAuthorText.setText(songList.get(songIndex).getSong_author_name());

        // The chain loads the file's album art into the mini thumbnail, with music_plc_img passed
        // to l; errors are ignored.
        try {
            ((i_2) ((i_2) d.c.a.b_2.d(appContext)
                    .n(FileScanner.getAlbumArt(new File(songList.get(songIndex).getSong_path()), appContext))
                    .b())
                    .l(R.drawable.music_plc_img))
                    .D(Music_Player_Open_Activity.miniThumbnailImage);
        } catch (Exception e) {

        }


        Music_Player_Open_Activity.playPauseImage.setImageDrawable(appContext.getResources().getDrawable(R.drawable.music_pause_img));
        // formatDuration turns 185000 ms into "3:05". The keys ending in _111 hold the last played
        // song's details.
        preferences.edit().putString("song_ending_time", String.valueOf(formatDuration(songList.get(songIndex).getS_duration()))).apply();
        preferences.edit().putString("song_name_111", songList.get(songIndex).getSong_song_name()).apply();
        preferences.edit().putString("song_auther_111", songList.get(songIndex).getSong_author_name()).apply();
        preferences.edit().putLong("song_id_111", songList.get(songIndex).getSong_id()).apply();
        preferences.edit().putString("song_path_111", songList.get(songIndex).getSong_path()).apply();
        preferences.edit().putInt("song_position_111", songIndex).apply();


        if (Song_Play_Open_Activity.endTimeText != null) {
            Song_Play_Open_Activity.endTimeText.setText(String.valueOf(formatDuration(songList.get(songIndex).getS_duration())));
        }

        // If the in-memory recent list has entries, the stored list is re-read and the song is
        // added only when its path is absent. If it is empty, the stored list is re-read and the
        // song appended without a check.
        preferences.edit().putString("add_value_path", songList.get(songIndex).getSong_path()).apply();
        boolean valueFound = false;
        if (recentSongs.size() != 0) {
            List<All_Song_Model> recentSongsInfoEmpty = new ArrayList<>();
            String allInfoJson = gson.f(recentSongsInfoEmpty);
            String recentSongsInfosJson = preferences.getString("SetRecent", allInfoJson);
            Type songPathsType = new RecentSongsType(this).getType();
            recentSongs = (List) gson.b(recentSongsInfosJson, songPathsType);
            // The loop breaks on the first match, so valueFound ends true only when some recent
            // entry has the same path.
            for (int i = 0; i < recentSongs.size(); i++) {

                if (songList.get(songIndex).getSong_path().equals(recentSongs.get(i).getSong_path())) {
                    valueFound = true;
                    break;
                } else {
                    valueFound = false;
                }
            }

            // a song already in the recent list is not added again
            if (!valueFound) {
                // Here the first constructor argument is "aaa", whereas the other branch passes
                // getAtp_name().
                currentSong = new All_Song_Model(
                        "aaa",
                        songList.get(songIndex).getSong_id(),
                        songList.get(songIndex).getS_id(),
                        songList.get(songIndex).getSong_path(),
                        songList.get(songIndex).getSong_song_name(),
                        songList.get(songIndex).getSong_author_name(),
                        songList.get(songIndex).getDate(),
                        songList.get(songIndex).getSong_modified(),
                        songList.get(songIndex).getTimeStamp(),
                        songList.get(songIndex).getFolder_name(),
                        songList.get(songIndex).getAlbum_name(),
                        songList.get(songIndex).getS_duration(),
                        songList.get(songIndex).getSong_size(),
                        songList.get(songIndex).getSong_formate());
                recentSongs.add(currentSong);
            }


        } else {

            // No duplicate check is made in this branch.
            List<All_Song_Model> recentSongsInfoEmpty = new ArrayList<>();
            String allInfoJson = gson.f(recentSongsInfoEmpty);
            String recentSongsInfosJson = preferences.getString("SetRecent", allInfoJson);
            Type songPathsType = new RecentSongsContextType(this).getType();
            recentSongs = (List) gson.b(recentSongsInfosJson, songPathsType);
            currentSong = new All_Song_Model(
                    songList.get(songIndex).getAtp_name(),
                    songList.get(songIndex).getSong_id(),
                    songList.get(songIndex).getS_id(),
                    songList.get(songIndex).getSong_path(),
                    songList.get(songIndex).getSong_song_name(),
                    songList.get(songIndex).getSong_author_name(),
                    songList.get(songIndex).getDate(),
                    songList.get(songIndex).getSong_modified(),
                    songList.get(songIndex).getTimeStamp(),
                    songList.get(songIndex).getFolder_name(),
                    songList.get(songIndex).getAlbum_name(),
                    songList.get(songIndex).getS_duration(),
                    songList.get(songIndex).getSong_size(),
                    songList.get(songIndex).getSong_formate());
            recentSongs.add(currentSong);
        }


        // commit writes synchronously, unlike the apply calls above, so the recent list is stored
        // before the fragments and adapters are refreshed.
        String json5 = gson.f(recentSongs);
        SharedPreferences.Editor editor5 = preferences.edit();
        editor5.putString("SetRecent", json5);
        editor5.commit();


        Music_Player_Open_Activity.notifyFragments(33);
        if (Song_Play_Open_Activity.songAdapter != null) {

            Song_Play_Open_Activity.songAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Reloaded from "courses_favourite" in each playSong, and set to an empty list when nothing is
     * stored.
     */
    public List<All_Song_Model> favoriteSongs = new ArrayList<>();

    /**
     * Builds both notification layouts with title, artist and cover, a content intent with its
     * back stack, and a notification on "ForegroundServiceChannel". It then puts the service in
     * the foreground with id 1, wires the button broadcasts and reposts under the same id.
     */
    public final void showNotification(Context context, int index, List songList) {

        if (songList == null || songList.size() == 0) {
            return;
        }
        // New views on every call, so icon changes made by updatePlayPauseNotification on older
        // views are dropped.
        smallNotificationViews = new RemoteViews(getPackageName(), R.layout.notification_song);
        expandedNotificationViews = new RemoteViews(getPackageName(), R.layout.notification_expand_song);

        try {

            smallNotificationViews.setTextViewText(R.id.tvNotificationSongTitle, ((All_Song_Model) songList.get(index)).getSong_song_name());
            smallNotificationViews.setTextViewText(R.id.tvNotificationArtistName, ((All_Song_Model) songList.get(index)).getSong_author_name());


            expandedNotificationViews.setTextViewText(R.id.tvNotificationSongTitle, ((All_Song_Model) songList.get(index)).getSong_song_name());
            expandedNotificationViews.setTextViewText(R.id.tvNotificationArtistName, ((All_Song_Model) songList.get(index)).getSong_author_name());

        } catch (Exception ex) {

        }


        MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
        ByteArrayInputStream inSt = null;
        // Reset first so that, when reading fails, the placeholder is shown instead of the
        // previous song's cover.
        albumArt = null;

        try {
            mediaRetriever.setDataSource(((All_Song_Model) songList.get(index)).getSong_path());
            if (mediaRetriever.getEmbeddedPicture() != null) {
                inSt = new ByteArrayInputStream(mediaRetriever.getEmbeddedPicture());
            }

            mediaRetriever.release();
            albumArt = BitmapFactory.decodeStream(inSt);
        } catch (Exception ex) {
            try {
                mediaRetriever.release();
            } catch (Exception e) {
            }
        }

        if (albumArt != null) {
            smallNotificationViews.setImageViewBitmap(R.id.ivNotificationImage, albumArt);
        } else {
            smallNotificationViews.setImageViewResource(R.id.ivNotificationImage, R.drawable.music_plc_img);
        }

        if (albumArt != null) {
            expandedNotificationViews.setImageViewBitmap(R.id.ivNotificationImage, albumArt);
        } else {
            expandedNotificationViews.setImageViewResource(R.id.ivNotificationImage, R.drawable.music_plc_img);
        }


        // notificationBuilder is stored statically with channel "songChannelId", while the
        // notification actually posted is built from builder below.
        notificationBuilder = new c.j.e.j_2(context.getApplicationContext(), "songChannelId");
        notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);


        Intent resultIntent = new Intent(context, Song_Play_Open_Activity.class);
        resultIntent.putExtra("fromNotification", true);
        resultIntent.putExtra("current_position", savedPosition);
        resultIntent.putExtra("isPlaying", isPlaying);
        resultIntent.putExtra("check_activity", 1);
        PendingIntent resultPendingIntent = null;
        // The back stack from the activity's declared parents is added, so pressing back from the
        // song screen follows that chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Add the intent, which inflates the back stack
        stackBuilder.addNextIntentWithParentStack(resultIntent);
        // Get the PendingIntent containing the entire back stack

        resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        c.j.e.j_2 builder = new c.j.e.j_2(this, "ForegroundServiceChannel");
        builder.d("Music Player");
        builder.c(notificationTitle);
        builder.z.icon = R.drawable.music_icon_dark;
        builder.g = resultPendingIntent;
        builder.z.contentView = smallNotificationViews;
        builder.q = Music2Service.this.getResources().getColor(R.color.black);
        builder.m = true;
        builder.n = true;
        builder.t = expandedNotificationViews;
        builder.i = 2;


        notification = builder.a();
        // Id 1 is shared with every notify call, so those calls replace this same foreground
        // notification.
        startForeground(1, notification);


        Intent nextIntent = new Intent("com.example.player.shuffler.utilities.nextClick");
        Intent prevIntent = new Intent("com.example.player.shuffler.utilities.previousClick");
        Intent playOrPauseIntent = new Intent("com.example.player.shuffler.utilities.playPauseClick");
        Intent closeIntent = new Intent("com.example.player.shuffler.utilities.closeClick");

        // All four broadcasts use request code 0, but their actions differ, so each gets its own
        // PendingIntent and FLAG_UPDATE_CURRENT replaces only its own.
        nextPendingIntent = PendingIntent.getBroadcast(context, 0, nextIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (smallNotificationViews != null)
            smallNotificationViews.setOnClickPendingIntent(R.id.ivNotificationNext, nextPendingIntent);

        if (expandedNotificationViews != null)
            expandedNotificationViews.setOnClickPendingIntent(R.id.ivNotificationNext, nextPendingIntent);

        previousPendingIntent = PendingIntent.getBroadcast(context, 0, prevIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (smallNotificationViews != null)
            smallNotificationViews.setOnClickPendingIntent(R.id.ivNotificationPrevious, previousPendingIntent);

        if (expandedNotificationViews != null)
            expandedNotificationViews.setOnClickPendingIntent(R.id.ivNotificationPrevious, previousPendingIntent);

        playPendingIntent = PendingIntent.getBroadcast(context, 0, playOrPauseIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (smallNotificationViews != null)
            smallNotificationViews.setOnClickPendingIntent(R.id.ivNotificationPlay, playPendingIntent);
        if (expandedNotificationViews != null)
            expandedNotificationViews.setOnClickPendingIntent(R.id.ivNotificationPlay, playPendingIntent);

        closePendingIntent = PendingIntent.getBroadcast(context, 0, closeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // Only the expanded layout gets the close button.
        if (expandedNotificationViews != null)
            expandedNotificationViews.setOnClickPendingIntent(R.id.iv_close_img, closePendingIntent);

        notificationBuilder.e(2, true);

        // The final notify under id 1 reposts the notification after the button intents are set.
        notificationManager.notify(1, notification);

    }

    /**
     * Sleep timer. With enabled true it replaces any running timer; for timerkey 60000 it counts
     * 61000 ms in 1000 ms ticks, reports each tick, then resets the display and pauses. With
     * enabled false it cancels and clears the display.
     */
    public void updateSeekTimer(final long timerkey, final boolean enabled) {
        if (enabled) {
            if (seekTimer != null) {
                seekTimer.cancel();
            }
            // The countdown runs timerkey plus one second, so the first tick reports a value just
            // above timerkey.
            seekTimer = new CountDownTimer(timerkey + 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (enabled) {
                        ((SongPlayOpenListener) songPlayListener).onTimeUpdate(millisUntilFinished, enabled);
                    }
                }

                // Expiry resets the sleep timer display and pauses through pausePlayback.
                @Override
                public void onFinish() {
                    Song_Play_Open_Activity.progressBar.setProgress(0);
                    // sleep timer ended: reset its display and pause playback
                    Song_Play_Open_Activity.sleepTimerText.setText("00:00:00");
                    Music2Service.this.pausePlayback();
                }
            }.start();
        } else {
            // onTimeUpdate(10, false) is sent only when a timer had been created.
            if (seekTimer != null) {
                seekTimer.cancel();
                ((SongPlayOpenListener) songPlayListener).onTimeUpdate(10, enabled);
            }

            if (Song_Play_Open_Activity.progressBar != null) {
                Song_Play_Open_Activity.progressBar.setProgress(0);
            }

            if (Song_Play_Open_Activity.sleepTimerText != null) {
                Song_Play_Open_Activity.sleepTimerText.setText("00:00:00");
            }
        }
    }

    /**
     * Integer division drops milliseconds, and minutes are not wrapped into hours: 185000 gives
     * "3:05" and 3723000 gives "62:03".
     */
    public static String formatDuration(long durationMillis) {
        long seconds = durationMillis / 1000;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }


    /**
     * Resets songIndex from "current_position" (default 0) and the shuffle and repeat flags, then
     * picks the song list source and reloads the recent list from "SetRecent".
     */
    public final void loadPreferences() {

        songIndex = preferences.getInt("current_position", 0);
        preferences.getString("current_song_path", "");

        shuffleEnabled = preferences.getBoolean("check_suffle_value", true);
        repeatEnabled = preferences.getBoolean("check_repeat_value", true);
        List<All_Song_Model> data = null;


        // With shuffle on, or shuffle off while "click_event_song" is true, the list comes from
        // "inside_song". With shuffle off and no click event, it comes from "suffle_song_list".
        if (shuffleEnabled) {
            d.g.d.j_2 gson = new d.g.d.j_2();
            String json = preferences.getString("inside_song", null);
            Type type = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
            }.getType();
            data = (List) gson.b(json, type);
        } else {
            boolean isClickEvent = preferences.getBoolean("click_event_song", false);

            if (!isClickEvent) {
                d.g.d.j_2 gson = new d.g.d.j_2();
                String json = preferences.getString("suffle_song_list", "");
                Type type = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
                }.getType();
                // An empty stored string gives an empty list rather than being parsed.
                if (json.equals("")) {
                    data = new ArrayList<>();
                } else {
                    data = (List) gson.b(json, type);
                }

            } else {
                d.g.d.j_2 gson = new d.g.d.j_2();
                String json = preferences.getString("inside_song", null);
                Type type = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
                }.getType();
                data = (List) gson.b(json, type);
            }
        }
        // songList takes whatever list was read, replacing the previous one.
        songList = data;


        List<All_Song_Model> recentSongsInfoEmpty = new ArrayList<>();
        String allInfoJson = gson.f(recentSongsInfoEmpty);

        // The serialized empty list is the default, so a missing key yields an empty recent list.
        String recentSongsInfosJson = preferences.getString("SetRecent", allInfoJson);
        Type songPathsType = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
        }.getType();

        recentSongs = (List) gson.b(recentSongsInfosJson, songPathsType);
    }


    /**
     * playStatus 0 and 2 start the song at index delayPlay. Status 1 starts it through playSong
     * when playState is -1, and otherwise resumes the existing player. Fragments get 1010 in every
     * case.
     */
    public void handlePlayAction(int playStatus, int delayPlay) {

        loadPreferences();
        switch (playStatus) {
            case 0:
                playSong(delayPlay, 0);
                break;

            case 1:
                // After onStartCommand, playState is -1, so the first play action goes through
                // playSong; for example handlePlayAction(1, 0) plays the first song.
                if (playState == -1) {
                    playSong(delayPlay, 0);
                } else {
                    audioManager.requestAudioFocus(this,
                            // Use the music stream.
                            AudioManager.STREAM_MUSIC,
                            // Request permanent focus.
                            AudioManager.AUDIOFOCUS_GAIN);

                    // Resuming calls start without preparing, so it relies on an earlier playSong
                    // having prepared this player; state 27 is reported.
                    mediaPlayer.start();
                    notifyPlayerState(27);
                    updatePlayPauseNotification(true, songIndex);

                    Music_Player_Open_Activity.playPauseImage.setImageDrawable(appContext.getResources().getDrawable(R.drawable.music_pause_img));
                }

                break;
            case 2:
                playSong(delayPlay, 0);

        }

        Music_Player_Open_Activity.notifyFragments(1010);
    }

    /**
     * Records the playing flag and position used by the next content intent. It then swaps the
     * play or pause image on both layouts and reposts id 1, and does nothing before the first
     * showNotification.
     */
    public void updatePlayPauseNotification(boolean check_enable, int current_position) {
        isPlaying = check_enable;
        savedPosition = current_position;
        if (null != notificationBuilder) {

            if (isPlaying) { // check status
                // change current Remoteview view
                notificationBuilder.e(2, true);
                smallNotificationViews.setImageViewResource(R.id.ivNotificationPlay, R.drawable.music_pause_img);
                expandedNotificationViews.setImageViewResource(R.id.ivNotificationPlay, R.drawable.music_pause_img);
            } else {
                // change current Remoteview view
                notificationBuilder.e(2, true);
                smallNotificationViews.setImageViewResource(R.id.ivNotificationPlay, R.drawable.music_play_img);
                expandedNotificationViews.setImageViewResource(R.id.ivNotificationPlay, R.drawable.music_play_img);
            }

            notificationBuilder.z.contentView = smallNotificationViews;
            notificationBuilder.t = expandedNotificationViews;
            // The static notification holds the views just changed, and reposting it under id 1
            // shows the new image.
            if (notification != null) {
                notificationManager.notify(1, notification);
            }
        }
    }

    /**
     * Index rules, checked against songList, or the stored "suffle_song_list" when songList is
     * null. With size 5 and songIndex 2, a
     * false repeatEnabled and true check_internal give 3, and false check_internal keeps 2. A true
     * repeatEnabled marks the song completed (30) and moves on only when startCount is non-zero.
     * At the last index (4) the index wraps to 0.
     */
    public int nextSongIndex(int startCount, boolean check_internal) {

        // Sets songIndex as well as returning it.
        List<All_Song_Model> data = null;
        List<All_Song_Model> emptyList = new ArrayList<>();
        // The stored "suffle_song_list" is used only when songList is null.
        String json = preferences.getString("suffle_song_list", gson.f(emptyList));
        Type type = new ShuffleSongsType(this).getType();
        data = (ArrayList<All_Song_Model>) gson.b(json, type);
        if (songList != null) {
            data = songList;
        }

        for (int i = 0; i < data.size(); i++) {
        }

        int curruntSongPosition;
        // Any index other than the last follows the repeat rules; the last index wraps as the
        // Javadoc describes.
        if (songIndex != data.size() - 1) {

            if (repeatEnabled == false) {

                if (!(check_internal)) {
                    curruntSongPosition = songIndex;
                } else {
                    curruntSongPosition = songIndex + 1;
                }

            } else {
                // With repeat on, the completed state and the play image are sent before the next
                // index is chosen.
                notifyPlayerState(30);
                updatePlayPauseNotification(false, songIndex);
                if (songIndex == data.size() - 1) {
                    curruntSongPosition = songIndex;
                } else if (songIndex >= data.size()) {
                    curruntSongPosition = data.size() - 1;
                } else if (startCount != 0) {
                    curruntSongPosition = songIndex + 1;
                } else {
                    curruntSongPosition = songIndex;
                }
            }
            songIndex = curruntSongPosition;
        } else if (songIndex == songList.size() - 1) {
            songIndex = 0;
        } else {
            songIndex = songIndex + 1;
        }

        return songIndex;
    }

    /**
     * From index 0 with repeat on, it wraps to the last entry of the stored "suffle_song_list",
     * for example 4 when five songs are stored. With repeat off it reports state 30 and stays at
     * 0. Any other index is reduced by one, for example 3 to 2.
     */
    public int previousSongIndex() {
        List<All_Song_Model> data = null;
        List<All_Song_Model> emptyList = new ArrayList<>();
        String json = preferences.getString("suffle_song_list", gson.f(emptyList));
        Type type = new ShuffleSongsContextType(this).getType();
        data = (ArrayList<All_Song_Model>) gson.b(json, type);

        // At index 0 the list size decides the wrap; otherwise the stored list is not consulted.
        if (songIndex == 0) {

            if (repeatEnabled) {
                songIndex = data.size() - 1;
            } else {
                notifyPlayerState(30);
                updatePlayPauseNotification(false, songIndex);
            }
        } else {
            songIndex -= 1;
        }

        return songIndex;

    }


    /**
     * Chooses and plays the next song. Non-shuffle uses nextSongIndex; shuffle applies the same
     * rules to songList. It then stores the index, refreshes the playlist adapters and calls
     * playSong with mode as delayPlay, so mode 1 loads the song paused.
     */
    public void playNextSong(int startCount, boolean check_internal, int mode) {

        // When the stored repeat flag is true, a reload resets songIndex and the lists from
        // preferences before the next index is computed.
        boolean repeatPreference = preferences.getBoolean("check_repeat_value", true);
        if (repeatPreference) {
            loadPreferences();
        }
        // Before any notification exists, playback starts first through handlePlayAction(1, 0).
        if (notificationBuilder == null) {
            handlePlayAction(1, 0);
        }

        if (Video_Play_Open_Activity.player != null && Video_Play_Open_Activity.player.t()) {
            Video_Play_Open_Activity.player.J();
        }

        int curruntSongPosition;
        // shuffleEnabled, as last loaded, decides which index rules apply.
        if (!(shuffleEnabled)) {
            curruntSongPosition = nextSongIndex(startCount, check_internal);
            songIndex = curruntSongPosition;
        } else {

            // An empty list stops here without playing.
            if (songIndex == 0 && songList.size() == 0) {
                return;
            }
            if (songIndex != songList.size() - 1) {
                if (repeatEnabled == false) {
                    if (!(check_internal)) {
                        curruntSongPosition = songIndex;
                    } else {
                        curruntSongPosition = songIndex + 1;
                    }

                } else {
                    notifyPlayerState(30);
                    updatePlayPauseNotification(false, songIndex);
                    if (songIndex == songList.size() - 1) {
                        curruntSongPosition = songIndex;
                    } else if (songIndex >= songList.size()) {
                        curruntSongPosition = songList.size() - 1;
                    } else if (startCount != 0) {
                        curruntSongPosition = songIndex + 1;
                    } else {
                        curruntSongPosition = songIndex;
                    }


                }
                songIndex = curruntSongPosition;

            } else if (songIndex == songList.size() - 1) {
                songIndex = 0;
            } else if (!repeatPreference) {
                songIndex = songIndex + 1;
            }
        }



        try {
            // Stored so later loadPreferences calls, which reset songIndex from this key, keep the
            // new song.
            preferences.edit().putInt("current_position", songIndex).apply();
        } catch (Exception e) {
        }

        try {
            if (Sub_PlayList_Open_Activity.playlistAdapter != null) {
                Sub_PlayList_Open_Activity.playlistAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
        }

        try {
            if (Sub_PlayList_Open_Activity.nameAdapter != null) {
                Sub_PlayList_Open_Activity.nameAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
        }

        try {
            if (Sub_PlayList_Open_Activity.favouriteAdapter != null) {
                Sub_PlayList_Open_Activity.favouriteAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
        }

        // playSong reloads preferences, then sets songIndex from this argument.
        playSong(songIndex, mode);
    }


    /**
     * Chooses the previous index, stores it, plays it (ignoring errors), then refreshes the
     * playlist adapters.
     */
    public void playPreviousSong() {

        loadPreferences();
        if (Video_Play_Open_Activity.player != null && Video_Play_Open_Activity.player.t()) {
            Video_Play_Open_Activity.player.J();
        }

        int curruntSongPosition;
        // Non-shuffle uses previousSongIndex, which wraps using the stored shuffle list; shuffle
        // wraps using songList.
        if (!(shuffleEnabled)) {
            curruntSongPosition = previousSongIndex();
        } else {

            curruntSongPosition = songIndex;
            if (curruntSongPosition == 0) {
                if (songList.size() == 0) {
                    return;
                }
                // With shuffle and five songs at index 0, repeat sets 5 and the decrement below
                // gives 4. Without repeat, index+1 followed by the decrement keeps 0, after state
                // 30 is sent.
                if (repeatEnabled) {
                    curruntSongPosition = songList.size();
                } else {
                    notifyPlayerState(30);
                    updatePlayPauseNotification(false, songIndex);
                    curruntSongPosition = songIndex + 1;
                }
            }

            // A non-zero index simply steps back, for example 3 to 2.
            curruntSongPosition = curruntSongPosition - 1;
        }
        songIndex = curruntSongPosition;
        preferences.edit().putInt("current_position", songIndex).apply();

        try {
            playSong(songIndex, 0);
        } catch (Exception e) {

        }
        try {
            if (Sub_PlayList_Open_Activity.playlistAdapter != null) {
                Sub_PlayList_Open_Activity.playlistAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {

        }

        try {
            if (Sub_PlayList_Open_Activity.nameAdapter != null) {
                Sub_PlayList_Open_Activity.nameAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {

        }

        try {
            if (Sub_PlayList_Open_Activity.favouriteAdapter != null) {
                Sub_PlayList_Open_Activity.favouriteAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {

        }

    }

    /**
     * Records the state code, then tells the music listener and, when present, the song listener,
     * passing the song at songIndex. Exceptions such as a bad index or failed cast are ignored.
     */
    public void notifyPlayerState(int state) {
        // The code is stored before the listener calls, so playState stays updated even if they
        // throw.
        playState = state;

        try {
            ((MusicPlayerOpenListener) musicPlayerListener).notifyState(state, songList.get(songIndex), appContext);
            if (songPlayListener == null) return;
            ((SongPlayOpenListener) songPlayListener).onSongStateChanged(state, songList.get(songIndex), songIndex);
        } catch (Exception e) {

        }
    }

    /**
     * Pauses playback, leaves the foreground state without removing the notification, then cancels
     * every notification of the app.
     */
    public void stopAndRemoveNotification() {
        pausePlayback();
        // false keeps the notification posted; cancelAll on the next line removes it.
        stopForeground(false);
        notificationManager.cancelAll();
    }

    /**
     * Requires a non-null player. It reports state 28, switches both notification layouts to the
     * play image, updates the mini player icon if its view exists, and notifies fragments with
     * 1010.
     */
    public void pausePlayback() {

        mediaPlayer.pause();
        notifyPlayerState(28);
        updatePlayPauseNotification(false, songIndex);

        if (Music_Player_Open_Activity.playPauseImage != null) {
            Music_Player_Open_Activity.playPauseImage.setImageDrawable(appContext.getResources().getDrawable(R.drawable.music_play_img));
        }

        Music_Player_Open_Activity.notifyFragments(1010);
    }

    /**
     * With repeat off, a middle song replays, so index 2 of five stays 2. With repeat on,
     * startCount 11 advances 2 to 3. The last index wraps to 0 either way.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        boolean repeatEnabled = preferences.getBoolean("check_repeat_value", true);
        preferences.getBoolean("check_suffle_value", true);

        if (repeatEnabled) {
            loadPreferences();
        }

        // A completion reported at position 0 does not advance to another song.
        if (mediaPlayer.getCurrentPosition() > 0) {

            // The reset is skipped at the last index; playSong recreates the player in every case.
            if (songIndex != songList.size() - 1) {
                mediaPlayer.reset();
            }

            // Mode 0 plays the next song immediately rather than loading it paused.
            playNextSong(11, false, 0);
        }

    }

    /**
     * Releases the player and sets it to null, which ends the progress loop. It cancels the
     * delayed pause and sleep timer, drops focus, detaches the session, releases the effects,
     * leaves the foreground removing the notification, and unregisters the receiver.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // The static player is set to null so a later onStartCommand builds a fresh one
            // through initPlayer.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (seekTimer != null) {
            seekTimer.cancel();
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        if (mediaSession != null) {
            mediaSession.f(null, null);
            mediaSession.e(false);
        }
        if (AudioEffectState.reverb != null) {
            AudioEffectState.reverb.release();
            AudioEffectState.reverb = null;
        }
        if (AudioEffectState.bassBoost != null) {
            AudioEffectState.bassBoost.release();
            AudioEffectState.bassBoost = null;
        }
        // Effects are set to null so the next playSong does not release them again.
        if (AudioEffectState.equalizer != null) {
            AudioEffectState.equalizer.release();
            AudioEffectState.equalizer = null;
        }
        // Restores the field's initial value.
        isPlaying = true;
        stopForeground(true);
        stopSelf();
        unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }
}
