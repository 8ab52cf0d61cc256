/*
 * Main library screen of a music player. A background SongLoadTask scans MediaStore audio, keeps
 * only existing .mp3 and .m4a files, and publishes them in the static songList and in
 * SharedPreferences. The screen shows a seven-page ViewPager with tab labels, a search overlay
 * over songRecycler, and a mini player that is bound to Music2Service through serviceConnection.
 * State is shared through public static fields: fragments, adapters and the service listener read
 * songList, the mini-player views and the current-song fields, and notifyFragments pushes
 * refreshes to whichever fragments exist. Deletions confirmed in onActivityResult are removed from
 * every song list, written back to preferences, and may make the service skip to another track.
 */
package com.cyrara.audiovideoplayer.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import c.b.k.g_2;
import c.p.d.d0;
import c.p.d.i0;
import c.w.e.k_2;

import com.cyrara.audiovideoplayer.EightD.EightActivtiy.EightDMainActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.model.All_Song_Model;
import com.cyrara.audiovideoplayer.model.Creation_Interface;
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs;
import com.cyrara.audiovideoplayer.services.Music2Service;

import d.c.a.b_2;
import d.c.a.i_2;
import d.g.a.c.j.a.vl;
import d.g.d.j_2;
import d.k.a.a.FileScanner;
import d.k.a.b.EmptySearchListener;
import d.k.a.b.LoadFinishedRunnable;
import d.k.a.b.SearchResultListener;
import d.k.a.b.SongClickListener;
import d.k.a.b.SongMenuClickListener;
import d.k.a.b.ThumbnailClickListener;
import d.k.a.f.AudioFragment;
import d.k.a.f.FavouriteFragment;
import d.k.a.f.FolderFragment;
import d.k.a.f.PlaylistFragment;
import d.k.a.f.RecentFragment;
import d.k.a.f.SongsFragment;
import d.k.a.f.VideoFragment;
import d.k.a.h.PathUtil;
import d.k.a.h.SingleClickListener;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Activity for the library screen. It implements Creation_Interface with an empty image_List. Much
 * of its state is static, so code that has no reference to the activity can still reach the song
 * list, the mini-player views and the bound service. onCreate must run before most static members
 * are usable, because it assigns instance and the mini-player views.
 */
public class Music_Player_Open_Activity extends g_2 implements Creation_Interface {
    /**
     * The fragment references are assigned only when TabPagerAdapter.f builds a page.
     * notifyFragments checks each one for null before calling it, so a page that was never built
     * is simply skipped.
     */
    public static AudioFragment audioFragment;
    public static VideoFragment videoFragment;
    public static PlaylistFragment playlistFragment;
    /**
     * The file and the songList index used by the requestCode 777 result. Both must be set before
     * that result arrives: the branch dereferences deleteTargetFile without a null check and
     * removes songList at deletePosition.
     */
    public static File deleteTargetFile;
    public static int deletePosition;
    /**
     * Assigned in onServiceConnected from the LocalBinder. The button handlers and the delayed
     * pending-song play call use it without a null check, so they depend on the bind having
     * completed.
     */
    public static Music2Service musicService;
    /**
     * The mini-player views are static so that the service listener, which is itself static, can
     * update them. They are assigned in onCreate.
     */
    public static ImageView playPauseImage;
    public static ImageView miniThumbnailImage;
    public static TextView miniSongNameText;
    public static TextView miniAuthorText;
    public static ConstraintLayout bottomPlayerLayout;
    /**
     * Details of the last song reported through event 31. Only the service listener writes them,
     * copying them field by field from the All_Song_Model it receives.
     */
    public static String currentSongName, currentSongAuthor, currentSongPath, currentSongSize, currentSongDate, currentSongFormat, currentFolderName, currentAlbumName, currentTimeStamp;
    public static long currentSongId, currentSongDuration;
    /**
     * Replaced by each loadSongs UI pass and by each filter call. The 101 and 777 results notify
     * whichever instance is current at that moment.
     */
    public static SongListAdapter songListAdapter;
    public static TabPagerAdapter tabAdapter;
    /**
     * Set first thing in onCreate. isServiceRunning takes the system service from it, the listener
     * uses it as the context for thumbnails, and notifyFragments returns it.
     */
    public static Music_Player_Open_Activity instance;
    public static SongsFragment songsFragment;
    public static FavouriteFragment favouriteFragment;
    public static RecentFragment recentFragment;
    public static FolderFragment folderFragment;
    /**
     * The scanned library. loadSongs swaps in a new list from the worker thread instead of editing
     * the old one, so an object that captured the earlier reference keeps the earlier contents.
     */
    public static List<All_Song_Model> songList = new ArrayList<>();
    /**
     * Read from the "song_position" preference in onCreate and passed on unchanged as the
     * "song_position" extra when the mini player opens Song_Play_Open_Activity.
     */
    public static int songPosition = 0;
    /**
     * A single static connection shared by every bindService call in this class. Each connect
     * installs a fresh musicPlayerListener on the service, replacing any listener that was set
     * before.
     */
    public static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Music2Service.LocalBinder binder = (Music2Service.LocalBinder) service;
            musicService = binder.getService();

