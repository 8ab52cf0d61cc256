/*
 * Drives the now-playing screen for audio played through EightAudioService. It binds to and starts
 * that service, and takes the song list and current song from FileScanner's static fields. Once
 * connected, it prepares the current file in the service's MediaPlayer and wires each control to a
 * listener class. Playback state is shared through FileScanner statics (audioService, songList,
 * currentAudio, currentPath) and through the static instance, playPauseButton and navAdapter here.
 * playAudio, playNext, playPrevious and playEdgeSong use the same sequence: reset, set the source,
 * prepare, refresh labels, request focus and play, then reset the seek bar and repost
 * progressUpdater.
 */
package com.cyrara.audiovideoplayer.EightD.EightActivtiy;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.EightD.EightAudioService;
import com.cyrara.audiovideoplayer.EightD.EightDModel.ModelAudio;
import com.cyrara.audiovideoplayer.activity.Home_Open_Actvity;
import com.cyrara.audiovideoplayer.activity.TrimmedVideoViewActivity;
import com.cyrara.audiovideoplayer.activity.Video_Play_Open_Activity;

import app.media.audio.util.FileScanner;
import app.media.audio.util.SongMenuListener;
import app.media.audio.util.SongPlayer;
import app.media.audio.util.adapters.NavSongAdapter;
import app.media.audio.util.listeners.CompletionListener;
import app.media.audio.util.listeners.DeleteConfirmListener;
import app.media.audio.util.listeners.NextClickListener;
import app.media.audio.util.listeners.PlayPauseClickListener;
import app.media.audio.util.listeners.PreviousClickListener;
import app.media.audio.util.listeners.RepeatClickListener;
import app.media.audio.util.listeners.SliderClickListener;
import app.media.audio.util.listeners.SongSeekBarListener;
import app.media.audio.util.listeners.SuffleClickListener;
import app.media.audio.util.listeners.VolumeSeekBarListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Passes itself to NavSongAdapter and to every control listener, so those objects call back into
 * its public methods and fields; as the ServiceConnection it receives the binder from
 * EightAudioService.
 */
public class EightDPlayPauseActivity extends AppCompatActivity implements SongPlayer, SongMenuListener, ServiceConnection {


    /**
     * Editor for the "history" preferences; this class only reads from that file, through prefs.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Holds the setRepeat and setSuffle flags read in onCreate, and setSuffle again on every next
     * or previous step.
     */
    public SharedPreferences prefs;
    /**
     * Launch source from the FileScanner.fromKey extra. Callers must supply it, since onCreate
     * calls equals on it; "allsong" makes the screen adopt the service's current song.
     */
    public String from;
    /**
     * Set in onCreate to the most recently created screen, so other classes can reach it
     * statically.
     */
    public static EightDPlayPauseActivity instance;
    public DrawerLayout drawerLayout;
    public View navHeader;
    public ImageView showSliderImg;
    public NavigationView navigationView;
    public TextView endTime, runningTime;
    /**
     * Static so that code outside this activity can change the play/pause icon.
     */
    public static ImageView playPauseButton;
    public RecyclerView navRecycler;
    public ImageView songThumb;
    public ImageView previousButton;
    public ImageView nextButton;
    /**
     * Static adapter for the drawer song list, created when the service connects.
     */
    public static NavSongAdapter navAdapter;
    public TextView songNameTxt, artistNameTxt;
    public SeekBar songSeekBar, volumeSeekBar;
    public AudioManager audioManager;
    /**
     * Registered on service connection and unregistered in onDestroy.
     */
    public VolumeObserver volumeObserver;
    public ImageView suffleButton, repeatButton;
    public PopupWindow popupWindow;
    public LinearLayout deleteLinear, shareLinear, infoLinear, cutLinear, atpLinear, favLinear;

    /**
     * Both flags start false and become true in onCreate only when the matching preference is set.
     */
    public boolean repeat = false;
    public boolean suffle = false;
    /**
     * Index into songs of the song now loaded; next, previous and edge handling step from it.
     */
    public int position = 0;
    /**
     * Created with the looper of the thread that builds the activity, so progressUpdater runs on
     * that thread.
     */
    public Handler handler = new Handler();
    /**
     * Assigned at the end of onCreate; the service callback and every song switch post it again.
     */
    public Runnable progressUpdater;
    /**
     * After syncSongsFromService this is the same list object as FileScanner.songList, not a copy.
     */
    public ArrayList<ModelAudio> songs;
    public ModelAudio currentAudio;
    public Intent intent;


