/*
 * Shows one stored song list, either as a plain playlist or with the song-menu rows used for
 * favourites, and keeps that list, the favourites, the recent list and the player's queue in step
 * when a song file is removed. onCreate reads the intent extras and loads the list stored under
 * listTitle in the "mySharedPreference" preferences. It then picks PlaylistSongAdapter when
 * decide_integer_value is 0 and FavouriteSongAdapter otherwise. A search overlay filters the same
 * list by song name into a SongItemAdapter. Several fields are static, so removePlayingSong and
 * other screens act on whatever the most recent onCreate set up, and deletions are finished in
 * onActivityResult once the removed index and file fields have been filled.
 */
package com.cyrara.audiovideoplayer.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.k.g_2;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.model.All_Song_Model;
import com.cyrara.audiovideoplayer.model.Creation_Interface;
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs;
import com.cyrara.audiovideoplayer.services.Music2Service;

import d.c.a.b_2;
import player.app.core.util.FileScanner;
import player.app.core.activity.SearchEmptyCallback;
import player.app.core.activity.SearchResultCallback;
import player.app.core.activity.PlaylistNameClickListener;
import player.app.core.activity.PlaylistSongClickListener;
import player.app.core.activity.PlaylistRemoveClickListener;
import player.app.core.activity.FavouriteItemClickListener;
import player.app.core.activity.FavouriteMenuClickListener;
import player.app.core.activity.SongListTypeToken;
import player.app.core.activity.SongItemClickListener;
import player.app.core.activity.SongMenuClickListener;
import player.app.core.activity.FavouriteListTypeToken;
import player.app.core.view.SingleClickListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Sub_PlayList_Open_Activity extends g_2 {
    /**
     * Name of the open playlist, shown in the title and also used as the preference key under
     * which this playlist's songs are stored and rewritten.
     */
    public static String listTitle;
    public static String mainTitle;
    /**
     * Chooses the adapter in onCreate: 0, which is also the value when the extra is missing, gives
     * PlaylistSongAdapter; any other value gives FavouriteSongAdapter.
     */
    public int decideValue;
    /**
     * Static so the static removePlayingSong can write to it; it is null until an onCreate has
     * run.
     */
    public static SharedPreferences preferences;
    /**
     * Songs read from the "SetRecent" key; onActivityResult removes deleted files from it and
     * writes it back.
     */
    public ArrayList<All_Song_Model> recentSongs = new ArrayList<>();
    /**
     * Static list shared with the adapters, which keep this same list object rather than a copy,
     * so removals here show up in the rows once the adapter is notified.
     */
    public static List<All_Song_Model> songs;
    public List<All_Song_Model> tempSongs = new ArrayList<>();
    public List<All_Song_Model> playlistSongs = new ArrayList<>();
    /**
     * Row index whose option strip FavouriteSongAdapter may show; -1 matches no row.
     */
    public int selectedIndex = -1;
    public boolean flag = true;
    public static FavouriteSongAdapter favouriteAdapter;
    /**
     * Refilled from "courses_favourite" on every FavouriteSongAdapter or SongItemAdapter bind, so
     * onActivityResult works on whatever the most recent bind read, or on an empty list if no bind
     * has run.
     */
    public List<All_Song_Model> favouriteSongs = new ArrayList<>();
    public d.g.d.j_2 gson;
    public RecyclerView songRecycler;
    public static PlaylistSongAdapter playlistAdapter;
    public static PlaylistNameAdapter playlistNameAdapter;
    /**
     * Set in onCreate and returned by removePlayingSong, so it points to the most recently created
     * instance.
     */
    public static Sub_PlayList_Open_Activity instance;
    public PopupWindow popupWindow;
    public int lastPosition;
    /**
     * Must be true together with selectedIndex matching a row for FavouriteSongAdapter to open
     * that row's option strip.
     */
    public boolean isHighlighted;
    /**
     * Position in songs that the 3033 result branch removes; it has to be set before that result
     * arrives.
     */
    public int removedPlaylistIndex;
    /**
     * File deleted by the 303 result branch and the path matched against the favourites, recent
     * list and player queue; it must be set before that result arrives.
     */
    public File removedSongFile;
    public String songPath;
    public String oldPath;
    public String targetPath;
    public Intent launchIntent;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public AlertDialog.Builder otherDialogBuilder;
    public AlertDialog otherDialog;
    public String lastTitle;
    public String lastArtist;
    public String lastPath;
    public String selectedTitle;
    public String selectedArtist;
    public long startTime;
    public long endTime;
    public long elapsedMillis;
    /**
     * Position in songs that the 303 result branch removes and reports to favouriteAdapter.
     */
    public int removedIndex;
    public TextView titleText;
    /**
     * Static so the song count label can be reached without an instance; onCreate fills it from
     * the stored list size.
     */
    public static TextView countText;
    public String newPath;
    public ImageView searchIcon;
    public File cachedFile;
    public RelativeLayout searchLayout;
    public ImageView searchCloseIcon;
    public EditText searchInput;
    public RecyclerView searchRecycler;
    /**
     * Rebuilt on each filter call; it holds only the songs whose name contains the search text.
     */
    public List<All_Song_Model> filteredSongs;
    public SongItemAdapter searchAdapter;
    public TextView notFoundText;
    public ImageView headerImage;
    public TextView emptyListText;
    /**
     * File deleted by the 3033 result branch; its path is matched against songs, favourites, the
     * recent list and the player queue.
     */
    public File removedPlaylistFile;
    public TextView topText;

    // checks whether a service of the given class is currently running
    public static boolean isServiceRunning(Sub_PlayList_Open_Activity activity, Class serviceClass) {
        // Compares the fully qualified class name of serviceClass with each running service entry;
        // Integer.MAX_VALUE asks for the whole list, and the first match returns true.
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // checks whether the given package is installed
    public static boolean isPackageInstalled(Sub_PlayList_Open_Activity activity, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that exception is the only thing that turns the result to false.
        PackageManager packageManager = activity.getPackageManager();
        boolean installed = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    // removes the deleted song from this playlist and saves the playlist
    public static Sub_PlayList_Open_Activity removePlayingSong() {
        // Being static, this relies on songs, preferences and listTitle from the last onCreate;
        // when songs is null nothing is saved and instance is returned as is.
        if (songs != null) {
            for (int a = 0; ((songs).size() > a); a++) {
                if (Song_Play_Open_Activity.deletedSongFile.toString().equals(Sub_PlayList_Open_Activity.songs.get(a).getSong_path())) {
                    Sub_PlayList_Open_Activity.songs.remove(a);
                    // Stepping back after a removal rechecks the entry that slid into slot a, so
                    // duplicates are caught: with [A, X, X, B] and X deleted, a=1 removes X,
                    // returns to 1, removes the second X, and leaves [A, B].
                    a--;
                }
            }
            // A local gson is created here because the static method cannot use the instance
            // field.
            d.g.d.j_2 gson = new d.g.d.j_2();
            String json = gson.f(songs);
            SharedPreferences.Editor editor = preferences.edit();
            // Overwrites this playlist's stored list under its own title key, so the removal
            // persists when the screen is reopened.
            editor.putString(listTitle, json);
            // commit writes synchronously, so the saved list is on disk before this method
            // returns.
            editor.commit();
            if (Sub_PlayList_Open_Activity.favouriteAdapter != null) {
                favouriteAdapter.notifyDataSetChanged();
            }

        }
        return instance;
    }

    /**
     * Needs gson and preferences set first, which is why onCreate calls it only after creating
     * both; the empty catch means a failed read leaves recentSongs as it was, an empty list on a
     * new instance.
     */
    public final void loadRecentSongs() {
        try {
            // load recent song list
            String json = "";
            ArrayList<All_Song_Model> defaultAppList = new ArrayList<>();
            // The string built from an empty list is the fallback, so a missing "SetRecent" key
            // yields an empty list rather than a read failure.
            String defaultList = gson.f(defaultAppList);
            json = preferences.getString("SetRecent", defaultList);
            Type type = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
            }.getType();
            recentSongs = gson.b(json, type);
        } catch (Exception e) {
        }
    }

    /**
     * Static entry point that lets other code refresh the recent list of a given instance without
     * holding its type's internals.
     */
    public static void reloadRecent(Sub_PlayList_Open_Activity updatedInstance) {
        updatedInstance.loadRecentSongs();


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_play_list_open);
        // Stored before anything else so static helpers such as removePlayingSong can return this
        // screen.
        instance = Sub_PlayList_Open_Activity.this;

        FrameLayout bannerAdOnline = findViewById(R.id.banner);
        GPrMusleAs.getInstance().ShowBanner(Sub_PlayList_Open_Activity.this,bannerAdOnline);

        // finding id
        songRecycler = findViewById(R.id.atp_song_recycler);
        titleText = findViewById(R.id.sub_act_main_txt);
        topText = findViewById(R.id.tv_top);
        searchIcon = findViewById(R.id.song_search_img);
        searchCloseIcon = findViewById(R.id.serch_close_img);
        searchLayout = findViewById(R.id.search_main_linear);
        searchInput = findViewById(R.id.search_main_et);
        searchRecycler = findViewById(R.id.search_song_recycler);
        notFoundText = findViewById(R.id.data_not_found_txt);
        headerImage = findViewById(R.id.sub_list_main_img);
        emptyListText = findViewById(R.id.sub_list_not_found);
        countText = findViewById(R.id.size);

        // get values from the intent
        songs = new ArrayList<>();
        Intent intent = getIntent();
        listTitle = intent.getStringExtra("set_list_title");
        // Defaults to 0, so an intent without this extra opens the plain playlist adapter.
        decideValue = intent.getIntExtra("decide_integer_value", 0);
        mainTitle = intent.getStringExtra("main_title");
        topText.setText(mainTitle);
        // The two spaces on each side pad the playlist name inside its label.
        titleText.setText("  " + listTitle + "  ");
        titleText.setSelected(true);
        // preferences must be assigned here, before loadRecentSongs and the list read below, since
        // both read from it.
        preferences = getSharedPreferences("mySharedPreference", Context.MODE_PRIVATE);
        gson = new d.g.d.j_2();

        // load recent songs
        loadRecentSongs();
        result:
        {
            // load song list
            String json = "";
            ArrayList<All_Song_Model> defaultAppList = new ArrayList<>();
            String defaultList = gson.f(defaultAppList);
            // Reads the list stored under the playlist's title; an unknown title falls back to the
            // empty-list string, so a new playlist shows "  0 Songs  ".
            json = Sub_PlayList_Open_Activity.preferences.getString(listTitle, defaultList);

            Type type = new d.g.d.f0.a<ArrayList<All_Song_Model>>() {
            }.getType();
            songs = gson.b(json, type);
            for (int a = 0; ((songs).size() > a); a++) {
            }
            // The count is taken from the stored list.
            countText.setText("  " + songs.size() + " Songs  ");
        }

        // Both branches show the empty-list text and the playlist vector image when there are no
        // songs, and only differ in which adapter they attach when there are songs.
        if (decideValue == 0) {
            // for null or empty song arraylist
            if (songs.size() == 0 || songs == null) {
                songRecycler.setVisibility(View.GONE);
                emptyListText.setVisibility(View.VISIBLE);
                b_2.e(this).o(R.drawable.vector_play_list).D(headerImage);
            } else {
                songRecycler.setVisibility(View.VISIBLE);
                emptyListText.setVisibility(View.GONE);
                // The callback lets the adapter report a change so the screen can swap between the
                // list and the empty text once the shared songs list becomes empty.
                playlistAdapter = new PlaylistSongAdapter(songs, Sub_PlayList_Open_Activity.this, new Creation_Interface() {
                    @Override
                    public void image_List(int position) {
                        if (Sub_PlayList_Open_Activity.songs.isEmpty()) {
                            songRecycler.setVisibility(View.GONE);
                            emptyListText.setVisibility(View.VISIBLE);
                            b_2.e(Sub_PlayList_Open_Activity.this).o(R.drawable.vector_play_list).D(headerImage);
                        } else {
                            songRecycler.setVisibility(View.VISIBLE);
                            emptyListText.setVisibility(View.GONE);

                        }
                    }
                });
                // A grid with span count 1 lays the rows out as a single column.
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(Sub_PlayList_Open_Activity.this, 1);
                ((GridLayoutManager) mLayoutManager).C1(GridLayoutManager.VERTICAL);
                songRecycler.setLayoutManager(mLayoutManager);
                songRecycler.setAdapter(playlistAdapter);

                // The saved scroll position from the service is passed to songRecycler.k0 only
                // when it is nonzero.
                if (Music2Service.savedScrollPosition != 0) {
                    songRecycler.k0(Music2Service.savedScrollPosition);
                }
            }
        } else {
            // for null or empty song arraylist
            if (songs.size() == 0 || songs == null) {
                songRecycler.setVisibility(View.GONE);
                b_2.e(Sub_PlayList_Open_Activity.this).o(R.drawable.vector_play_list).D(headerImage);
                emptyListText.setVisibility(View.VISIBLE);
            } else {
                songRecycler.setVisibility(View.VISIBLE);
                emptyListText.setVisibility(View.GONE);
                // to set the favourite adapter
                favouriteAdapter = new FavouriteSongAdapter(songs, Sub_PlayList_Open_Activity.this, new Creation_Interface() {
                    @Override
                    public void image_List(int position) {
                        if (Sub_PlayList_Open_Activity.songs.isEmpty()) {
                            songRecycler.setVisibility(View.GONE);
                            emptyListText.setVisibility(View.VISIBLE);
                            b_2.e(Sub_PlayList_Open_Activity.this).o(R.drawable.vector_play_list).D(headerImage);
                        } else {
                            songRecycler.setVisibility(View.VISIBLE);
                            emptyListText.setVisibility(View.GONE);

                        }
                        // Unlike the playlist callback, this one also refreshes favouriteAdapter
                        // after toggling visibility.
                        if (favouriteAdapter != null) {
                            favouriteAdapter.notifyDataSetChanged();
                        }
                    }
                });
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(Sub_PlayList_Open_Activity.this, 1);
                ((GridLayoutManager) mLayoutManager).C1(GridLayoutManager.VERTICAL);
                songRecycler.setLayoutManager(mLayoutManager);
                songRecycler.setAdapter(favouriteAdapter);
                if (Music2Service.savedScrollPosition != 0) {
                    songRecycler.k0(Music2Service.savedScrollPosition);
                }
            }
        }

        // When the list has songs, the header uses the first song's thumbnail with music_plc_img
        // as the placeholder; any exception is swallowed, so the header keeps whatever image it
        // already had.
        if (songs.size() != 0) {
            try {
                b_2.e(this).n(FileScanner.loadThumbnail(new File(songs.get(0).getSong_path()), Sub_PlayList_Open_Activity.this)).b().l(R.drawable.music_plc_img).D(headerImage);

            } catch (Exception e) {
            }

        }

        // Opening search focuses the input and forces the soft keyboard up so typing can start at
        // once.
        searchIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchInput.setFocusable(true);
                searchInput.requestFocus();
                searchLayout.setVisibility(View.VISIBLE);
                InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                lManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        // Clearing the text here triggers onTextChanged with an empty string, which hides the
        // result list; the background is reset to the same colour filter uses when it finds
        // results.
        searchCloseIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchLayout.setVisibility(View.GONE);
                searchInput.setText("");
                notFoundText.setVisibility(View.GONE);
                searchLayout.setBackgroundColor(Color.parseColor("#9C000000"));
                InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                lManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering runs only for text that is not empty and does not start with a space:
                // "rock" filters, while " rock" or an empty field just hides the results.
                if (!searchInput.getText().toString().isEmpty() && !searchInput.getText().toString().startsWith(" ")) {
                    filter(String.valueOf(charSequence));

                } else {
                    searchRecycler.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }

    /**
     * Rebuilds the search results from the shared songs list each time the text changes and
     * switches between the result list and the not-found text.
     */
    private void filter(String text) {
        //Creating a ArrayList
        filteredSongs = new ArrayList<>();

        // Looping through existing elements
        for (All_Song_Model s : songs) {
            // Matching is a case-insensitive substring test on the song name: "LO" matches "Hello"
            // because both sides are lowercased to "lo" and "hello".
            if (s.getSong_song_name().toLowerCase().contains(text.toLowerCase())) {
                filteredSongs.add(s);

            }
        }

        // With no match, the result list is hidden and the not-found text shows on a solid
        // background.
        if (filteredSongs.isEmpty()) {
            searchRecycler.setVisibility(View.GONE);
            notFoundText.setVisibility(View.VISIBLE);
            searchLayout.setBackgroundColor(Color.parseColor("#000000"));
            // Even on no match, an adapter over the full songs list is attached, with
            // SearchEmptyCallback instead of SearchResultCallback.
            searchAdapter = new SongItemAdapter(songs, Sub_PlayList_Open_Activity.this, new SearchEmptyCallback(this));
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            searchRecycler.setLayoutManager(mLayoutManager);
            searchRecycler.setItemAnimator(new c.w.e.k_2());
            searchRecycler.setAdapter(searchAdapter);


        } else {
            notFoundText.setVisibility(View.GONE);
            searchLayout.setBackgroundColor(Color.parseColor("#9C000000"));
            searchRecycler.setVisibility(View.VISIBLE);
            searchAdapter = new SongItemAdapter(filteredSongs, Sub_PlayList_Open_Activity.this, new SearchResultCallback(this));
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            searchRecycler.setLayoutManager(mLayoutManager);
            searchRecycler.setItemAnimator(new c.w.e.k_2());
            searchRecycler.setAdapter(searchAdapter);
            // Each non-empty result is saved under "SetFilterList" with commit, replacing the
            // previous search's stored list.
            String json1 = gson.f(filteredSongs);
            SharedPreferences.Editor editor = Sub_PlayList_Open_Activity.preferences.edit();
            editor.putString("SetFilterList", json1);
            editor.commit();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and RESULT_OK must both match; any other result leaves every list and
        // stored value untouched.
        if (requestCode == 303 && resultCode == RESULT_OK) {
            // removedSongFile and removedIndex must already be set before this result arrives,
            // since both are used here without checks.
            removedSongFile.delete();
            songs.remove(removedIndex);
            if (Sub_PlayList_Open_Activity.favouriteAdapter != null) {
                favouriteAdapter.notifyItemRemoved(removedIndex);
                // After the removal, the rows from removedIndex to the end change position, so
                // that range is rebound along with the removal notice.
                favouriteAdapter.notifyItemRangeChanged(removedIndex, songs.size());
            }
            // remove paricular track from favourite list
            for (int a = 0; (favouriteSongs.size() > a); a++) {
                if (removedSongFile.toString().equals(Sub_PlayList_Open_Activity.this.favouriteSongs.get(a).getSong_path())) {
                    Sub_PlayList_Open_Activity.this.favouriteSongs.remove(a);
                }
            }
            // remove paricular track from setrecent list
            for (int a = 0; (recentSongs.size() > a); a++) {
                if (removedSongFile.toString().equals(recentSongs.get(a).getSong_path())) {
                    recentSongs.remove(a);
                }
            }

            // The favourites and recent list are saved together in one commit, so both are written
            // before the playlist and queue updates below.
            SharedPreferences.Editor editor = Sub_PlayList_Open_Activity.preferences.edit();

            // favouriteSongs holds the list from the most recent adapter bind, so the saved
            // favourites are that snapshot minus the deleted path.
            String json = gson.f(Sub_PlayList_Open_Activity.this.favouriteSongs);
            editor.putString("courses_favourite", json);

            String json1 = gson.f(recentSongs);
            editor.putString("SetRecent", json1);
            editor.commit();

            try {
                // set playlist
                String json2 = gson.f(playlistSongs);
                // This write goes through the same editor, and apply saves it asynchronously after
                // the earlier commit.
                editor.putString(listTitle, json2);
                editor.apply();
            } catch (Exception e) {
            }

            // The deleted path is also taken out of the player screen's static song list so the
            // queue no longer offers the file.
            for (int a = 0; (Music_Player_Open_Activity.songList.size() > a); a++) {
                if (removedSongFile.toString().equals(Music_Player_Open_Activity.songList.get(a).getSong_path())) {
                    Music_Player_Open_Activity.songList.remove(a);
                }
            }
            // Only when the deleted file is the one the service is on does playback move on; the
            // last playNextSong argument is 0 while the media player is playing and 1 when it is
            // not.
            if (Music2Service.currentSongPath != null && Music2Service.currentSongPath.equals(removedSongFile.getAbsolutePath())) {
                if (Music2Service.mediaPlayer.isPlaying()) {
                    Music_Player_Open_Activity.musicService.playNextSong(0, false, 0);
                } else {
                    Music_Player_Open_Activity.musicService.playNextSong(0, false, 1);
                }
            }
            // The current songs list, already without the removed entry, is stored under
            // "inside_song" before the player screen's pager is rebuilt at index 0.
            editor.putString("inside_song", gson.f(songs));
            editor.apply();
            Music_Player_Open_Activity.setupViewPager(0);


        } else if (requestCode == 3033 && resultCode == RESULT_OK) {
            // removedPlaylistFile and removedPlaylistIndex must be set before this result comes
            // back; the index is removed from songs first, then any other entry with the same path
            // in the loop below.
            removedPlaylistFile.delete();
            songs.remove(removedPlaylistIndex);
            // The search adapter is notified because this branch follows a deletion started from
            // search results; the search list is then hidden below.
            if (searchAdapter != null) {
                searchAdapter.notifyItemRemoved(removedPlaylistIndex);
                searchAdapter.notifyItemRangeChanged(removedPlaylistIndex, songs.size());
                searchAdapter.notifyDataSetChanged();
            }
            // remove paricular track from inside playlist
            for (int a = 0; (songs.size() > a); a++) {
                if (removedPlaylistFile.toString().equals(songs.get(a).getSong_path())) {
                    songs.remove(a);
                }
            }
            if (Sub_PlayList_Open_Activity.favouriteAdapter != null) {
                favouriteAdapter.notifyDataSetChanged();
            }
            // remove paricular track from favourite list
            for (int a = 0; (favouriteSongs.size() > a); a++) {
                if (removedPlaylistFile.toString().equals(Sub_PlayList_Open_Activity.this.favouriteSongs.get(a).getSong_path())) {
                    Sub_PlayList_Open_Activity.this.favouriteSongs.remove(a);
                }
            }

            // remove paricular track from recent list
            for (int a = 0; (recentSongs.size() > a); a++) {
                if (removedPlaylistFile.toString().equals(recentSongs.get(a).getSong_path())) {
                    recentSongs.remove(a);
                }

            }
            // Hiding the results closes the search list after the deletion, since its rows may no
            // longer line up with songs.
            searchRecycler.setVisibility(View.GONE);
            SharedPreferences.Editor editor = Sub_PlayList_Open_Activity.preferences.edit();
            String json = gson.f(Sub_PlayList_Open_Activity.this.favouriteSongs);
            editor.putString("courses_favourite", json);
            String json1 = gson.f(recentSongs);
            editor.putString("SetRecent", json1);
            editor.commit();


            for (int a = 0; (Music_Player_Open_Activity.songList.size() > a); a++) {
                if (removedPlaylistFile.toString().equals(Music_Player_Open_Activity.songList.get(a).getSong_path())) {
                    Music_Player_Open_Activity.songList.remove(a);
                }
            }
            // Same skip-on-delete rule as the 303 branch, but it goes through
            // Song_Play_Open_Activity's service reference.
            if (Music2Service.currentSongPath != null && Music2Service.currentSongPath.equals(removedPlaylistFile.getAbsolutePath())) {
                if (Music2Service.mediaPlayer.isPlaying()) {
                    Song_Play_Open_Activity.musicService.playNextSong(0, false, 0);
                } else {
                    Song_Play_Open_Activity.musicService.playNextSong(0, false, 1);
                }
            }

            // As in the 303 branch, the trimmed list goes to "inside_song" and the player pager is
            // rebuilt at index 0.
            editor.putString("inside_song", gson.f(songs));
            editor.apply();
            Music_Player_Open_Activity.setupViewPager(0);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Rows for the plain playlist view, each with a thumbnail, name, author, remove button and a
     * marker for the song the service is playing.
     */
    public class PlaylistSongAdapter extends RecyclerView.Adapter {
        public List<All_Song_Model> songs = new ArrayList<>();
        public Context context;
        public Creation_Interface callback;

        public class PlaylistSongHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnailImage, removeImage;
            public TextView nameText, authorText;
            public RelativeLayout lottieLayout;

            public PlaylistSongHolder(View v) {
                super(v);
                thumbnailImage = v.findViewById(R.id.song_thumbnail_img);
                nameText = v.findViewById(R.id.playlist_name_txt);
                authorText = v.findViewById(R.id.playlist_author_txt);
                removeImage = v.findViewById(R.id.playlist_remove_img);
                lottieLayout = v.findViewById(R.id.lottie_relative);
            }
        }

        /**
         * The given list is kept by reference, so with the static songs list passed in, removals
         * made elsewhere show here after a notify call.
         */
        public PlaylistSongAdapter(List<All_Song_Model> songList, Context context, Creation_Interface callback) {
            this.songs = songList;
            this.context = context;
            this.callback = callback;

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.playlist_inside_item_layout, viewGroup, false);

            return new PlaylistSongHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final PlaylistSongHolder playlistSongHolder = (PlaylistSongHolder) holder;
            final All_Song_Model songModel = (All_Song_Model) this.songs.get(position);

            try {
                // The thumbnail comes from the song file with music_plc_img as a placeholder; any
                // failure is swallowed and the row keeps its previous image.
                b_2.d(context).n(FileScanner.loadThumbnail(new File(this.songs.get(position).getSong_path()), context)).b().l(R.drawable.music_plc_img).D(playlistSongHolder.thumbnailImage);
            } catch (Exception e) {
            }
            playlistSongHolder.nameText.setText(songModel.getSong_song_name());

            playlistSongHolder.authorText.setText(songModel.getSong_author_name());
            // When the service has no current path this block is skipped, so the row keeps the
            // marker visibility and colours from its layout or an earlier bind.
            if (Music2Service.currentSongPath != null) {
                if (Music2Service.currentSongPath.equals(this.songs.get(position).getSong_path())) {
                    playlistSongHolder.lottieLayout.setVisibility(View.VISIBLE);
                    playlistSongHolder.nameText.setTextColor(Color.parseColor("#BEED01"));
                    playlistSongHolder.authorText.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    playlistSongHolder.lottieLayout.setVisibility(View.GONE);
                    playlistSongHolder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
                    playlistSongHolder.authorText.setTextColor(Color.parseColor("#8E8E8E"));
                }

            }

            // click listeners for song item
            playlistSongHolder.itemView.setOnClickListener(new PlaylistSongClickListener(this, position));
            // Both listeners get the adapter and the position at bind time, so a later bind is
            // what updates the position they act on.
            playlistSongHolder.removeImage.setOnClickListener(new PlaylistRemoveClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.songs.size();
        }
    }

    /**
     * Rows for the favourites view, with a menu button that opens an option strip and icons that
     * show whether the song is in the stored favourites.
     */
    public class FavouriteSongAdapter extends RecyclerView.Adapter {
        public List<All_Song_Model> songs = new ArrayList<>();
        public Context context;
        public Creation_Interface callback;

        public class FavouriteSongHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnailImage, menuImage, infoImage, shareImage, deleteImage, addToTopImage, favImage, unfavImage;
            public TextView nameText, authorText;
            public LinearLayout optionLayout;
            public RelativeLayout lottieLayout;

            public FavouriteSongHolder(View v) {
                super(v);
                thumbnailImage = v.findViewById(R.id.song_thumbnail_img);
                nameText = v.findViewById(R.id.song_name_txt);
                authorText = v.findViewById(R.id.song_author_txt);
                menuImage = v.findViewById(R.id.song_menu_img);
                optionLayout = v.findViewById(R.id.item_option_linear);
                lottieLayout = v.findViewById(R.id.lottie_relative);
                infoImage = v.findViewById(R.id.song_item_info_img);
                shareImage = v.findViewById(R.id.song_item_share_img);
                deleteImage = v.findViewById(R.id.song_item_delete_img);
                addToTopImage = v.findViewById(R.id.song_item_addtop_img);
                favImage = v.findViewById(R.id.song_item_fav_imng);
                unfavImage = v.findViewById(R.id.song_item_unfav_img);
            }
        }

        public FavouriteSongAdapter(List<All_Song_Model> songList, Context context, Creation_Interface callback) {
            this.songs = songList;
            this.context = context;
            this.callback = callback;

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.song_item_layout, viewGroup, false);


            return new FavouriteSongHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final FavouriteSongHolder favouriteSongHolder = (FavouriteSongHolder) holder;
            final All_Song_Model songModel = (All_Song_Model) this.songs.get(position);

            try {
                b_2.d(context).n(FileScanner.loadThumbnail(new File(this.songs.get(position).getSong_path()), context)).b().l(R.drawable.music_plc_img).D(favouriteSongHolder.thumbnailImage);
            } catch (Exception e) {
            }

            // The strip opens only for the selected row while highlighting is on and the strip is
            // hidden: a first bind turns it on, and a rebind of that row while still selected sees
            // it open and closes it.
            if (selectedIndex == position && isHighlighted && favouriteSongHolder.optionLayout.getVisibility() == View.GONE) {
                favouriteSongHolder.optionLayout.setVisibility(View.VISIBLE);
            } else {
                favouriteSongHolder.optionLayout.setVisibility(View.GONE);
            }

            // to display favourite list in custom favourite item
            gson = new d.g.d.j_2();
            // Favourites are read from preferences on every bind, replacing the activity's gson
            // and favouriteSongs fields, so the icons always reflect the stored list.
            String json = preferences.getString("courses_favourite", null);
            Type type = new FavouriteListTypeToken(Sub_PlayList_Open_Activity.FavouriteSongAdapter.this).getType();
            favouriteSongs = gson.b(json, type);

            if (favouriteSongs == null || favouriteSongs.size() == 0) {
                // favouriteSongs is empty
                // Handle the case when favouriteSongs is empty or null
                favouriteSongs = new ArrayList<>(); // Initialize as an empty ArrayList to avoid NullPointerException
            }

            // The icon ends up as favourite if any stored path equals this row's path, because a
            // match breaks out of the loop; each non-match before it sets the icon to not
            // favourite.
            if (favouriteSongs != null && favouriteSongs.size() != 0) {
                for (int a = 0; (Sub_PlayList_Open_Activity.this.favouriteSongs.size() > a); ++a) {
                    if (songModel.getSong_path().equals(Sub_PlayList_Open_Activity.this.favouriteSongs.get(a).getSong_path())) {
                        favouriteSongHolder.unfavImage.setVisibility(View.GONE);
                        favouriteSongHolder.favImage.setVisibility(View.VISIBLE);

                        break;

                    } else {

                        favouriteSongHolder.unfavImage.setVisibility(View.VISIBLE);
                        favouriteSongHolder.favImage.setVisibility(View.GONE);
                    }
                }
            } else {

                favouriteSongHolder.unfavImage.setVisibility(View.VISIBLE);
                favouriteSongHolder.favImage.setVisibility(View.GONE);
            }

            favouriteSongHolder.nameText.setText(songModel.getSong_song_name());

            favouriteSongHolder.authorText.setText(songModel.getSong_author_name());
            // Same now-playing highlight as the playlist rows: the marker shows and the name uses
            // the highlight colour when the service's path equals this row's path.
            if (Music2Service.currentSongPath != null) {
                if (Music2Service.currentSongPath.equals(this.songs.get(position).getSong_path())) {
                    favouriteSongHolder.lottieLayout.setVisibility(View.VISIBLE);
                    favouriteSongHolder.nameText.setTextColor(Color.parseColor("#BEED01"));
                    favouriteSongHolder.authorText.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    favouriteSongHolder.lottieLayout.setVisibility(View.GONE);
                    favouriteSongHolder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
                    favouriteSongHolder.authorText.setTextColor(Color.parseColor("#8E8E8E"));


                }

            }

            // for dynamic option
            favouriteSongHolder.itemView.setOnClickListener(new FavouriteItemClickListener(this, position));
            // The menu listener receives the holder and model as well as the position so it can
            // work on this row's option strip and song.
            favouriteSongHolder.menuImage.setOnClickListener(new FavouriteMenuClickListener(this, songModel, favouriteSongHolder, position));
        }

        @Override
        public int getItemCount() {
            return this.songs.size();
        }
    }

    /**
     * Rows for search results, with the same song item layout as the favourites view but only a
     * menu button and the now-playing marker.
     */
    public class SongItemAdapter extends RecyclerView.Adapter {
        public List<All_Song_Model> songs = new ArrayList<>();
        public Context context;
        public Creation_Interface callback;

        public class SongItemHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnailImage, menuImage;
            public TextView nameText, authorText;
            public LinearLayout optionLayout;
            public RelativeLayout lottieLayout;

            public SongItemHolder(View v) {
                super(v);
                thumbnailImage = v.findViewById(R.id.song_thumbnail_img);
                menuImage = v.findViewById(R.id.song_menu_img);
                nameText = v.findViewById(R.id.song_name_txt);
                authorText = v.findViewById(R.id.song_author_txt);
                optionLayout = v.findViewById(R.id.item_option_linear);
                lottieLayout = v.findViewById(R.id.lottie_relative);
            }
        }

        public SongItemAdapter(List<All_Song_Model> songList, Context context, Creation_Interface callback) {
            this.songs = songList;
            this.context = context;
            this.callback = callback;

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.song_item_layout, viewGroup, false);


            return new SongItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final SongItemHolder songHolder = (SongItemHolder) holder;
            final All_Song_Model songModel = (All_Song_Model) this.songs.get(position);

            songHolder.nameText.setText(songModel.getSong_song_name());

            songHolder.authorText.setText(songModel.getSong_author_name());
            try {

                b_2.d(context).n(FileScanner.loadThumbnail(new File(songModel.getSong_path()), context)).b().l(R.drawable.music_plc_img).D(songHolder.thumbnailImage);
            } catch (Exception e) {
            }
            // Like the favourites bind, this rereads "courses_favourite" into the activity's
            // favouriteSongs, with an empty list when nothing is stored.
            gson = new d.g.d.j_2();
            String json = preferences.getString("courses_favourite", null);
            Type type = new SongListTypeToken(Sub_PlayList_Open_Activity.SongItemAdapter.this).getType();
            favouriteSongs = gson.b(json, type);
            if (favouriteSongs == null) {
                favouriteSongs = new ArrayList<>();
            }

            if (Music2Service.currentSongPath != null) {
                if (Music2Service.currentSongPath.equals(this.songs.get(position).getSong_path())) {
                    songHolder.lottieLayout.setVisibility(View.VISIBLE);
                    songHolder.nameText.setTextColor(Color.parseColor("#BEED01"));
                    songHolder.authorText.setTextColor(Color.parseColor("#FFFFFF"));

                } else {

                    songHolder.lottieLayout.setVisibility(View.GONE);
                    songHolder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
                    songHolder.authorText.setTextColor(Color.parseColor("#8E8E8E"));

                }

            }

            // for dynamic option
            songHolder.itemView.setOnClickListener(new SongItemClickListener(this, position));
            // The item and menu listeners get this adapter, so they act on its own list, which is
            // the filtered results or the full list after an empty search.
            songHolder.menuImage.setOnClickListener(new SongMenuClickListener(this, songModel, songHolder, position));
        }

        @Override
        public int getItemCount() {
            return this.songs.size();
        }

    }

    /**
     * Rows that show one name per entry from getAtp_main_name with a thumbnail; a tap passes the
     * row's model to PlaylistNameClickListener.
     */
    public class PlaylistNameAdapter extends RecyclerView.Adapter {
        public List<All_Song_Model> songs = new ArrayList<>();
        public Context context;

        public class PlaylistNameHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnailImage;
            public TextView nameText;

            public PlaylistNameHolder(View v) {
                super(v);
                thumbnailImage = v.findViewById(R.id.song_thumbnail_img);
                nameText = v.findViewById(R.id.atp_list_name_txt);
            }
        }

        /**
         * The callback argument is accepted but only the list and context are kept.
         */
        public PlaylistNameAdapter(List<All_Song_Model> songList, Context context, Creation_Interface callback) {
            this.songs = songList;
            this.context = context;

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.atp_liist_item_layout, viewGroup, false);


            return new PlaylistNameHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final PlaylistNameHolder songHolder = (PlaylistNameHolder) holder;
            final All_Song_Model songModel = (All_Song_Model) this.songs.get(position);

            try {
                // Unlike the other adapters, a failed thumbnail load here prints its stack trace
                // instead of being silently dropped.
                b_2.d(context).n(FileScanner.loadThumbnail(new File(songs.get(position).getSong_path()), context)).b().l(R.drawable.music_plc_img).D(songHolder.thumbnailImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            songHolder.nameText.setText(songModel.getAtp_main_name());

            // for dynamic option
            songHolder.itemView.setOnClickListener(new PlaylistNameClickListener(this, songModel));

        }

        @Override
        public int getItemCount() {
            return this.songs.size();
        }

    }
}