            // first is an event code. Any code outside 27 to 31 returns without touching the
            // views. Codes 28 and 30 set the play image and return before the shared line after
            // the switch.
            musicService.musicPlayerListener = new Music2Service.MusicPlayerListener() {
                @Override
                public void onPlayerEvent(int first, All_Song_Model model, Context context) {
                    switch (first) {
                        case 27:
                            break;
                        case 28:
                        case 30:
                            playPauseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.music_play_img));
                            return;
                        case 29:
                            // Event 29 makes the play/pause button clickable again after event 31
                            // disabled it.
                            playPauseImage.setClickable(true);
                            break;
                        // Event 31 announces a new song. The button is locked, the mini-player
                        // texts are updated, and the model is copied into the static current*
                        // fields so that other screens can read the song without asking the
                        // service.
                        case 31:
                            playPauseImage.setClickable(false);
                            miniSongNameText.setText(model.getSong_song_name());
                            miniAuthorText.setText(model.getSong_author_name());

                            currentSongId = model.getSong_id();
                            currentSongPath = model.getSong_path();
                            currentSongName = model.getSong_song_name();
                            currentSongAuthor = model.getSong_author_name();
                            currentSongDate = model.getDate();
                            currentTimeStamp = model.getTimeStamp();
                            currentFolderName = model.getFolder_name();
                            currentAlbumName = model.getAlbum_name();
                            currentSongDuration = model.getS_duration();
                            currentSongSize = model.getSong_size();
                            currentSongFormat = model.getSong_formate();

                            // Loads the thumbnail for the song's audio URI into
                            // miniThumbnailImage, using instance as the context. Any exception,
                            // for example from a path FileScanner cannot resolve, is swallowed and
                            // the previous image stays.
                            try {
                                ((i_2) ((i_2) b_2.e(instance)
                                        .n(FileScanner.getAudioUri(new File(model.getSong_path()), instance))
                                        .b()).l(R.drawable.music_plc_img))
                                        .D(miniThumbnailImage);
                            } catch (Exception e) {
                            }
                            break;
                        default:
                            return;
                    }
                    // events 27, 29 and 31 leave the player showing the pause button
                    playPauseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.music_pause_img));
                }
            };
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public TextView dataNotFoundText;
    public HorizontalScrollView tabScrollView;
    /**
     * Rebuilt from scratch on every search keystroke that passes the TextWatcher check. A
     * non-empty result is also stored under "SetFilterList".
     */
    public List<All_Song_Model> filteredSongs;
    public RelativeLayout searchLayout;
    /**
     * The "mySharedPreference" store. This class reads and writes these keys in it: "inside_song",
     * "suffle_song_list", "courses_favourite", "SetRecent", "SetFilterList", "posiii",
     * "song_position", "set_viewpager_item", and the "_111" keys for the last song.
     */
    public SharedPreferences prefs;
    /**
     * Created in initData. It is replaced with a new instance each time SongListAdapter binds a
     * row, so it is never shared across a long operation.
     */
    public j_2 gson;
    public ArrayList<All_Song_Model> pList;
    public long lastSeenSongIdA;
    public long lastSeenSongIdB;
    public int selectedPosition;
    public String songTitle, songSize, songPath, songDate, songFormat, folderName, albumName, songAuthor, timeStamp;
    public long songDuration;
    public AlertDialog.Builder renameDialogBuilder;
    public AlertDialog renameDialog;
    public AlertDialog.Builder deleteDialogBuilder;
    public ViewPager viewPager;
    public AlertDialog deleteDialog;
    public TextView allSongsTab;
    public SongGridAdapter songGridAdapter;
    public TextView recentTab;
    public File storageFile;
    public PopupWindow popupWindow;
    public Intent serviceIntent;
    public ImageView forwardButton;
    public ImageView previousButton;
    /**
     * Shared by the forward and previous buttons. clickIntervalMs starts at 0, so the first tap on
     * either button always goes through. After any accepted tap the interval becomes 1000 ms for
     * both.
     */
    public long lastClickTime;
    public long clickIntervalMs;
    public TextView playlistTab;
    public TextView favouritesTab;
    public TextView albumTab;
    public ConstraintLayout eightDLayout;
    public TextView artistTab;
    /**
     * The separate "history" store. prefsEditor is its editor and is used only to set
     * "EightDPlayerON" before opening the 8D player.
     */
    public SharedPreferences historyPrefs;
    public TextView folderTab;
    public SharedPreferences.Editor prefsEditor;
    public View allSongsView;
    /**
     * Hidden by a timer 3000 ms after onCreate, whether or not a load has finished.
     */
    public RelativeLayout loaderLayout;
    public View recentView;
    /**
     * songLoadTask is started by onCreate and reloadTask by every onResume. onBackPressed cancels
     * either one that is still running.
     */
    public SongLoadTask songLoadTask;
    public View playlistView;
    public SongLoadTask reloadTask;
    public View favouriteView;
    public View albumView;
    public View artistView;
    public View folderView;
    public ImageView searchOpenButton;
    public ImageView searchCloseButton;
    public EditText searchEditText;
    public ImageView logoImage;
    public RecyclerView songRecycler;
    /**
     * The recent list held by this activity. It is reloaded from "SetRecent" by loadRecentSongs
     * and edited by the 777 branch.
     */
    public ArrayList<All_Song_Model> recentSongs = new ArrayList<>();
    public List<All_Song_Model> favouriteSongs = new ArrayList<>();
    public List<All_Song_Model> playlistSongs = new ArrayList<>();
    /**
     * The file name taken from the launching intent's data. An empty string means there is no song
     * to auto-play once the load finishes.
     */
    public String pendingSongName = "";
    /**
     * The request code passed to FileScanner.hasPermissions and matched in
     * onRequestPermissionsResult. The two must stay equal for the permission dialog path to run.
     */
    public int permissionRequestCode = 1302;
    /**
     * True only while loadSongs finds a readable stored "inside_song" list. When it is false,
     * loadSongs writes the new scan and a shuffled copy back to preferences.
     */
    public boolean hasSavedSongs = false;

    /**
     * Returns false only when getPackageInfo throws NameNotFoundException. Any other outcome
     * counts as installed.
     */
    public static boolean isPackageInstalled(Music_Player_Open_Activity context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = true;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Runs on SongLoadTask's worker thread. prefs and gson must be assigned before loadSongs,
     * because it reads "inside_song" through both. LoadFinishedRunnable is posted to the UI thread
     * only after the song and recent lists have been rebuilt.
     */
    public static void initData(Music_Player_Open_Activity activity) {
        activity.prefs = activity.getSharedPreferences("mySharedPreference", MODE_PRIVATE);
        activity.gson = new j_2();
        activity.loadSongs();
        activity.loadRecentSongs();
        activity.runOnUiThread(new LoadFinishedRunnable(activity));
    }

    /**
     * Rebuilds songList from MediaStore on the calling worker thread. The stored list is consulted
     * only to decide whether the preferences need seeding. The UI changes are posted with
     * runOnUiThread.
     */
    public void loadSongs() {
        hasSavedSongs = true;
        // When gson.b yields null for the stored "inside_song" string, the library counts as never
        // saved. The loaded value itself is thrown away on the following lines.
        String json = prefs.getString("inside_song", null);
        Type type = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
        }.getType();
        songList = gson.b(json, type);
        if (songList == null) {
            hasSavedSongs = false;
        }
        songList = new ArrayList<>();
        ArrayList<All_Song_Model> allSongslist = new ArrayList<All_Song_Model>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Queries every column with no selection and no sort order. songList therefore follows the
        // order the media provider returns.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        // A null or empty cursor skips the loop. songList then becomes an empty list, and the UI
        // pass hides the list and the mini player.
        if (cursor != null && cursor.moveToFirst()) {

            int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int albumIdColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            int songIdColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int authorColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);

            int pathColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int albumArtistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ARTIST);
            int albumColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

            do {
                long songAlbumId;
                int songId;
                String songAuthor, durationText, songFilePath, songAlbum;
                // A failure reading any column skips only that row.
                try {
                    songAlbumId = cursor.getLong(albumIdColumn);
                    songId = cursor.getInt(songIdColumn);
                    cursor.getString(titleColumn);
                    songAuthor = cursor.getString(authorColumn);
                    durationText = cursor.getString(durationColumn);
                    songFilePath = cursor.getString(pathColumn);
                    cursor.getString(albumArtistColumn);
                    songAlbum = cursor.getString(albumColumn);
                } catch (Exception e) {
                    continue;
                }

                File file;
                String songSize;
                String filePath;
                try {
                    // a null artist throws here and skips the entry
                    songAuthor.equalsIgnoreCase("<unknown>");
                    file = new File(songFilePath);
                    Long.parseLong(String.valueOf(file.length()));
                    songSize = vl.i0(file);
                    filePath = file.toString();
                } catch (Exception e) {
                    continue;
                }
                String m;
                try {
                    m = file.toString();
                } catch (Exception e) {
                    continue;
                }
                try {
                    // The format is everything from the last dot of the path. For example,
                    // "/storage/Music/track.mp3" gives ".mp3".
                    String songFormat = filePath.substring(m.lastIndexOf("."));
                    Date lastModDate1 = new Date(file.lastModified());
                    // The date is the file's last-modified time formatted with the pattern
                    // dd/MM/yyyy HH:mm:ss. timeStamp keeps the same moment as raw milliseconds for
                    // sorting by the model's users.
                    String songDate1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(lastModDate1);
                    long timeStamp = file.lastModified();
                    // endsWith is case-sensitive, so only paths that end exactly in ".mp3" or
                    // ".m4a" are kept. The file must also still exist on disk.
                    if ((songFilePath.endsWith(".mp3") || songFilePath.endsWith(".m4a"))
                            && new File(songFilePath).exists()) {
                        // The song name is the file name with its extension, and the folder name
                        // is the parent directory's name. A null or non-numeric duration makes
                        // Long.parseLong throw, and a path with no parent makes getName throw. In
                        // both cases the catch below drops the entry.
                        allSongslist.add(new All_Song_Model("aaa", songAlbumId, songId, songFilePath, file.getName(), songAuthor, songDate1,
                                timeStamp, "aaa", file.getParentFile().getName(), songAlbum, Long.parseLong(durationText), songSize, songFormat));
                    }
                } catch (Exception e) {

                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // songList is published only after the whole cursor has been walked, so a reader never
        // sees a partly filled scan.
        songList = allSongslist;

        // Runs on the first launch, or whenever the stored list could not be read. The fresh scan
        // becomes the saved library, and a random order is saved beside it.
        if (!hasSavedSongs) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString("inside_song", gson.f(songList));

            // Shuffles indices and then maps them back to songs. Arrays.asList writes through to
            // negsN, so shuffling the view reorders the array. For three songs, an order of [2, 0,
            // 1] yields the list song2, song0, song1.
            Integer[] negsN = new Integer[songList.size()];
            for (int i = 0; i < songList.size(); i++) {
                negsN[i] = i;
            }
            Collections.shuffle(Arrays.asList(negsN));
            ArrayList<All_Song_Model> suffled = new ArrayList<All_Song_Model>();
            for (int i = 0; i < songList.size(); i++) {
                suffled.add(songList.get(negsN[i]));
            }
            String Suffle_new = new j_2().f(suffled);
            prefsEditor.putString("suffle_song_list", Suffle_new);

            // apply queues the write asynchronously. The new values are still visible at once to
            // readers of the same prefs object.
            prefsEditor.apply();
            prefs.getString("suffle_song_list", "");
        }
        // With no playable songs the list and the mini player are hidden. If the service is
        // running and bound, its notification is removed so it does not advertise a song that is
        // no longer listed.
        // The views are changed on the UI thread, because loadSongs runs on SongLoadTask's worker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (songList.isEmpty()) {
                    songRecycler.setVisibility(View.GONE);
                    dataNotFoundText.setVisibility(View.VISIBLE);
                    bottomPlayerLayout.setVisibility(View.GONE);

                    if (isServiceRunning(Music2Service.class)) {
                        if (musicService != null) {
                            musicService.stopAndRemoveNotification();
                        }
                    }

                } else {
                    songRecycler.setVisibility(View.VISIBLE);
                    dataNotFoundText.setVisibility(View.GONE);

                    // The callback given to the adapter re-checks songList. It keeps the recycler
                    // and the no-data text consistent when the adapter reports a change, such as
                    // an item being removed.
                    songListAdapter = new SongListAdapter(songList, Music_Player_Open_Activity.this, new Creation_Interface() {
                        @Override
                        public void image_List(int posi) {

                            if (songList.isEmpty()) {
                                songRecycler.setVisibility(View.GONE);
                                dataNotFoundText.setVisibility(View.VISIBLE);

                            } else {
                                songRecycler.setVisibility(View.VISIBLE);
                                dataNotFoundText.setVisibility(View.GONE);
                            }
                        }
                    });
                    // A one-column GridLayoutManager, which lays rows out like a plain vertical
                    // list.
                    LinearLayoutManager gridLayoutManager = new GridLayoutManager(Music_Player_Open_Activity.this, 1);
                    gridLayoutManager.C1(1);
                    songRecycler.setLayoutManager(gridLayoutManager);

                    songRecycler.setAdapter(songListAdapter);
                    // A current position of 0 is treated as nothing to scroll to, so only non-zero
                    // positions are passed to k0.
                    int positionnow = Music2Service.currentPosition;
                    if (positionnow != 0) {
                        songRecycler.k0(positionnow);
                    }

                    bottomPlayerLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Handles three confirmation results: 101 for deletes started by SongsFragment, 202 for
     * deletes started by RecentFragment, and 777 for deletes started from this activity. Each
     * branch runs only with RESULT_OK, so a cancelled request changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The file is deleted and then removed by index from SongsFragment.songs.
            // deletePosition must still point at the same song at this moment.
            SongsFragment.deleteFile.delete();
            SongsFragment.songs.remove(SongsFragment.deletePosition);
            if (SongsFragment.listAdapter != null) {
                SongsFragment.listAdapter.notifyItemRemoved(SongsFragment.deletePosition);
                SongsFragment.listAdapter.notifyItemRangeChanged(SongsFragment.deletePosition, SongsFragment.songs.size());
            }

            if (SongsFragment.gridAdapter != null) {
                SongsFragment.gridAdapter.notifyItemRemoved(SongsFragment.deletePosition);
                SongsFragment.gridAdapter.notifyItemRangeChanged(SongsFragment.deletePosition, SongsFragment.songs.size());
            }

            // songList is searched by path rather than by index, because its order can differ from
            // SongsFragment.songs.
            for (int i = 0; i < songList.size(); i++) {
                if (songList.get(i).getSong_path().equals(SongsFragment.deleteFile.toString())) {
                    songList.remove(i);

                    songListAdapter.notifyItemRemoved(i);
                    songListAdapter.notifyItemRangeChanged(i, songList.size());
                }
            }

            for (int p = 0; p < SongsFragment.favouriteSongs.size(); p++) {
                if (SongsFragment.deleteFile.toString().equals(SongsFragment.favouriteSongs.get(p).getSong_path())) {
                    SongsFragment.favouriteSongs.remove(p);
                }
            }

            for (int p = 0; p < SongsFragment.recentSongs.size(); p++) {
                if (SongsFragment.deleteFile.toString().equals(SongsFragment.recentSongs.get(p).getSong_path())) {
                    SongsFragment.recentSongs.remove(p);
                }
            }

            for (int p = 0; p < PlaylistFragment.playlistSongs.size(); p++) {
                if (SongsFragment.deleteFile.toString().equals(PlaylistFragment.playlistSongs.get(p).getSong_path())) {
                    PlaylistFragment.playlistSongs.remove(p);
                }
            }

            // commit writes the favourite and recent lists synchronously before the playback
            // decision that follows.
            SharedPreferences.Editor edit = SongsFragment.prefs.edit();
            edit.putString("courses_favourite", SongsFragment.gson.f(SongsFragment.favouriteSongs));
            edit.putString("SetRecent", SongsFragment.gson.f(SongsFragment.recentSongs));
            edit.commit();

            // Playback only changes if the deleted file is the service's current song. With no
            // songs left the player is stopped and hidden. Otherwise the service moves on.
            if (Music2Service.currentSongPath != null && Music2Service.currentSongPath.equals(SongsFragment.deleteFile.getAbsolutePath())) {
                if (SongsFragment.songs.isEmpty()) {
                    if (bottomPlayerLayout != null)
                        bottomPlayerLayout.setVisibility(View.GONE);
                    if (musicService != null) {
                        musicService.stopAndRemoveNotification();
                    }
                    if (SongsFragment.noDataText != null) {
                        SongsFragment.noDataText.setVisibility(View.VISIBLE);
                    }
                } else {
                    edit.putString("inside_song", SongsFragment.gson.f(SongsFragment.songs));

                    if (bottomPlayerLayout != null)
                        bottomPlayerLayout.setVisibility(View.VISIBLE);

                    // The third argument to playNextSong is 0 when mediaPlayer is playing and 1
                    // when it is not. The same convention is used in every delete branch.
                    if (Music2Service.mediaPlayer.isPlaying()) {
                        musicService.playNextSong(0, false, 0);
                    } else {
                        musicService.playNextSong(0, false, 1);
                    }
                }
            }
            // "inside_song" is re-saved whether or not the current song was affected, so the next
            // loadSongs sees the library without the deleted file.
            edit.putString("inside_song", SongsFragment.gson.f(SongsFragment.songs));
            edit.apply();
            // Code 22 refreshes the tab adapter and every fragment page except SongsFragment,
            // whose adapters were already notified above.
            notifyFragments(22);

        } else if (requestCode == 202 && resultCode == RESULT_OK) {

            // The 202 branch works on RecentFragment's static lists. It removes by index from
            // RecentFragment.favouriteSongs, then removes by path from the recent list and from
            // SongsFragment.songs.
            RecentFragment.deleteFile.delete();
            RecentFragment.favouriteSongs.remove(RecentFragment.deletePosition);
            if (RecentFragment.songAdapter != null) {
                RecentFragment.songAdapter.notifyDataSetChanged();
            }

            for (int p = 0; p < RecentFragment.recentSongs.size(); p++) {
                if (RecentFragment.deleteFile.toString().equals(RecentFragment.recentSongs.get(p).getSong_path())) {
                    RecentFragment.recentSongs.remove(p);
                }
            }
            for (int p = 0; p < SongsFragment.songs.size(); p++) {
                if (RecentFragment.deleteFile.toString().equals(SongsFragment.songs.get(p).getSong_path())) {
                    SongsFragment.songs.remove(p);
                }
            }

            // Uses a local instance so that this branch does not depend on the activity's gson
            // having been initialised.
            j_2 gson = new j_2();
            SharedPreferences.Editor edit1 = RecentFragment.prefs.edit();
            edit1.putString("courses_favourite", gson.f(RecentFragment.favouriteSongs));
            edit1.putString("SetRecent", gson.f(RecentFragment.recentSongs));
            edit1.commit();
            edit1.putString("inside_song", gson.f(SongsFragment.songs));
            edit1.commit();

            // 0 matches no case, so the default branch refreshes the tab adapter and all seven
            // fragments.
            notifyFragments(0);

            if (Music2Service.currentSongPath != null && Music2Service.currentSongPath.equals(RecentFragment.deleteFile.getAbsolutePath())) {
                if (Music2Service.mediaPlayer.isPlaying()) {
                    musicService.playNextSong(0, false, 0);
                } else {
                    musicService.playNextSong(0, false, 1);
                }
            }
            // Finally asks RecentFragment to reload its own data after the shared lists and
            // preferences have changed.
            RecentFragment.reloadSongs();

        } else if (requestCode == 777 && resultCode == RESULT_OK) {

            // The 777 branch first asks MediaScannerConnection to scan the target path as audio.
            // Both callbacks are empty, so nothing waits for the scan to finish.
            MediaScannerConnection.scanFile(this
                    , new String[]{deleteTargetFile.getAbsolutePath()},
                    new String[]{"audio/*"},
                    new MediaScannerConnection.MediaScannerConnectionClient() {

                        @Override
                        public void onMediaScannerConnected() {

                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

            // Removes the deleted path from this activity's favourite and recent lists and from
            // PlaylistFragment's list, then commits the first two.
            for (int p = 0; p < favouriteSongs.size(); p++) {
                if (deleteTargetFile.toString().equals(favouriteSongs.get(p).getSong_path())) {
                    favouriteSongs.remove(p);
                }
            }
            for (int p = 0; p < recentSongs.size(); p++) {
                if (deleteTargetFile.toString().equals(recentSongs.get(p).getSong_path())) {
                    recentSongs.remove(p);
                }
            }
            for (int p = 0; p < PlaylistFragment.playlistSongs.size(); p++) {
                if (deleteTargetFile.toString().equals(PlaylistFragment.playlistSongs.get(p).getSong_path())) {
                    PlaylistFragment.playlistSongs.remove(p);
                }
            }

            SharedPreferences.Editor edit1 = prefs.edit();
            edit1.putString("courses_favourite", gson.f(favouriteSongs));
            edit1.putString("SetRecent", gson.f(recentSongs));
            edit1.commit();

            if (Music2Service.currentSongPath != null && Music2Service.currentSongPath.equals(deleteTargetFile.getAbsolutePath())) {
                if (songList.isEmpty()) {

                    if (bottomPlayerLayout != null)
                        bottomPlayerLayout.setVisibility(View.GONE);

                    if (musicService != null) {
                        musicService.stopAndRemoveNotification();
                    }

                } else {
                    edit1.putString("inside_song", gson.f(songList));

                    if (bottomPlayerLayout != null)
                        bottomPlayerLayout.setVisibility(View.VISIBLE);

                    // Skipping uses Song_Play_Open_Activity's musicService reference. Any
                    // exception, including one from a reference that was never set, is swallowed
                    // and playback is left as it was.
                    try {

                        if (Music2Service.mediaPlayer.isPlaying()) {
                            Song_Play_Open_Activity.musicService.playNextSong(0, false, 0);
                        } else {
                            Song_Play_Open_Activity.musicService.playNextSong(0, false, 1);
                        }

                    } catch (Exception ec) {

                    }
                }
            }

            notifyFragments(0);

            // Shows the toast, deletes the file, and removes songList at deletePosition, notifying
            // songListAdapter if one exists.
            Toast.makeText(this, "Audio Deleted!", Toast.LENGTH_SHORT).show();
            deleteTargetFile.delete();
            songList.remove(deletePosition);
            if (songListAdapter != null) {
                songListAdapter.notifyItemRemoved(deletePosition);
                songListAdapter.notifyItemRangeChanged(deletePosition, songList.size());
            }

            for (int p = 0; p < favouriteSongs.size(); p++) {
                if (deleteTargetFile.toString().equals(favouriteSongs.get(p).getSong_path())) {
                    favouriteSongs.remove(p);
                }
            }
            for (int p = 0; p < recentSongs.size(); p++) {
                if (deleteTargetFile.toString().equals(recentSongs.get(p).getSong_path())) {
                    recentSongs.remove(p);
                }
            }
            for (int p = 0; p < PlaylistFragment.playlistSongs.size(); p++) {
                if (deleteTargetFile.toString().equals(PlaylistFragment.playlistSongs.get(p).getSong_path())) {
                    PlaylistFragment.playlistSongs.remove(p);
                }
            }

            SharedPreferences.Editor edit11 = prefs.edit();
            edit11.putString("courses_favourite", gson.f(favouriteSongs));
            edit11.putString("SetRecent", gson.f(recentSongs));
            edit11.commit();

            // Hides the search result list after the delete.
            songRecycler.setVisibility(View.GONE);

            if (Music2Service.currentSongPath != null && Music2Service.currentSongPath.equals(deleteTargetFile.getAbsolutePath())) {
                if (songList.isEmpty()) {
                    if (bottomPlayerLayout != null)
                        bottomPlayerLayout.setVisibility(View.GONE);

                    if (musicService != null) {
                        musicService.stopAndRemoveNotification();
                    }

                    if (SongsFragment.noDataText != null) {
                        SongsFragment.noDataText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bottomPlayerLayout != null)
                        bottomPlayerLayout.setVisibility(View.VISIBLE);

                    try {

                        if (Music2Service.mediaPlayer.isPlaying()) {
                            Song_Play_Open_Activity.musicService.playNextSong(0, false, 0);
                        } else {
                            Song_Play_Open_Activity.musicService.playNextSong(0, false, 1);
                        }

                    } catch (Exception e) {

                    }

                }
            }

            notifyFragments(0);
        }
    }

    /**
     * When the new intent comes from a media play-from-search action, carries any data URI, or has
     * a playlist, albums or artists directory MIME type, the stored intent is replaced with an
     * empty one. A later getIntent().getData() then returns null instead of reusing that request.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Uri playlistData = intent.getData();
            String mime = intent.getType() != null ? intent.getType() : "";
            boolean queryFromSearch =
                    intent.getAction() != null && intent.getAction().equals(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
            boolean isPlayListUri = (playlistData != null && playlistData.toString().length() > 0);
            boolean isAppShortcutUri = "vnd.android.cursor.dir/playlist".equals(mime) || "vnd.android.cursor.dir/albums".equals(mime) || "vnd.android.cursor.dir/artists".equals(mime);
            boolean queryFromAssistant = queryFromSearch || isPlayListUri || isAppShortcutUri;
            if (queryFromAssistant) {
                setIntent(new Intent());
            }
        }
    }

    /**
     * Only reloads recentSongs from "SetRecent" through loadRecentSongs.
     */
    public static void refreshFavourites(Music_Player_Open_Activity activity) {
        activity.loadRecentSongs();
    }

    /**
     * Dispatches a refresh code to the fragments that exist: 1 refreshes RecentFragment; 88
     * refreshes FolderFragment; 1010 refreshes FavouriteFragment with argument 0; 22 refreshes the
     * tab adapter and all pages except SongsFragment; 33 and any other code, such as 0 or 666,
     * refresh everything. Code 33 additionally notifies songListAdapter.
     */
    public static Music_Player_Open_Activity notifyFragments(int moveToNext) {
        switch (moveToNext) {
            case 1:
                RecentFragment recentFragm = recentFragment;
                if (recentFragm != null) {
                    recentFragm.refreshSongs(1);
                }
                break;
            case 22:
                TabPagerAdapter tabAdapter1 = tabAdapter;
                if (tabAdapter1 != null) {
                    tabAdapter1.d();
                }
                FavouriteFragment favouriteFragm1 = favouriteFragment;
                if (favouriteFragm1 != null) {
                    favouriteFragm1.refreshSongs(1);
                }
                RecentFragment recentFragm1 = recentFragment;
                if (recentFragm1 != null) {
                    recentFragm1.refreshSongs(1);
                }
                FolderFragment folderFragm1 = folderFragment;
                if (folderFragm1 != null) {
                    folderFragm1.refreshFolders();
                }
                AudioFragment audioFragm1 = audioFragment;
                if (audioFragm1 != null) {
                    audioFragm1.refreshList();
                }
                VideoFragment videoFragm1 = videoFragment;
                if (videoFragm1 != null) {
                    videoFragm1.refreshList();
                }
                PlaylistFragment playlistFragm1 = playlistFragment;
                if (playlistFragm1 != null) {
                    playlistFragm1.refreshList();
                }
                break;
            case 88:
                FolderFragment folderFragm2 = folderFragment;
                if (folderFragm2 != null) {
                    folderFragm2.refreshFolders();
                }
                break;
            case 33:
                TabPagerAdapter tabAdapter2 = tabAdapter;
                if (tabAdapter2 != null) {
                    tabAdapter2.d();
                }
                SongsFragment songsFragment2 = songsFragment;
                if (songsFragment2 != null) {
                    songsFragment2.refreshSongs(0);
                }
                RecentFragment recentFragm2 = recentFragment;
                if (recentFragm2 != null) {
                    recentFragm2.refreshSongs(0);
                }
                FavouriteFragment favouriteFragm2 = favouriteFragment;
                if (favouriteFragm2 != null) {
                    favouriteFragm2.refreshSongs(1);
                }
                FolderFragment folderFragm3 = folderFragment;
                if (folderFragm3 != null) {
                    folderFragm3.refreshFolders();
                }
                AudioFragment audioFragm2 = audioFragment;
                if (audioFragm2 != null) {
                    audioFragm2.refreshList();
                }
                VideoFragment videoFragm2 = videoFragment;
                if (videoFragm2 != null) {
                    videoFragm2.refreshList();
                }
                PlaylistFragment playlistFragm2 = playlistFragment;
                if (playlistFragm2 != null) {
                    playlistFragm2.refreshList();
                }
                if (songListAdapter != null) {
                    songListAdapter.notifyDataSetChanged();
                }
                break;
            case 1010:
                FavouriteFragment favouriteFragm3 = favouriteFragment;
                if (favouriteFragm3 != null) {
                    favouriteFragm3.refreshSongs(0);
                }
                break;
            default:
                TabPagerAdapter tabAdapter3 = tabAdapter;
                if (tabAdapter3 != null) {
                    tabAdapter3.d();
                }
                SongsFragment songsFragment3 = songsFragment;
                if (songsFragment3 != null) {
                    songsFragment3.refreshSongs(0);
                }
                RecentFragment recentFragm3 = recentFragment;
                if (recentFragm3 != null) {
                    recentFragm3.refreshSongs(0);
                }
                FavouriteFragment favouriteFragm4 = favouriteFragment;
                if (favouriteFragm4 != null) {
                    favouriteFragm4.refreshSongs(1);
                }
                FolderFragment folderFragm4 = folderFragment;
                if (folderFragm4 != null) {
                    folderFragm4.refreshFolders();
                }
                AudioFragment audioFragm3 = audioFragment;
                if (audioFragm3 != null) {
                    audioFragm3.refreshList();
                }
                VideoFragment videoFragm3 = videoFragment;
                if (videoFragm3 != null) {
                    videoFragm3.refreshList();
                }
                PlaylistFragment playlistFragm3 = playlistFragment;
                if (playlistFragm3 != null) {
                    playlistFragm3.refreshList();
                }
                break;
        }
        return instance;
    }

    /**
     * recentSongs is reset before parsing. A parse exception therefore leaves it as an empty list
     * rather than the previous contents.
     */
    public final void loadRecentSongs() {
        recentSongs = new ArrayList<>();
        try {
            List<All_Song_Model> blankList = new ArrayList<>();
            // The default value is the string that gson.f makes from an empty list. A missing
            // "SetRecent" key therefore parses to an empty list rather than failing.
            String listString = gson.f(blankList);
            String json = prefs.getString("SetRecent", listString);
            Type type = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
            }.getType();
            recentSongs = gson.b(json, type);
        } catch (Exception e) {
        }
    }

    /**
     * Compares the class name of each running service that ActivityManager reports with
     * serviceClass. It uses instance rather than this, so instance must already be set by
     * onCreate.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is an empty implementation of Creation_Interface for this activity.
     */
    @Override
    public void image_List(int posi) {

    }

    /**
     * Cancels any running load task before handling navigation. Any exception during cancellation
     * is ignored. Back then closes one layer at a time: the pager returns to page 0 first, then an
     * open search overlay closes, and only then does the activity finish.
     */
    @Override
    public void onBackPressed() {

        try {
            if (songLoadTask != null && songLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                songLoadTask.cancel(true);
            }
            if (reloadTask != null && reloadTask.getStatus() == AsyncTask.Status.RUNNING) {
                reloadTask.cancel(true);
            }
        } catch (Exception e) {

        }

        // On a page other than 0, the pager returns to page 0 and the tab strip is restyled, with
        // the first tab given the text colour "#BEED01" and the white background.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);

            tabScrollView.scrollTo(-350, 0);
            allSongsTab.setTextColor(Color.parseColor("#BEED01"));
            recentTab.setTextColor(Color.parseColor("#8A8686"));
            playlistTab.setTextColor(Color.parseColor("#8A8686"));
            favouritesTab.setTextColor(Color.parseColor("#8A8686"));
            albumTab.setTextColor(Color.parseColor("#8A8686"));
            artistTab.setTextColor(Color.parseColor("#8A8686"));

            allSongsView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
            recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
        } else {
            // Closing the search clears the query and resets the overlay background to
            // "#9C000000", matching the state the close button leaves.
            if (searchLayout.getVisibility() == View.VISIBLE) {
                searchLayout.setVisibility(View.GONE);
                searchEditText.setText("");
                dataNotFoundText.setVisibility(View.GONE);
                searchLayout.setBackgroundColor(Color.parseColor("#9C000000"));
            } else {
                // Stores 0 under "set_viewpager_item" before the default back handling finishes
                // the activity.
                prefs.edit().putInt("set_viewpager_item", 0).apply();
                super.onBackPressed();
            }
        }
    }

    /**
     * Sets up the screen: preferences, the banner, the pending song from the launch intent, views,
     * the background load, the service binding, mini-player defaults, and all click handlers.
     * instance is assigned before anything that reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player_open);
        instance = this;
        historyPrefs = getSharedPreferences("history", MODE_PRIVATE);
        prefsEditor = historyPrefs.edit();
        prefs = getSharedPreferences("mySharedPreference", MODE_PRIVATE);
        // Resetting "posiii" to 0 makes the first onResume select page 0.
        prefs.edit().putInt("posiii", 0).apply();

        FrameLayout frameLayout = findViewById(R.id.banner);
        GPrMusleAs.getInstance().ShowBanner(this, frameLayout);
        // A null URI, a path that PathUtil cannot resolve, or a null path, which makes
        // requireNonNull throw, all leave pendingSongName empty.
        try {
            Uri getFileUri = getIntent().getData();
            String path = PathUtil.getPath(Music_Player_Open_Activity.this, getFileUri);
            File openFile = new File(Objects.requireNonNull(path));
            String fileName = openFile.getName();
            pendingSongName = fileName;
        } catch (Exception e) {
            pendingSongName = "";
        }

        viewPager = findViewById(R.id.music_viewPager);
        songRecycler = findViewById(R.id.search_song_recycler);
        searchLayout = findViewById(R.id.search_main_linear);
        allSongsTab = findViewById(R.id.all_song_txt);
        recentTab = findViewById(R.id.recently_song_txt);
        playlistTab = findViewById(R.id.playlist_txt);
        favouritesTab = findViewById(R.id.favourites_txt);
        albumTab = findViewById(R.id.album_txt);
        artistTab = findViewById(R.id.artist_txt);
        folderTab = findViewById(R.id.folder_txt);
        loaderLayout = findViewById(R.id.rl_loader);

        allSongsView = findViewById(R.id.all_song_view);
        recentView = findViewById(R.id.recently_view);
        playlistView = findViewById(R.id.playlist_view);
        favouriteView = findViewById(R.id.favourite_view);
        albumView = findViewById(R.id.album_view);
        artistView = findViewById(R.id.artist_view);
        folderView = findViewById(R.id.folder_view);

        playPauseImage = findViewById(R.id.music_play_img);
        forwardButton = findViewById(R.id.music_forward_img);
        previousButton = findViewById(R.id.music_previous_img);
        miniSongNameText = findViewById(R.id.linear_song_name_txt);
        miniAuthorText = findViewById(R.id.linera_song_author_txt);
        miniThumbnailImage = findViewById(R.id.linear_song_thumbnail_img);
        bottomPlayerLayout = findViewById(R.id.bottom_main_linear);
        searchOpenButton = findViewById(R.id.song_search_img);
        searchCloseButton = findViewById(R.id.serch_close_img);
        tabScrollView = findViewById(R.id.horizontalScrollView2);
        logoImage = findViewById(R.id.music_player_logo_img);
        dataNotFoundText = findViewById(R.id.data_not_found_txt);
        searchEditText = findViewById(R.id.search_main_et);
        eightDLayout = findViewById(R.id.cl_eight_d);

        allSongsTab.setSingleLine();
        recentTab.setLines(1);

        // The loader is hidden on a fixed 3000 ms delay and is not tied to SongLoadTask finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loaderLayout.setVisibility(View.GONE);
            }
        }, 3000);

        // Runs only when FileScanner.hasPermissions returns true. The switch itself happens in the
        // aPrMusvl callback: the service's countdown timer is cancelled, timerHandler is cleared,
        // and the service is stopped if running. EightDMainActivity is then opened,
        // "EightDPlayerON" is stored in the history prefs, and this activity finishes.
        eightDLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean value = FileScanner.hasPermissions(Music_Player_Open_Activity.this,
                        permissionRequestCode);
                if (value) {
                    GPrMusleAs.getInstance().showInPrMusvte(Music_Player_Open_Activity.this, new GPrMusleAs.pMusUmnInterface() {
                        @Override
                        public void aPrMusvl() {
                            CountDownTimer timer = Music2Service.countDownTimer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            if (Music2Service.timerHandler != null) {
                                Music2Service.timerHandler = null;
                            }
                            if (FileScanner.isServiceRunning(Music2Service.class, Music_Player_Open_Activity.this)) {
                                stopService(new Intent(Music_Player_Open_Activity.this, Music2Service.class));
                            }
                            Intent intent = new Intent(Music_Player_Open_Activity.this, EightDMainActivity.class);
                            startActivity(intent);
                            String eightDKey = FileScanner.eightDPlayerKey;
                            prefsEditor.putBoolean("EightDPlayerON", true);
                            prefsEditor.apply();
                            finish();
                        }
                    });
                }
            }
        });

        // The first load runs through AsyncTask's default serial executor. Later tasks, including
        // the pending-song search, queue behind it.
        songLoadTask = new SongLoadTask();
        songLoadTask.execute();

        songPosition = prefs.getInt("song_position", 0);

        // The service is always bound. It is started only when it is not already running, and the
        // start keeps it alive after this activity unbinds.
        if (isServiceRunning(Music2Service.class)) {
            serviceIntent = new Intent(this, Music2Service.class);
            serviceIntent.putExtra("inputExtra", "Music_player start");
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        } else {
            serviceIntent = new Intent(this, Music2Service.class);
            serviceIntent.putExtra("inputExtra", "Music_player start");
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
            startService(serviceIntent);
        }
        miniSongNameText.setSelected(true);
        // The mini player starts from the last song saved in prefs under the "_111" keys. The id
        // is read but not used.
        String current_Song_name = prefs.getString("song_name_111", null);
        String current_Song_Auther = prefs.getString("song_auther_111", null);
        prefs.getLong("song_id_111", 0L);
        String current_Song_Path = prefs.getString("song_path_111", null);

        // With no saved name, the first scanned song is shown. With a saved path that still
        // exists, the saved song is shown. Otherwise the service notification is removed and the
        // first song is shown. An empty songList or a null saved path throws, and the catch leaves
        // the mini player as laid out.
        try {
            d.c.a.r.a request;
            if (current_Song_name == null) {
                miniSongNameText.setText(songList.get(0).getSong_song_name());
                miniAuthorText.setText(songList.get(0).getSong_author_name());
                request = (i_2) b_2.e(this).n(FileScanner.getAudioUri(new File(songList.get(0).getSong_path()), this)).b();
            } else if (new File(current_Song_Path).exists()) {
                miniSongNameText.setText(current_Song_name);
                miniAuthorText.setText(current_Song_Auther);
                request = (i_2) b_2.e(this).n(FileScanner.getAudioUri(new File(current_Song_Path), this)).b();
            } else {
                if (musicService != null) {
                    musicService.stopAndRemoveNotification();
                }
                miniSongNameText.setText(songList.get(0).getSong_song_name());
                miniAuthorText.setText(songList.get(0).getSong_author_name());
                request = (i_2) b_2.e(this).n(FileScanner.getAudioUri(new File(songList.get(0).getSong_path()), this)).b();
            }
            ((i_2) request.l(R.drawable.music_plc_img)).D(miniThumbnailImage);
        } catch (Exception e) {

        }

        // Shows the pause image at once when the service's player is already playing. Otherwise
        // the layout's initial image stays.
        MediaPlayer player = Music2Service.mediaPlayer;
        if (player != null && player.isPlaying()) {
            playPauseImage.setImageDrawable(getResources().getDrawable(R.drawable.music_pause_img));
        }

        // Only the first song whose name equals the opened file's name is played. The search waits
        // for songLoadTask: the serial executor runs it after the load, which fills songList. The
        // play call waits 3000 ms more, and by then musicService is expected to be bound.
        // songIndex is set to -1 before handlePlayAction(1, k). The later notifyFragments(666)
        // takes the default branch and refreshes every page.
        if (!pendingSongName.equals("")) {
            AsyncTask.SERIAL_EXECUTOR.execute(() -> runOnUiThread(() -> {
                for (int i = 0; i < songList.size(); i++) {
                    if (pendingSongName.equals(songList.get(i).getSong_song_name())) {
                        final int k = i;
                        new Handler().postDelayed(() -> {

                            Music2Service.songIndex = -1;
                            musicService.handlePlayAction(1, k);
                            notifyFragments(666);

                        }, 3000);
                        break;
                    }
                }
            }));
        }

        // Starts and binds the service first if it is not running. With no MediaPlayer yet, the
        // tap does nothing. Otherwise it pauses a playing player or calls handlePlayAction(1, 0).
        playPauseImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!isServiceRunning(Music2Service.class)) {
                    serviceIntent = new Intent(Music_Player_Open_Activity.this, Music2Service.class);
                    serviceIntent.putExtra("inputExtra", "Music_player start");
                    bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
                    startService(serviceIntent);
                }
                MediaPlayer player = Music2Service.mediaPlayer;
                if (player != null) {
                    if (player.isPlaying()) {
                        musicService.pausePlayback();
                    } else {
                        musicService.handlePlayAction(1, 0);
                    }
                }
            }
        });

        forwardButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!isServiceRunning(Music2Service.class)) {
                    serviceIntent = new Intent(Music_Player_Open_Activity.this, Music2Service.class);
                    serviceIntent.putExtra("inputExtra", "Music_player start");
                    bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
                    startService(serviceIntent);
                }
                // Debounce example: an accepted tap at 5000 ms sets the interval to 1000. A tap at
                // 5600 ms gives 600, which is below 1000 and is ignored. A tap at 6100 ms gives
                // 1100 and is accepted.
                long currentClickTime = System.currentTimeMillis();
                long elapsedTime = currentClickTime - lastClickTime;
                if (elapsedTime < clickIntervalMs) {
                    return;
                }
                // Arguments 11, true, 0 are what this button passes. The delete branches pass 0
                // and false instead.
                musicService.playNextSong(11, true, 0);
                lastClickTime = System.currentTimeMillis();
                clickIntervalMs = 1000;
            }
        });

        previousButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!isServiceRunning(Music2Service.class)) {
                    serviceIntent = new Intent(Music_Player_Open_Activity.this, Music2Service.class);
                    serviceIntent.putExtra("inputExtra", "Music_player start");
                    bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
                    startService(serviceIntent);
                }

                long currentClickTime = System.currentTimeMillis();
                long elapsedTime = currentClickTime - lastClickTime;
                if (elapsedTime < clickIntervalMs) {
                    return;
                }
                // Previous uses the same lastClickTime, so a forward tap also blocks a previous
                // tap within the next second.
                musicService.playPreviousSong();
                lastClickTime = System.currentTimeMillis();
                clickIntervalMs = 1000;
            }
        });

        // The search overlay is shown and focused, and the soft keyboard is forced open.
        searchOpenButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchEditText.setFocusable(true);
                searchEditText.requestFocus();
                searchLayout.setVisibility(View.VISIBLE);
                final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });

        // Hides the overlay, clears the query (which fires the TextWatcher), hides the no-data
        // text, restores the overlay colour, and closes the keyboard.
        searchCloseButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchLayout.setVisibility(View.GONE);
                searchEditText.setText("");
                dataNotFoundText.setVisibility(View.GONE);
                searchLayout.setBackgroundColor(Color.parseColor("#9C000000"));
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filters only when the text is non-empty and does not start with a space.
                // Anything else just hides the results list.
                if (!searchEditText.getText().toString().isEmpty() && !searchEditText.getText().toString().startsWith(" ")) {
                    filter(String.valueOf(s));
                } else {
                    songRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The extras come from songList's first entry, together with songPosition and
        // check_activity set to 1. startActivity runs only when GPrMusleAs calls back aPrMusvl.
        bottomPlayerLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(Music_Player_Open_Activity.this, Song_Play_Open_Activity.class);
                intent.putExtra("song_name", songList.get(0).getSong_song_name());
                intent.putExtra("song_author", songList.get(0).getSong_author_name());
                intent.putExtra("song_path", songList.get(0).getSong_path());
                intent.putExtra("song_size", songList.get(0).getSong_size());
                intent.putExtra("song_date", songList.get(0).getDate());
                intent.putExtra("song_formate", songList.get(0).getSong_formate());
                intent.putExtra("song_duration", songList.get(0).getS_duration());
                intent.putExtra("song_id", songList.get(0).getSong_id());
                intent.putExtra("song_position", songPosition);
                intent.putExtra("check_activity", 1);
                GPrMusleAs.getInstance().showInPrMusvte(Music_Player_Open_Activity.this, new GPrMusleAs.pMusUmnInterface() {
                    @Override
                    public void aPrMusvl() {
                        startActivity(intent);
                    }
                });
            }
        });

        // Each tab label selects a fixed pager index from 0 to 6. It gives its own text "#BEED01"
        // and its own underline the white background, and sets the other tabs to "#8A8686" and the
        // black background.
        allSongsTab.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(0);

                allSongsTab.setTextColor(Color.parseColor("#BEED01"));
                recentTab.setTextColor(Color.parseColor("#8A8686"));
                playlistTab.setTextColor(Color.parseColor("#8A8686"));
                favouritesTab.setTextColor(Color.parseColor("#8A8686"));
                albumTab.setTextColor(Color.parseColor("#8A8686"));
                artistTab.setTextColor(Color.parseColor("#8A8686"));

                allSongsView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            }
        });

        recentTab.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(1);
                allSongsTab.setTextColor(Color.parseColor("#8A8686"));
                recentTab.setTextColor(Color.parseColor("#BEED01"));
                playlistTab.setTextColor(Color.parseColor("#8A8686"));
                favouritesTab.setTextColor(Color.parseColor("#8A8686"));
                albumTab.setTextColor(Color.parseColor("#8A8686"));
                artistTab.setTextColor(Color.parseColor("#8A8686"));
                allSongsView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            }
        });

        playlistTab.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(2);
                allSongsTab.setTextColor(Color.parseColor("#8A8686"));
                recentTab.setTextColor(Color.parseColor("#8A8686"));
                playlistTab.setTextColor(Color.parseColor("#BEED01"));
                favouritesTab.setTextColor(Color.parseColor("#8A8686"));
                albumTab.setTextColor(Color.parseColor("#8A8686"));
                artistTab.setTextColor(Color.parseColor("#8A8686"));
                allSongsView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            }
        });

        favouritesTab.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(3);
                allSongsTab.setTextColor(Color.parseColor("#8A8686"));
                recentTab.setTextColor(Color.parseColor("#8A8686"));
                playlistTab.setTextColor(Color.parseColor("#8A8686"));
                favouritesTab.setTextColor(Color.parseColor("#BEED01"));
                albumTab.setTextColor(Color.parseColor("#8A8686"));
                artistTab.setTextColor(Color.parseColor("#8A8686"));
                allSongsView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            }
        });

        albumTab.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(4);
                allSongsTab.setTextColor(Color.parseColor("#8A8686"));
                recentTab.setTextColor(Color.parseColor("#8A8686"));
                playlistTab.setTextColor(Color.parseColor("#8A8686"));
                favouritesTab.setTextColor(Color.parseColor("#8A8686"));
                albumTab.setTextColor(Color.parseColor("#BEED01"));
                artistTab.setTextColor(Color.parseColor("#8A8686"));
                folderTab.setTextColor(Color.parseColor("#8A8686"));
                allSongsView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            }
        });

        artistTab.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(5);
                allSongsTab.setTextColor(Color.parseColor("#8A8686"));
                recentTab.setTextColor(Color.parseColor("#8A8686"));
                playlistTab.setTextColor(Color.parseColor("#8A8686"));
                favouritesTab.setTextColor(Color.parseColor("#8A8686"));
                albumTab.setTextColor(Color.parseColor("#8A8686"));
                artistTab.setTextColor(Color.parseColor("#BEED01"));
                folderTab.setTextColor(Color.parseColor("#8A8686"));
                allSongsView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            }
        });

        folderTab.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(6);
                allSongsTab.setTextColor(Color.parseColor("#8A8686"));
                recentTab.setTextColor(Color.parseColor("#8A8686"));
                playlistTab.setTextColor(Color.parseColor("#8A8686"));
                favouritesTab.setTextColor(Color.parseColor("#8A8686"));
                albumTab.setTextColor(Color.parseColor("#8A8686"));
                artistTab.setTextColor(Color.parseColor("#8A8686"));
                folderTab.setTextColor(Color.parseColor("#BEED01"));
                allSongsView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
            }
        });
    }

    /**
     * Case-insensitive substring match on the song name over the whole songList. For example, "lo"
     * matches "Hello.mp3" and "Love.m4a" but not "Track.mp3".
     */
    private void filter(String newText) {
        filteredSongs = new ArrayList<>();
        for (All_Song_Model item : songList) {
            if (item.getSong_song_name().toLowerCase().contains(newText.toLowerCase())) {
                filteredSongs.add(item);
            }
        }
        // With no matches, the no-data text shows and the overlay turns "#000000". The adapter is
        // rebuilt over the full songList with EmptySearchListener, but the recycler stays hidden.
        if (filteredSongs.isEmpty()) {
            songRecycler.setVisibility(View.GONE);
            dataNotFoundText.setVisibility(View.VISIBLE);
            searchLayout.setBackgroundColor(Color.parseColor("#000000"));
            songListAdapter = new SongListAdapter(songList, this, new EmptySearchListener(this));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            songRecycler.setLayoutManager(linearLayoutManager);
            songRecycler.setItemAnimator(new k_2());
            songRecycler.setAdapter(songListAdapter);
            int positionnow = Music2Service.currentPosition;
            if (positionnow != 0) {
                songRecycler.k0(positionnow);
            }

        } else {

            // With matches, the results are shown with SearchResultListener. The filtered list is
            // committed synchronously under "SetFilterList".
            dataNotFoundText.setVisibility(View.GONE);
            searchLayout.setBackgroundColor(Color.parseColor("#9C000000"));
            songRecycler.setVisibility(View.VISIBLE);
            songListAdapter = new SongListAdapter(filteredSongs, this, new SearchResultListener(this));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            songRecycler.setLayoutManager(linearLayoutManager);
            songRecycler.setItemAnimator(new k_2());
            songRecycler.setAdapter(songListAdapter);
            int positionnow = Music2Service.currentPosition;
            if (positionnow != 0) {
                songRecycler.k0(positionnow);
            }

            String new_list = gson.f(filteredSongs);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString("SetFilterList", new_list);
            prefsEditor.commit();
        }
    }

    /**
     * Reacts only to this activity's request code. If either storage read or write is reported as
     * not granted, FileScanner.showPermissionDialog is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            if (c.j.f.a.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    c.j.f.a.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                FileScanner.showPermissionDialog(this);
            }
        }
    }

    /**
     * Every resume queues another SongLoadTask behind any earlier one, then restores the page
     * stored under "posiii". Any exception in this block is swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        prefs = getSharedPreferences("mySharedPreference", MODE_PRIVATE);
        int tabIndex = prefs.getInt("posiii", 0);

        try {
            reloadTask = new SongLoadTask();
            reloadTask.execute();

            // Each index from 0 to 6 selects the same page and clicks the matching tab, whose
            // listener restyles the strip. The lines after that click repeat part of that styling.
            // Index 0 also scrolls the tab strip back to its start.
            if (tabIndex == 0) {
                viewPager.setCurrentItem(0);
                allSongsTab.performClick();

                recentTab.setTextColor(Color.parseColor("#8A8686"));
                playlistTab.setTextColor(Color.parseColor("#8A8686"));
                favouritesTab.setTextColor(Color.parseColor("#8A8686"));
                albumTab.setTextColor(Color.parseColor("#8A8686"));
                artistTab.setTextColor(Color.parseColor("#8A8686"));
                folderTab.setTextColor(Color.parseColor("#8A8686"));

                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                tabScrollView.scrollTo(0, 0);
            }

            if (tabIndex == 1) {
                viewPager.setCurrentItem(1);
                recentTab.performClick();

                allSongsTab.setTextColor(Color.parseColor("#8A8686"));
                playlistTab.setTextColor(Color.parseColor("#8A8686"));
                favouritesTab.setTextColor(Color.parseColor("#8A8686"));
                albumTab.setTextColor(Color.parseColor("#8A8686"));
                artistTab.setTextColor(Color.parseColor("#8A8686"));
                folderTab.setTextColor(Color.parseColor("#8A8686"));

                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            }

            if (tabIndex == 2) {
                playlistTab.performClick();
                viewPager.setCurrentItem(2);

                recentTab.setTextColor(Color.parseColor("#8A8686"));
                allSongsTab.setTextColor(Color.parseColor("#8A8686"));
                favouritesTab.setTextColor(Color.parseColor("#8A8686"));
                albumTab.setTextColor(Color.parseColor("#8A8686"));
                artistTab.setTextColor(Color.parseColor("#8A8686"));
                folderTab.setTextColor(Color.parseColor("#8A8686"));

                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            }

            if (tabIndex == 3) {
                viewPager.setCurrentItem(3);
                favouritesTab.performClick();

                allSongsTab.setTextColor(Color.parseColor("#8A8686"));
                playlistTab.setTextColor(Color.parseColor("#8A8686"));
                recentTab.setTextColor(Color.parseColor("#8A8686"));
                albumTab.setTextColor(Color.parseColor("#8A8686"));
                artistTab.setTextColor(Color.parseColor("#8A8686"));
                folderTab.setTextColor(Color.parseColor("#8A8686"));

                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            }

            if (tabIndex == 4) {
                viewPager.setCurrentItem(4);
                albumTab.performClick();

                recentTab.setTextColor(Color.parseColor("#8A8686"));
                allSongsTab.setTextColor(Color.parseColor("#8A8686"));
                favouritesTab.setTextColor(Color.parseColor("#8A8686"));
                playlistTab.setTextColor(Color.parseColor("#8A8686"));
                artistTab.setTextColor(Color.parseColor("#8A8686"));
                folderTab.setTextColor(Color.parseColor("#8A8686"));

                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            }

            if (tabIndex == 5) {
                viewPager.setCurrentItem(5);
                artistTab.performClick();

                recentTab.setTextColor(Color.parseColor("#8A8686"));
                allSongsTab.setTextColor(Color.parseColor("#8A8686"));
                favouritesTab.setTextColor(Color.parseColor("#8A8686"));
                albumTab.setTextColor(Color.parseColor("#8A8686"));
                playlistTab.setTextColor(Color.parseColor("#8A8686"));
                folderTab.setTextColor(Color.parseColor("#8A8686"));

                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            }

            if (tabIndex == 6) {
                viewPager.setCurrentItem(6);
                folderTab.performClick();

                recentTab.setTextColor(Color.parseColor("#8A8686"));
                allSongsTab.setTextColor(Color.parseColor("#8A8686"));
                favouritesTab.setTextColor(Color.parseColor("#8A8686"));
                albumTab.setTextColor(Color.parseColor("#8A8686"));
                artistTab.setTextColor(Color.parseColor("#8A8686"));
                playlistTab.setTextColor(Color.parseColor("#8A8686"));

                recentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                playlistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                favouriteView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
                folderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
            }
        } catch (Exception e) {

        }
    }

    /**
     * The background load. doInBackground runs initData on the worker thread and discards any
     * exception's message, so a failed load leaves the screen as it was. The pre and post hooks
     * only call super.
     */
    public class SongLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {

            try {
                initData(Music_Player_Open_Activity.this);
            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Adapter for atp_liist_item_layout rows. Each row shows getAtp_main_name. A tap goes to a
     * ThumbnailClickListener that receives this adapter and the row's song.
     */
    public class SongGridAdapter extends RecyclerView.e_2 {
        public List<All_Song_Model> songs = new ArrayList<>();
        public Context context;

        /**
         * The thumbnail request for each row targets miniThumbnailImage. Failures are swallowed.
         */
        @Override
        public void onBindViewHolder(RecyclerView.b0 viewHolder, int position) {
            ThumbnailHolder holder = (ThumbnailHolder) viewHolder;
            All_Song_Model song = songs.get(position);
            try {
                ((i_2) ((i_2) b_2.d(context).n(FileScanner.getAudioUri(new File(songs.get(position).getSong_path()), context)).b())
                        .l(R.drawable.music_plc_img)).D(miniThumbnailImage);
            } catch (Exception e) {

            }
            holder.titleText.setText(song.getAtp_main_name());
            holder.itemView.setOnClickListener(new ThumbnailClickListener(this, song));
        }

        @Override
        public RecyclerView.b0 onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.atp_liist_item_layout, parent, false);
            return new ThumbnailHolder(view);
        }

        public SongGridAdapter(List<All_Song_Model> songArrayList, Context iContext, Creation_Interface iCreationInterface) {
            songs = songArrayList;
            context = iContext;
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }

        public class ThumbnailHolder extends RecyclerView.b0 {
            public ImageView thumbnailImage;
            public TextView titleText;

            public ThumbnailHolder(View itemView) {
                super(itemView);
                thumbnailImage = itemView.findViewById(R.id.song_thumbnail_img);
                titleText = itemView.findViewById(R.id.atp_list_name_txt);
            }
        }
    }

    /**
     * Adapter for song_item_layout rows over the list it is given, which is either the full
     * songList or the search results. listener is kept for the click helpers that receive this
     * adapter.
     */
    public class SongListAdapter extends RecyclerView.e_2 {
        public List<All_Song_Model> songsList = new ArrayList<>();
        public Context context;
        public Creation_Interface listener;

        @Override
        public void onBindViewHolder(RecyclerView.b0 viewHolder, int position) {
            SongViewHolder holder = (SongViewHolder) viewHolder;
            // Shows the song name and author, then loads the thumbnail for the song path into the
            // row. Any failure leaves the row's image as it was.
            All_Song_Model song = songsList.get(position);
            holder.songNameText.setText(song.getSong_song_name());
            holder.authorText.setText(song.getSong_author_name());

            try {
                ((i_2) ((i_2) b_2.d(context).n(FileScanner.getAudioUri(new File(song.getSong_path()), context)).b())
                        .l(R.drawable.music_plc_img)).D(holder.thumbnailImage);
            } catch (Exception ignored) {

            }

            // Favourites are re-read from "courses_favourite" on every bind. This replaces the
            // activity's gson and favouriteSongs, so a change saved by another screen shows on the
            // next bind.
            gson = new j_2();
            String json = prefs.getString("courses_favourite", null);
            Type type = new d.g.d.f0.a<List<All_Song_Model>>() {
            }.getType();
            favouriteSongs = gson.b(json, type);

            if (favouriteSongs != null && favouriteSongs.size() != 0) {
                if (favouriteSongs != null || favouriteSongs.size() != 0) {
                    // The favourite image shows when the song's path matches any stored favourite,
                    // and the loop stops there. If no path matches, the last comparison leaves the
                    // unfavourite image showing.
                    for (int i = 0; i < favouriteSongs.size(); i++) {
                        if (song.getSong_path().equals(favouriteSongs.get(i).getSong_path())) {
                            holder.unfavouriteButton.setVisibility(View.GONE);
                            holder.favouriteButton.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            holder.unfavouriteButton.setVisibility(View.VISIBLE);
                            holder.favouriteButton.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.unfavouriteButton.setVisibility(View.VISIBLE);
                    holder.favouriteButton.setVisibility(View.GONE);
                }
            } else {
                favouriteSongs = new ArrayList<>();
            }

            // The row whose path equals the service's current song shows lottieLayout, with title
            // "#BEED01" and author "#FFFFFF". Other rows hide it and use "#FFFFFF" and "#8E8E8E".
            // While no song is current, colours are left untouched.
            if (Music2Service.currentSongPath != null) {
                String currentPathS = Music2Service.currentSongPath;
                if (currentPathS.equals(songsList.get(position).getSong_path())) {
                    holder.lottieLayout.setVisibility(View.VISIBLE);
                    holder.songNameText.setTextColor(Color.parseColor("#BEED01"));
                    holder.authorText.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    holder.lottieLayout.setVisibility(View.GONE);
                    holder.songNameText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.authorText.setTextColor(Color.parseColor("#8E8E8E"));
                }
            }

            // Row taps go to SongClickListener with this adapter and the position. The menu image
            // goes to SongMenuClickListener, which also gets the song and the holder.
            holder.itemView.setOnClickListener(new SongClickListener(this, position));
            holder.menuButton.setOnClickListener(new SongMenuClickListener(this, song, holder, position));
        }

        @Override
        public RecyclerView.b0 onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.song_item_layout, parent, false);
            return new SongViewHolder(view);
        }

        public SongListAdapter(List<All_Song_Model> ateyeSongsList, Context iContext, Creation_Interface iListener) {
            songsList = ateyeSongsList;
            context = iContext;
            listener = iListener;
        }

        @Override
        public int getItemCount() {
            return songsList.size();
        }

        /**
         * Holds the views of one song row. The option images belong to the row's option layout.
         */
        public class SongViewHolder extends RecyclerView.b0 {
            public ImageView thumbnailImage;
            public ImageView menuButton;
            public TextView songNameText;
            public TextView authorText;
            public LinearLayout optionLayout;
            public RelativeLayout lottieLayout;
            public ImageView infoButton;
            public ImageView shareButton;
            public ImageView deleteButton;
            public ImageView addToTopButton;
            public ImageView unfavouriteButton;
            public ImageView favouriteButton;

            public SongViewHolder(View itemView) {
                super(itemView);
                thumbnailImage = itemView.findViewById(R.id.song_thumbnail_img);
                menuButton = itemView.findViewById(R.id.song_menu_img);
                songNameText = itemView.findViewById(R.id.song_name_txt);
                authorText = itemView.findViewById(R.id.song_author_txt);
                optionLayout = itemView.findViewById(R.id.item_option_linear);
                lottieLayout = itemView.findViewById(R.id.lottie_relative);
                infoButton = itemView.findViewById(R.id.song_item_info_img);
                shareButton = itemView.findViewById(R.id.song_item_share_img);
                deleteButton = itemView.findViewById(R.id.song_item_delete_img);
                addToTopButton = itemView.findViewById(R.id.song_item_addtop_img);
                unfavouriteButton = itemView.findViewById(R.id.song_item_unfav_img);
                favouriteButton = itemView.findViewById(R.id.song_item_fav_imng);
            }
        }
    }

    /**
     * Builds the seven pager pages. Each call to f creates a new fragment and stores it in the
     * matching static field, so notifyFragments always reaches the most recently built instance.
     */
    public class TabPagerAdapter extends i0 {
        @Override
        public c.p.d.m f(int position) {
            // Page order: 0 songs, 1 favourites, 2 folders, 3 recent, 4 audio, 5 video, 6
            // playlist.
            switch (position) {
                case 0:
                    songsFragment = new SongsFragment();
                    return songsFragment;
                case 1:
                    favouriteFragment = new FavouriteFragment();
                    return favouriteFragment;
                case 2:
                    folderFragment = new FolderFragment();
                    return folderFragment;
                case 3:
                    recentFragment = new RecentFragment();
                    return recentFragment;
                case 4:
                    audioFragment = new AudioFragment();
                    return audioFragment;
                case 5:
                    videoFragment = new VideoFragment();
                    return videoFragment;
                case 6:
                    playlistFragment = new PlaylistFragment();
                    return playlistFragment;
                // Positions outside 0 to 6 get a new PlaylistFragment that is not stored in
                // playlistFragment.
                default:
                    return new PlaylistFragment();
            }
        }

        public TabPagerAdapter(d0 fm) {
            super(fm);
        }

        @Override
        public int c() {
            return 7;
        }
    }
}