    /**
     * Non-null defaults so the fields are usable before syncSongsFromService replaces them with
     * the shared values.
     */
    public EightDPlayPauseActivity() {
        songs = new ArrayList<>();
        currentAudio = new ModelAudio();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eight_d_play_pause);




        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        prefs = getSharedPreferences("history", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Clears the shared ready and prepared flags before binding. A new service object is
        // stored until onServiceConnected replaces it with the bound instance.
        FileScanner.serviceReady = false;
        FileScanner.audioService = new EightAudioService();
        FileScanner.isPrepared = false;
        Intent startIntent = new Intent(this, EightAudioService.class);
        // BIND_AUTO_CREATE creates the service if needed. onServiceConnected arrives later on the
        // main thread, so everything set up there runs after onCreate returns.
        bindService(startIntent, this, BIND_AUTO_CREATE);
        startIntent.setAction("com.xh.customnotification.action.startforeground");
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Also starts the service, so it keeps running after unbindService in onDestroy; from API
        // 26 this must be a foreground start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(startIntent);
        } else {
            startService(startIntent);

        }
        navigationView = findViewById(R.id.nav_view);
        navHeader = navigationView.getHeaderView(0);
        navigationView.setItemIconTintList(null);
        drawerLayout = findViewById(R.id.drawer_layout);

        showSliderImg = findViewById(R.id.show_slider_open_img);
        endTime = findViewById(R.id.end_time);
        runningTime = findViewById(R.id.running_time);
        playPauseButton = findViewById(R.id.play_pause);
        songThumb = findViewById(R.id.song_thumb_img);
        previousButton = findViewById(R.id.song_previous);
        songNameTxt = findViewById(R.id.song_open_name_txt);
        artistNameTxt = findViewById(R.id.song_open_artist_name);
        songSeekBar = findViewById(R.id.song_open_seekbar);
        navRecycler = findViewById(R.id.nav_rv);
        volumeSeekBar = findViewById(R.id.volume_seekbar);
        previousButton = findViewById(R.id.song_previous);
        nextButton = findViewById(R.id.song_next);
        repeatButton = findViewById(R.id.song_repeat);
        suffleButton = findViewById(R.id.song_suffle);
        instance = this;

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        intent = getIntent();

        from = intent.getStringExtra(FileScanner.fromKey);


        // Runs before the "allsong" check so that songs and currentAudio already reflect the
        // shared state.
        syncSongsFromService();
        // For "allsong", the service's current song becomes the shared one. Assigning songs to
        // FileScanner.songList keeps the same list object that sync just copied.
        if (from.equals("allsong")) {
            FileScanner.currentAudio = EightAudioService.currentSong;
            FileScanner.songList = songs;
            currentAudio = FileScanner.currentAudio;
        }
        // Restores the repeat and shuffle icons from the saved flags.
        if (prefs.getBoolean("setRepeat", false)) {
            repeat = true;
            repeatButton.setImageResource(R.drawable.repeat_press_img);
        } else {
            repeatButton.setImageResource(R.drawable.music_repeat_img);
        }
        if (prefs.getBoolean("setSuffle", false)) {
            suffle = true;
            suffleButton.setImageResource(R.drawable.suffle_press_img);
        } else {
            suffleButton.setImageResource(R.drawable.music_suffle_img);
        }
        // Finds the current song by file path. For paths [a, b, c] with current b, position
        // becomes 1; with no match it stays 0.
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getEightFilePath().equals(currentAudio.getEightFilePath())) {
                position = i;
                break;
            }
        }


        handler.postDelayed(progressUpdater, 0);
        // Updates the seek bar and the running time every 50 ms
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                try {
                    // Progress is in milliseconds, matching the seek bar maximum set from
                    // getDuration.
                    songSeekBar.setProgress(FileScanner.audioService.mediaPlayer.getCurrentPosition());
                    int currentPosition = FileScanner.audioService.mediaPlayer.getCurrentPosition();
                    // Splits the position into minutes and leftover seconds: 125000 ms gives 2
                    // minutes and 125 - 120 = 5 seconds, shown as "02:05 ".
                    String text = String.format("%02d:%02d ", TimeUnit.MILLISECONDS.toMinutes(currentPosition), TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition)));
                    runningTime.setText(text);
                    // Reposts itself only when the reads succeed. Any exception ends this chain
                    // until some other code posts the runnable again. Each extra post starts its
                    // own chain, and removeCallbacks in onDestroy drops all of them.
                    handler.postDelayed(this, 50);
                } catch (Exception ignored) {
                }
            }
        };
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {



        // The cast holds because the service hands back its in-process LocalBinder.
        EightAudioService.LocalBinder binder = (EightAudioService.LocalBinder) service;
        FileScanner.audioService = binder.getService();
        // Gives the service a reference back to this screen.
        FileScanner.audioService.playPauseActivity = EightDPlayPauseActivity.this;
        // Loads the current song into the service player. If the player already holds a source,
        // setDataSource throws IllegalStateException; the catch skips the rest of this block, and
        // the "allsong" block below then aligns the UI with what is already playing.
        try {
            songSeekBar.setProgress(0);
            FileScanner.audioService.mediaPlayer.setDataSource(currentAudio.getEightFilePath());
            FileScanner.audioService.mediaPlayer.prepare();
            FileScanner.currentPath = currentAudio.getEightFilePath();
            FileScanner.audioService.requestFocusAndPlay();
            FileScanner.audioService.playing = true;
            // Sets the seek bar range to the duration in milliseconds, so the progress values from
            // progressUpdater map directly onto it.
            songSeekBar.setMax(FileScanner.audioService.mediaPlayer.getDuration());
            handler.postDelayed(progressUpdater, 0);
        } catch (Exception ignored) {}



        // Created only after connection, over the shared songs list.
        navAdapter = new NavSongAdapter(EightDPlayPauseActivity.this, songs, EightDPlayPauseActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
        linearLayoutManager.C1(1);
        navRecycler.setLayoutManager(linearLayoutManager);
        navRecycler.setAdapter(navAdapter);

        // Runs after prepare so that endTime can read the new duration.
        updateSongInfo(currentAudio);

        // Matches the volume bar to the music stream's range. Below API 28 the bar has no minimum
        // setter and starts at 0.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            volumeSeekBar.setMin(audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC));
        }
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        showSliderImg.setOnClickListener(new SliderClickListener(EightDPlayPauseActivity.this));

        songSeekBar.setOnSeekBarChangeListener(new SongSeekBarListener(EightDPlayPauseActivity.this));

        playPauseButton.setOnClickListener(new
                                                   PlayPauseClickListener(EightDPlayPauseActivity.this));

        previousButton.setOnClickListener(new PreviousClickListener(EightDPlayPauseActivity.this));

        nextButton.setOnClickListener(new NextClickListener(EightDPlayPauseActivity.this));

        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(EightDPlayPauseActivity.this));

        // Attached to the service's player, so track completion is handled with this screen as
        // context.
        FileScanner.audioService.mediaPlayer.setOnCompletionListener(new CompletionListener(EightDPlayPauseActivity.this));

        repeatButton.setOnClickListener(new RepeatClickListener(EightDPlayPauseActivity.this));

        suffleButton.setOnClickListener(new SuffleClickListener(EightDPlayPauseActivity.this));

        // Observes all of Settings.System and its descendants. onChange fires for changes other
        // than volume too, which is why it rereads the stream volume itself.
        volumeObserver = new VolumeObserver(this, new Handler());
        getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);


        // When the service was already running, shows its current duration, position and play
        // state in the seek bar, the notification and the button.
        if (from.equals("allsong") && FileScanner.isServiceRunning(EightAudioService.class, this)) {
            songSeekBar.setMax(FileScanner.audioService.mediaPlayer.getDuration());
            songSeekBar.setProgress(FileScanner.audioService.mediaPlayer.getCurrentPosition());
            handler.postDelayed(progressUpdater, 0);

            // Chooses the pause icon while playing and the play icon otherwise, so the button
            // shows the action a tap would take.
            int icon=FileScanner.audioService.mediaPlayer.isPlaying() ? R.drawable.music_pause_img : R.drawable.music_play_img;
            FileScanner.audioService.showNotification(icon);
            playPauseButton.setImageResource(icon);


        }


    }

    @Override
    public void playAudio(ModelAudio audio) {
        View drawer = drawerLayout.e(GravityCompat.END);
        if (drawer != null && drawerLayout.m(drawer)) {
            drawerLayout.b(GravityCompat.END);
        }
        // Nothing is loaded when the file is missing, yet the lines after this block still show
        // the pause icon and mark the service as playing.
        File file = new File(audio.getEightFilePath());
        if (file.exists()) {
            // With the service already running, the switch is deferred 20 ms on a new Handler for
            // the current thread; otherwise it runs at once.
            if (FileScanner.isServiceRunning(EightAudioService.class, this))
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Publishes the chosen song and list before the sync, so
                        // syncSongsFromService copies them back into this screen.
                        FileScanner.currentAudio = audio;
                        FileScanner.songList = songs;
                        syncSongsFromService();
                        FileScanner.audioService.showNotification(R.drawable.music_pause_img);
                        // Resetting returns the player to its idle state, which setDataSource
                        // requires.
                        FileScanner.audioService.mediaPlayer.reset();
                        try {
                            FileScanner.audioService.mediaPlayer.setDataSource(audio.getEightFilePath());
                            FileScanner.audioService.mediaPlayer.prepare();
                            updateSongInfo(audio);
                            FileScanner.currentPath = audio.getEightFilePath();
                            FileScanner.audioService.requestFocusAndPlay();
                            FileScanner.audioService.mediaPlayer.seekTo(0);
                            songSeekBar.setProgress(0);
                            songSeekBar.setMax(FileScanner.audioService.mediaPlayer.getDuration());
                            handler.postDelayed(progressUpdater, 0);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, 20);

            else {
                // Same sequence as the deferred branch, without the delay.
                FileScanner.currentAudio = audio;
                FileScanner.songList = songs;
                syncSongsFromService();
                FileScanner.audioService.showNotification(R.drawable.music_pause_img);
                FileScanner.audioService.mediaPlayer.reset();
                try {
                    FileScanner.audioService.mediaPlayer.setDataSource(audio.getEightFilePath());
                    FileScanner.audioService.mediaPlayer.prepare();
                    updateSongInfo(audio);
                    FileScanner.currentPath = audio.getEightFilePath();
                    FileScanner.audioService.requestFocusAndPlay();
                    FileScanner.audioService.mediaPlayer.seekTo(0);
                    songSeekBar.setProgress(0);
                    songSeekBar.setMax(FileScanner.audioService.mediaPlayer.getDuration());
                    handler.postDelayed(progressUpdater, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        playPauseButton.setImageResource(R.drawable.music_pause_img);
        FileScanner.audioService.playing = true;
    }

    /**
     * Static and given the activity explicitly. The transparent window background lets the
     * layout's own shape show, and the window spans the full width. Deletion happens only in
     * DeleteConfirmListener, when the yes image is tapped.
     */
    public static void showDeleteDialog(final EightDPlayPauseActivity activity, File file) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.delete_dialogue_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        dialog.setCancelable(true);
        final ImageView imageView = dialog.findViewById(R.id.delete_yes);
        ImageView thumbImg = dialog.findViewById(R.id.song_thumbnail_img);
        TextView songName = dialog.findViewById(R.id.delete_song_name_txt);
        TextView artistName = dialog.findViewById(R.id.delete_song_auther_txt);
        String artistNameText = FileScanner.getAuthorName(file, activity);
        artistName.setText(artistNameText);
        songName.setText(file.getName());
        FileScanner.loadThumbnail(file, activity, thumbImg);
        imageView.setOnClickListener(new DeleteConfirmListener(activity, file, dialog));
    }

    @Override
    public void showPopupMenu(final ModelAudio audio, View view) {

        View popupView = getLayoutInflater().inflate(R.layout.all_song_linear_pop_up, null);
        // The popup takes focus, so it receives input before the screen beneath.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        Home_Open_Actvity.getViewScreenRect(view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int offsetX = 0;
        int offsetY = 0;


        // Zero offsets put the popup's top-left corner right under the anchor view.
        popupWindow.showAsDropDown(view, offsetX, offsetY);
        deleteLinear = popupView.findViewById(R.id.pop_up_delete_linear);
        shareLinear = popupView.findViewById(R.id.pop_up_share_linear);
        infoLinear = popupView.findViewById(R.id.pop_up_info_linear);
        cutLinear = popupView.findViewById(R.id.pop_up_cut_linear);
        // The cut, atp and fav rows from the shared layout are hidden on this screen.
        cutLinear.setVisibility(View.GONE);
        atpLinear = popupView.findViewById(R.id.pop_up_atp_linear);
        atpLinear.setVisibility(View.GONE);
        favLinear = popupView.findViewById(R.id.pop_up_fav_linear);
        favLinear.setVisibility(View.GONE);


        infoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
                FileScanner.showInfoDialog(new File(audio.getEightFilePath()), audio.getArtistName(), EightDPlayPauseActivity.this);
            }
        });
        shareLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                FileScanner.shareFile(new File(audio.getEightFilePath()), EightDPlayPauseActivity.this);
            }
        });
        deleteLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is refused for the song now loaded, compared by file path.
                if (FileScanner.currentAudio.getEightFilePath().equals(audio.getEightFilePath())) {
                    popupWindow.dismiss();
                    Toast.makeText(EightDPlayPauseActivity.this, "You can't delete this audio file ", Toast.LENGTH_SHORT).show();

                } else {
                    EightDPlayPauseActivity.showDeleteDialog(EightDPlayPauseActivity.this, new File(audio.getEightFilePath()));
                    popupWindow.dismiss();
                }
            }
        });


    }

    /**
     * Wraps around the list: "Next" jumps to index 0 and any other value to the last index. songs
     * must not be empty, since get at index -1 throws outside the try.
     */
    public final void playEdgeSong(String select) {
        if (select.equals("Next")) {
            position = 0;
        } else {
            position = songs.size() - 1;
        }
        // Takes the wrapped song and loads it in the try below; any failure there is swallowed and
        // leaves the previous labels on screen.
        ModelAudio playAgainSong = songs.get(position);
        try {
            FileScanner.audioService.mediaPlayer.reset();
            FileScanner.audioService.mediaPlayer.setDataSource(playAgainSong.getEightFilePath());
            FileScanner.audioService.mediaPlayer.prepare();
            updateSongInfo(playAgainSong);
            FileScanner.currentPath = playAgainSong.getEightFilePath();
            FileScanner.audioService.requestFocusAndPlay();
            FileScanner.audioService.mediaPlayer.seekTo(0);
            songSeekBar.setProgress(0);
            songSeekBar.setMax(FileScanner.audioService.mediaPlayer.getDuration());
            handler.postDelayed(progressUpdater, 0);
            playPauseButton.setImageResource(R.drawable.music_pause_img);
            FileScanner.currentAudio = playAgainSong;
            FileScanner.audioService.showNotification(R.drawable.music_pause_img);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads shuffle from preferences rather than the suffle field. At the last index it wraps
     * through playEdgeSong; the load below then runs again with position 0.
     */
    public void playNext() {
        boolean suffle = prefs.getBoolean("setSuffle", false);
        if (position == songs.size() - 1) {
            playEdgeSong("Next");
        } else if (suffle) {
            // nextInt(size - 1 + 1) + 0 equals nextInt(size), so with 5 songs the pick is 0 to 4
            // and may repeat the current song.
            Random random = new Random();
            int next = random.nextInt(songs.size() - 1 + 1) + 0;
            position = next;

        } else
            position++;


        // The guard catches a position past the end, for example after the list shrinks, and shows
        // a toast instead of loading.
        if (songs.size() > position) {
            ModelAudio nextSong = songs.get(position);

            try {
                FileScanner.audioService.mediaPlayer.reset();
                FileScanner.audioService.mediaPlayer.setDataSource(nextSong.getEightFilePath());
                FileScanner.audioService.mediaPlayer.prepare();
                updateSongInfo(nextSong);
                FileScanner.currentPath = nextSong.getEightFilePath();
                FileScanner.audioService.requestFocusAndPlay();
                FileScanner.audioService.mediaPlayer.seekTo(0);
                songSeekBar.setProgress(0);
                songSeekBar.setMax(FileScanner.audioService.mediaPlayer.getDuration());
                handler.postDelayed(progressUpdater, 0);
                playPauseButton.setImageResource(R.drawable.music_pause_img);
                FileScanner.currentAudio = nextSong;
                FileScanner.audioService.showNotification(R.drawable.music_pause_img);
                // Redraws the drawer list after FileScanner.currentAudio changes; the adapter is
                // null until the service connects.
                if (navAdapter != null) {
                    navAdapter.notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
        } else {
            Toast.makeText(this, "No Next Song found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of playNext. At index 0 it wraps to the last song through playEdgeSong, then loads
     * that index again below. Shuffle is checked only away from index 0.
     */
    public void playPrevious() {
        boolean suffle = prefs.getBoolean("setSuffle", false);
        if (position == 0) {
            playEdgeSong("Previous");
        } else if (suffle) {
            Random random = new Random();
            int next = random.nextInt(songs.size() - 1 + 1) + 0;
            position = next;
        } else
            position--;

        // position cannot go negative here, because index 0 is handled by the wrap branch.
        if (songs.size() > position) {
            ModelAudio previousSong = songs.get(position);
            try {
                FileScanner.audioService.mediaPlayer.reset();
                FileScanner.audioService.mediaPlayer.setDataSource(previousSong.getEightFilePath());
                FileScanner.audioService.mediaPlayer.prepare();
                updateSongInfo(previousSong);
                FileScanner.currentPath = previousSong.getEightFilePath();
                FileScanner.audioService.requestFocusAndPlay();
                FileScanner.audioService.mediaPlayer.seekTo(0);
                songSeekBar.setProgress(0);
                songSeekBar.setMax(FileScanner.audioService.mediaPlayer.getDuration());
                handler.postDelayed(progressUpdater, 0);
                playPauseButton.setImageResource(R.drawable.music_pause_img);
                FileScanner.currentAudio = previousSong;
                FileScanner.audioService.showNotification(R.drawable.music_pause_img);
                if (navAdapter != null) {
                    navAdapter.notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
        } else {
            Toast.makeText(this, "No Previous Song found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the shared references, so changes to the list through either name are seen by both.
     */
    public final void syncSongsFromService() {
        songs = FileScanner.songList;
        currentAudio = FileScanner.currentAudio;
    }

    /**
     * Pauses without releasing, so resumePlayback continues from the same position. The flag,
     * button and notification are kept in step.
     */
    public final void pausePlayback() {
        FileScanner.audioService.mediaPlayer.pause();
        FileScanner.audioService.playing = false;
        playPauseButton.setImageResource(R.drawable.music_play_img);
        FileScanner.audioService.showNotification(R.drawable.music_play_img);
    }

    /**
     * Besides resuming, pauses any video player reachable through the static fields of the two
     * video activities. The catches absorb the case where those fields are not set.
     */
    public final void resumePlayback() {
        FileScanner.audioService.requestFocusAndPlay();
        FileScanner.audioService.playing = true;
        playPauseButton.setImageResource(R.drawable.music_pause_img);
        FileScanner.audioService.showNotification(R.drawable.music_pause_img);
        try {
            Video_Play_Open_Activity.player.pause();
            Video_Play_Open_Activity.playPauseImage.setImageResource(R.drawable.music_play_img);
        } catch (Exception ignored) {
        }
        try {
            TrimmedVideoViewActivity.videoView.pause();
            TrimmedVideoViewActivity.playPauseButton.setImageResource(R.drawable.music_play_img);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the duration from the player, so it must run after prepare. The marquee scroll needs
     * the view selected, single-line and set to MARQUEE together. Any failure leaves the old
     * labels in place.
     */
    public final void updateSongInfo(ModelAudio song) {
        try {
            songNameTxt.setText(song.getEightName());
            songNameTxt.setSelected(true);
            songNameTxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            songNameTxt.setSingleLine(true);
            artistNameTxt.setText(song.getArtistName());
            artistNameTxt.setSelected(true);
            artistNameTxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            artistNameTxt.setSingleLine(true);
            FileScanner.loadThumbnail(new File(song.getEightFilePath()), this, songThumb);
            endTime.setText(FileScanner.formatDuration(FileScanner.audioService.mediaPlayer.getDuration()));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        View drawer = drawerLayout.e(GravityCompat.END);
        if (drawer != null && drawerLayout.m(drawer)) {
            drawerLayout.b(GravityCompat.END);
        } else
            super.onBackPressed();
    }

    // Keeps the volume seek bar in sync with system volume changes
    public class VolumeObserver extends ContentObserver {
        public Context context;
        /**
         * Last seen music-stream volume, refreshed whenever a change is detected.
         */
        public int volume;

        public VolumeObserver(Context c, Handler handler) {
            super(handler);
            context = c;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            volume = Objects.requireNonNull(audioManager).getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = Objects.requireNonNull(audioManager).getStreamVolume(AudioManager.STREAM_MUSIC);

            // Any nonzero difference records the new level; the bar below is set in every case.
            int delta = volume - currentVolume;

            if (delta > 0 || delta < 0) {
                volume = currentVolume;
            }

            EightDPlayPauseActivity.this.volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Override
    public void onDestroy() {
        // Stops the progress loop, the observer and the binding, so none of them keeps a reference
        // to this activity after it is gone.
        super.onDestroy();
        handler.removeCallbacks(progressUpdater);
        // The observer is registered once the service connects, and the service stays bound until
        // here; neither may keep this activity.
        if (volumeObserver != null) {
            getContentResolver().unregisterContentObserver(volumeObserver);
        }
        // Unbinding does not stop the service, because it was also started in onCreate.
        unbindService(this);
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
