/*
 * Lists the device's videos in two pager tabs, all videos and folders, with a search panel on top,
 * and finishes renames and deletions started elsewhere. A delayed LoadVideosTask queries the media
 * store off the main thread, stores the sorted result in VideoUtilsKt.videos and hands back to the
 * UI thread, and setupVideoList then points the static videoList at that same list. State is
 * shared through static fields (the two tab fragments, videoAdapter, videoList, instance), so the
 * fragments and other screens can reach it. refreshFragments redraws one or both tabs after a
 * change. Rename results come back through activityLauncher, and deletions through
 * onActivityResult with request codes 1 and 5.
 */
package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.VideoFolderFragment;
import com.cyrara.audiovideoplayer.helper.OnViewClickListener;
import com.cyrara.audiovideoplayer.model.Creation_Interface;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.dormetix.ActionRunnable;
import app.dormetix.ClickDispatcher;
import app.ui.handlers.GatedClickListener;
import app.ui.handlers.SearchOpenClickListener;
import app.ui.handlers.SettingsClickListener;
import app.video.popup.VideoUtilsKt;
import app.videotrimmer.listeners.AdBannerHelper;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The screen's own image_List is empty; each adapter it builds gets a separate Creation_Interface
 * callback that does the real work.
 */
public class VideoListActivity extends BaseActivity implements Creation_Interface {
    /**
     * Set by TabPagerAdapter.getItem each time the pager creates the folder tab; refreshFragments
     * and the delete paths dereference it without a null check.
     */
    public static VideoFolderFragment folderFragment;
    /**
     * Whichever VideoListAdapter was built last: setupVideoList sets it, and every search
     * keystroke replaces it with an adapter over the filtered or the full list.
     */
    public static VideoListAdapter videoAdapter;
    public static AllVideoFragment videoFragment;
    /**
     * The live screen, set in onCreate and cleared in onDestroy; refreshFragments returns it, so a
     * caller can get null after the screen has closed.
     */
    public static VideoListActivity instance;
    /**
     * Static and shared. After setupVideoList it is the very same list object as
     * VideoUtilsKt.videos, so a removal through either name changes both, until onBackPressed
     * swaps in a new empty list.
     */
    public static List<VideoModel> videoList = new ArrayList();

    static {
        new ArrayList<>();
    }

    /**
     * deleteIndex, fileToDelete and scannedFile must be set before a request-5 deletion is
     * started, because onActivityResult reads all three when that request comes back approved.
     */
    public int deleteIndex;
    public File fileToDelete;
    public ImageView searchButton;
    public ImageView searchCloseButton;
    public EditText searchEditText;
    public TextView noDataText;
    public RecyclerView searchRecycler;
    public RelativeLayout searchLayout;
    public List<VideoModel> filteredList;
    public SharedPreferences preferences;
    public TextView videoTabText;
    public TextView folderTabText;
    public View videoTabIndicator;
    public View folderTabIndicator;
    public Gson tabHelper;
    public ViewPager viewPager;
    public File tempFile;
    public File scannedFile;
    public File outputFile;
    public Handler handler;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public PopupWindow popupWindow;
    /**
     * The folder tab, which BaseActivity reloads through updateList after a rename or delete (the
     * video tab goes through videoAdapter.updateList).
     */
    public VideoFolderFragment folderAdapter;
    /**
     * False until the first load has put the device's videos in VideoUtilsKt.videos; the loader
     * (ActionRunnable) shows while it is false or the list is empty.
     */
    public boolean dataLoaded = false;
    /**
     * Lazy, so findViewById runs on first use and not during construction, when setContentView has
     * not yet run and the view does not exist.
     */
    public final Lazy<LinearLayout> llLoader = LazyKt.lazy(() -> (LinearLayout) findViewById(R.id.llLoader));

    /**
     * onPreExecute runs ActionRunnable, the loader, on the UI thread before the query starts.
     * doInBackground returns null, so onPostExecute has nothing to act on, and the UI update comes
     * from loadVideos instead.
     */
    public class LoadVideosTask extends AsyncTask {
        public static final int DEFAULT_FLAG = 0;

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            new ActionRunnable(VideoListActivity.this, 1).run();
        }

        public LoadVideosTask() {
        }

        @Override
        public Object doInBackground(Object... objArr) {
            // Runs on a worker thread, so the media-store query does not block the UI; loadVideos
            // posts the UI work back to the main thread itself.
            VideoListActivity.loadVideos(VideoListActivity.this);
            return null;
        }

        /**
         * The device's videos from the media store, by name A to Z. A row that can't be read (say a
         * null path or duration) is skipped, and so is a file that no longer exists.
         */
        public static ArrayList<VideoModel> queryVideos(BaseActivity activity) {
            ArrayList<VideoModel> videos = new ArrayList<>();
            // A null projection fetches every column, which are then looked up by name. The query
            // itself may return null, in which case the list comes back empty.
            Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            try {
                // moveToFirst is false on an empty result, so the loop never runs and an empty
                // list is returned.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // A null path makes new File throw, and a null or non-numeric duration
                        // makes Long.parseLong throw; the catch below skips only that row and
                        // keeps scanning.
                        try {
                            String path = cursor.getString(cursor.getColumnIndex("_data"));
                            File file = new File(path);
                            VideoModel model = new VideoModel(file.getName(), path, Long.parseLong(cursor.getString(cursor.getColumnIndex("duration"))), file.length());
                            model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                            // Built as width + "x" + height, e.g. "1920x1080"; a null column is
                            // concatenated as the text "null" and does not throw.
                            model.setResolution(cursor.getString(cursor.getColumnIndex("width")) + "x" + cursor.getString(cursor.getColumnIndex("height")));
                            if (file.exists()) {
                                videos.add(model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            videos.sort(new app.video.ui.ComparatorAdapterA(new AllVideoFragment.NameAscComparator()));
            return videos;
        }
    }

    /**
     * Left empty: this screen takes no action when it is called as a Creation_Interface.
     */
    @Override
    public void image_List(int i) {
    }

    /**
     * Called on the worker thread. It swaps the new list in for VideoUtilsKt.videos, then hands
     * over to VideoListLoadedRunnable on the UI thread, since views may only be touched there. UI
     * code reading the field sees the old list until the swap.
     */
    public static void loadVideos(VideoListActivity activity) {
        VideoUtilsKt.videos = LoadVideosTask.queryVideos(activity);
        activity.runOnUiThread(new VideoListLoadedRunnable(activity));
    }

    /**
     * Binds searchRecycler to the full shared list. The fresh ArrayList is dropped at once, and
     * videoList ends up aliasing VideoUtilsKt.videos, not a copy of it. The callback hides the
     * recycler when videoList is empty and redraws videoAdapter.
     */
    public void setupVideoList() {
        videoList = new ArrayList();
        videoList = VideoUtilsKt.videos;
        videoAdapter = new VideoListAdapter(videoList, this, new Creation_Interface() {
            @Override
            public void image_List(int i) {
                if (VideoListActivity.videoList.isEmpty()) {
                    VideoListActivity.this.searchRecycler.setVisibility(View.GONE);
                } else {
                    VideoListActivity.this.searchRecycler.setVisibility(View.VISIBLE);
                }
                if (VideoListActivity.videoAdapter != null) {
                    VideoListActivity.videoAdapter.notifyDataSetChanged();
                }
            }
        });
        // A GridLayoutManager with one span lays the rows out as a single column, like the
        // LinearLayoutManager it extends.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        linearLayoutManager.setOrientation(1);
        this.searchRecycler.setLayoutManager(linearLayoutManager);
        this.searchRecycler.setAdapter(videoAdapter);
    }

    /**
     * Looks up the media-store content URI for a file path by matching the _data column against
     * the absolute path. Returns null when the file is missing or no row matches.
     */
    public Uri getVideoUri(Activity activity, String str) {
        File file = new File(str);
        if (file.exists()) {
            Cursor query = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, "_data=?", new String[]{file.getAbsolutePath()}, null);
            try {
                if (query != null && query.moveToNext()) {
                    return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(query.getString(query.getColumnIndex("_id"))));
                }
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        }
        return null;
    }

    /**
     * Shows the list it is given by reference, not a copy, so edits to that list appear after a
     * notifyDataSetChanged. The Creation_Interface is only stored here.
     */
    public class VideoListAdapter extends RecyclerView.Adapter {
        public Context context;
        public Creation_Interface listener;
        public List<VideoModel> videos = new ArrayList();

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnailImage;
            public ImageView menuImage;
            public TextView titleText;
            public TextView sizeText;
            public TextView dateText;

            public VideoViewHolder(View view) {
                super(view);
                this.thumbnailImage = (ImageView) view.findViewById(R.id.video_thumbnail_img);
                this.titleText = (TextView) view.findViewById(R.id.video_title_txt);
                this.menuImage = (ImageView) view.findViewById(R.id.video_menu_img);
                this.sizeText = (TextView) view.findViewById(R.id.video_size_txt);
                this.dateText = (TextView) view.findViewById(R.id.video_date_txt);
            }
        }

        @Override
        public int getItemCount() {
            return this.videos.size();
        }

        public VideoListAdapter(List<VideoModel> list, Context context, Creation_Interface creation_Interface) {
            this.videos = list;
            this.context = context;
            this.listener = creation_Interface;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            final VideoModel video_Model = this.videos.get(i);
            // items whose file no longer exists are collapsed instead of removed
            RelativeLayout.LayoutParams layoutParams = new File(this.videos.get(i).getVideoPath()).exists() ? new RelativeLayout.LayoutParams(-1, -2) : new RelativeLayout.LayoutParams(0, 0);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. A zero-size row still keeps its
            // position, so adapter positions stay equal to list indexes.
            videoViewHolder.itemView.setLayoutParams(layoutParams);
            // Glide loads a frame from the video path into the thumbnail, and it drops any earlier
            // request on a recycled ImageView. ThumbnailLoadListener returns false for both
            // outcomes, so Glide's own handling applies.
            Glide.with(this.context).load(video_Model.getVideoPath()).listener(new ThumbnailLoadListener(this)).into(videoViewHolder.thumbnailImage);
            videoViewHolder.titleText.setText(video_Model.getVideoName());
            videoViewHolder.sizeText.setText(MusicListHelper.formatFileSize(video_Model.getVideoPath()));
            // Shows the file's last-modified time as day/month/year; a new SimpleDateFormat is
            // made for each bind.
            videoViewHolder.dateText.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date(new File(video_Model.getVideoPath()).lastModified())));
            // Both listeners capture position i at bind time, so they stay right only while rows
            // are rebound after each list change; notifyDataSetChanged, which this screen uses
            // throughout, rebinds every row.
            videoViewHolder.itemView.setOnClickListener(new VideoItemClickListener(this, i));
            videoViewHolder.menuImage.setOnClickListener(new VideoMenuClickListener(this, video_Model, i));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.video_item_layout, viewGroup, false));
        }

        /**
         * After a rename or delete (BaseActivity): redraws these rows and reloads the video tab.
         */
        public void updateList() {
            notifyDataSetChanged();
            // The video tab may not exist yet if the pager has not built it, hence the null check.
            if (VideoListActivity.videoFragment != null) {
                VideoListActivity.videoFragment.refreshList();
            }
        }
    }

    /**
     * Page 0 is AllVideoFragment and page 1 the folder tab. FragmentPagerAdapter calls getItem
     * only when a page's fragment is not already in the manager, so the static references are
     * reset whenever a page is recreated.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        @Override
        public int getCount() {
            return 2;
        }

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // getCount is 2, so the pager never asks for another position; the fallback returns a
            // folder fragment that is not kept in the statics.
            if (i != 0) {
                if (i != 1) {
                    return new VideoFolderFragment(VideoListActivity.this);
                }
                VideoListActivity.folderFragment = new VideoFolderFragment(VideoListActivity.this);
                folderAdapter = VideoListActivity.folderFragment;
                // The folder grid is built once the pager has added the tab (right after this).
                new Handler().post(VideoListActivity.folderFragment::setupRecycler);
                return VideoListActivity.folderFragment;
            }
            VideoListActivity.videoFragment = new AllVideoFragment(VideoListActivity.this);
            // The list is built once the pager has added the tab (right after this).
            new Handler().post(VideoListActivity.videoFragment::setupList);
            return VideoListActivity.videoFragment;
        }
    }

    /**
     * Finishes a rename once the request launched through activityLauncher returns. It renames the
     * file in the media store, then updates the matching models in videoList and refreshes both
     * tabs.
     */
    public void onRenameResult(ActivityResult result) {
        // Acts only on RESULT_OK and on Android 11 (API 30) or later; otherwise the name and the
        // list stay as they were.
        if (result.getResultCode() == RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The extension is always .mp4, whatever the old file had; e.g. holiday becomes
            // holiday.mp4. The field itself is changed, not a local copy.
            videoName = videoName + ".mp4";
            ContentValues values1 = new ContentValues();
            values1.put(MediaStore.MediaColumns.DISPLAY_NAME, videoName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Renames through the media store using the URI looked up from filePath, which
                // must still name an existing file, or getVideoUri returns null.
                getContentResolver().update(getVideoUri(this, filePath), values1, null);
            }
            // The new path keeps the old directory; e.g. oldPath /sdcard/Movies/clip.mp4 with
            // holiday.mp4 gives /sdcard/Movies/holiday.mp4.
            final String final_path = new File(oldPath).getParentFile() + "/" + videoName;
            // selectedIndex must be a valid index in videoList here, or get throws.
            final VideoModel video_Model = videoList.get(selectedIndex);
            video_Model.setVideoName(videoName);
            video_Model.setVideoPath(final_path);
            if (videoAdapter != null)
            {
                videoAdapter.notifyDataSetChanged();
            }
            // Any entry that still holds oldPath gets the same new name and path, whatever its
            // index.
            for (int i = 0; i < videoList.size(); i++) {
                if (oldPath.equals(videoList.get(i).getVideoPath())) {
                    final VideoModel video_Model1 = videoList.get(i);
                    video_Model1.setVideoName(videoName);
                    video_Model1.setVideoPath(final_path);
                }
            }
            // 0 is neither 22 nor 33, so both tabs are reloaded.
            VideoListActivity.refreshFragments(0);
        }
    }

    /**
     * Rename state: videoName, filePath, oldPath and selectedIndex must all be set before
     * activityLauncher is launched, since onRenameResult reads each of them.
     */
    public String videoName;
    public String filePath;
    public Uri uri;
    public String oldPath;
    public int selectedIndex;
    /**
     * Registered in a field initializer, during construction, which meets the rule that
     * registerForActivityResult is called before the activity is started.
     */
    public final ActivityResultLauncher<IntentSenderRequest> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            this::onRenameResult);

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // request 1: deletion started from the video fragment, request 5: deletion started from the search list
        if (i != 1 || i2 != -1) {
            if (i != 5 || i2 != -1) {
                return;
            }
            // Request 5 closes the search panel, deletes the file and drops the entry at
            // deleteIndex from videoList. It then has the media scanner scan scannedFile, so the
            // media store catches up with the removal.
            this.searchLayout.setVisibility(View.GONE);
            this.fileToDelete.delete();
            videoList.remove(this.deleteIndex);
            VideoListAdapter videoListAdapter = videoAdapter;
            if (videoListAdapter != null) {
                videoListAdapter.notifyDataSetChanged();
            }
            MediaScannerConnection.scanFile(this, new String[]{this.scannedFile.getAbsolutePath()}, new String[]{"video/*"}, null);
            // Both tab fragments must exist at this point, since both are dereferenced without
            // checks.
            folderFragment.refreshData();
            videoFragment.refreshList();
        } else {
            // Request 1: pendingVideoFile and selectedVideo must already be set by whoever started
            // the deletion. The file is deleted and the model is removed from the shared
            // VideoUtilsKt.videos.
            pendingVideoFile.delete();
            VideoUtilsKt.videos.remove(selectedVideo);
            RecyclerView.Adapter fragmentAdapter = AllVideoFragment.videoAdapter;
            if (fragmentAdapter != null) {
                fragmentAdapter.notifyDataSetChanged();
            }
            // The search screen's adapter is redrawn only while SearchVideoActivity has a live
            // instance.
            RecyclerView.Adapter fragmentSearchAdapter = SearchVideoActivity.instance != null ? SearchVideoActivity.instance.getAdapter() : null;
            if (fragmentSearchAdapter != null) {
                fragmentSearchAdapter.notifyDataSetChanged();
            }
            // When videoList is the same object as VideoUtilsKt.videos, the entry is already gone;
            // otherwise this removes it by matching the path.
            for (int i3 = 0; i3 < videoList.size(); i3++) {
                if (videoList.get(i3).getVideoPath().equals(pendingVideoFile.toString())) {
                    videoList.remove(i3);
                    VideoListAdapter videoListAdapter5 = videoAdapter;
                    if (videoListAdapter5 != null) {
                        videoListAdapter5.notifyDataSetChanged();
                    }
                }
            }
            // Only the folder tab is reloaded here, since the video tab's adapter was already
            // notified above.
            VideoListActivity.refreshFragments(22);
        }
        // Reached by both handled requests; the early return skips it for every other result.
        Toast.makeText(this, "Video Deleted..", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // On the folder tab, back returns to the video tab and restyles both tabs as the video tab
        // click does, without leaving the screen.
        if (this.viewPager.getCurrentItem() != 0) {
            this.viewPager.setCurrentItem(0);
            this.searchButton.setVisibility(View.VISIBLE);
            this.videoTabText.setTextColor(Color.parseColor("#BEED01"));
            this.folderTabText.setTextColor(Color.parseColor("#8A8585"));
            this.videoTabIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
            this.folderTabIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            return;
        }
        // Leaving swaps in a new empty list, so videoList no longer aliases VideoUtilsKt.videos,
        // and onResume's null check will not reload it.
        videoList = new ArrayList<>();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_player_open);
        // Published before anything else runs, so refreshFragments and the other screens can reach
        // this screen.
        instance = this;
        // Mode 0 is MODE_PRIVATE. "positonvideo" is reset to 0 here, so onResume opens the video
        // tab unless something rewrites the value first.
        SharedPreferences.Editor edit = (this.preferences = getSharedPreferences("mySharedPreference", 0)).edit();
        edit.putInt("positonvideo", 0);
        edit.commit();
        edit.apply();

        FrameLayout banner = findViewById(R.id.banner);
        AdBannerHelper.loadBanner(this, banner, findViewById(R.id.cardBAnner));

        this.searchButton = (ImageView) findViewById(R.id.song_search_img);
        this.searchCloseButton = (ImageView) findViewById(R.id.serch_close_img);
        this.searchLayout = (RelativeLayout) findViewById(R.id.search_main_linear);
        this.searchEditText = (EditText) findViewById(R.id.search_main_et);
        this.noDataText = (TextView) findViewById(R.id.data_not_found_txt);
        this.searchRecycler = (RecyclerView) findViewById(R.id.search_song_recycler);
        this.viewPager = (ViewPager) findViewById(R.id.video_viewPager);
        this.videoTabText = (TextView) findViewById(R.id.video_txt);
        this.folderTabText = (TextView) findViewById(R.id.folder_txt);
        this.videoTabIndicator = findViewById(R.id.video_view);
        this.folderTabIndicator = findViewById(R.id.folder_view);
        this.preferences = getSharedPreferences("mySharedPreference", 0);
        this.tabHelper = new Gson();

        // The load is posted 50 ms later on this main-thread handler, so it starts after onCreate
        // returns, and AsyncTask.execute still runs on the main thread.
        this.handler = new Handler();
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new LoadVideosTask().execute(new Object[0]);
            }
        }, 50L);
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Empty text, or text that begins with a space, hides the results and stops; e.g.
                // " cat" shows nothing.
                if (VideoListActivity.this.searchEditText.getText().toString().isEmpty() || VideoListActivity.this.searchEditText.getText().toString().startsWith(" ")) {
                    VideoListActivity.this.searchRecycler.setVisibility(View.GONE);
                    return;
                }

                // Case-insensitive substring match on the name over the full videoList; e.g. "CAT"
                // matches "my_cat.mp4".
                String query = String.valueOf(charSequence);
                VideoListActivity.this.filteredList = new ArrayList<>();
                for (VideoModel item : videoList) {
                    if (item.getVideoName().toLowerCase().contains(query.toLowerCase())) {
                        VideoListActivity.this.filteredList.add(item);
                    }
                }
                // No match shows noDataText on an opaque black panel. The adapter is rebuilt over
                // the full list, but the recycler stays hidden.
                if (VideoListActivity.this.filteredList.isEmpty()) {
                    VideoListActivity.this.searchRecycler.setVisibility(View.GONE);
                    VideoListActivity.this.noDataText.setVisibility(View.VISIBLE);
                    VideoListActivity.this.searchLayout.setBackgroundColor(Color.parseColor("#000000"));
                    VideoListActivity.videoAdapter = new VideoListAdapter(videoList, VideoListActivity.this, new Creation_Interface() {
                        @Override
                        public void image_List(int i) {
                            if (VideoListActivity.videoList.isEmpty()) {
                                VideoListActivity.this.searchRecycler.setVisibility(View.GONE);
                            } else {
                                VideoListActivity.this.searchRecycler.setVisibility(View.VISIBLE);
                            }
                            if (VideoListActivity.videoAdapter != null) {
                                VideoListActivity.videoAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoListActivity.this.getApplicationContext());
                    VideoListActivity.this.searchRecycler.setLayoutManager(linearLayoutManager);
                    RecyclerView recyclerView = VideoListActivity.this.searchRecycler;
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    VideoListActivity.this.searchRecycler.setAdapter(VideoListActivity.videoAdapter);
                    return;
                }
                // A match gives a translucent black panel (alpha 0x9C) and a fresh adapter and
                // layout manager over filteredList on every keystroke, so videoAdapter now points
                // at this search adapter.
                VideoListActivity.this.noDataText.setVisibility(View.GONE);
                VideoListActivity.this.searchLayout.setBackgroundColor(Color.parseColor("#9C000000"));
                VideoListActivity.this.searchRecycler.setVisibility(View.VISIBLE);
                VideoListActivity.videoAdapter = new VideoListAdapter(VideoListActivity.this.filteredList, VideoListActivity.this, new Creation_Interface() {
                    @Override
                    public void image_List(int i) {
                        if (VideoListActivity.videoList.isEmpty()) {
                            VideoListActivity.this.searchRecycler.setVisibility(View.GONE);
                        } else {
                            VideoListActivity.this.searchRecycler.setVisibility(View.VISIBLE);
                        }
                        if (VideoListActivity.videoAdapter != null) {
                            VideoListActivity.videoAdapter.notifyDataSetChanged();
                        }
                    }
                });
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(VideoListActivity.this.getApplicationContext());
                VideoListActivity.this.searchRecycler.setLayoutManager(linearLayoutManager2);
                RecyclerView recyclerView2 = VideoListActivity.this.searchRecycler;
                recyclerView2.setItemAnimator(new DefaultItemAnimator());
                VideoListActivity.this.searchRecycler.setAdapter(VideoListActivity.videoAdapter);
            }
        });
        this.searchButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (videoList == null || !videoList.isEmpty()) {
                    VideoListActivity.this.searchEditText.setFocusable(true);
                    VideoListActivity.this.searchEditText.requestFocus();
                    VideoListActivity.this.searchLayout.setVisibility(View.VISIBLE);
                    ((InputMethodManager) VideoListActivity.this.getSystemService("input_method")).toggleSoftInput(2, 0);
                }
            }
        });
        // The search icon opens SearchVideoActivity over all the videos.
        this.searchButton.setOnClickListener(new SearchOpenClickListener(this));
        findViewById(R.id.ivSetting).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.iv8D).setOnClickListener(new GatedClickListener(this));
        findViewById(R.id.ivBack).setOnClickListener(new ClickDispatcher(1, this));
        // Clearing the text fires onTextChanged with an empty string, which hides the results
        // again. The rest puts the panel back to its closed state and hides the keyboard.
        this.searchCloseButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                VideoListActivity.this.searchEditText.setText("");
                VideoListActivity.this.searchRecycler.setVisibility(View.GONE);
                VideoListActivity.this.noDataText.setVisibility(View.GONE);
                VideoListActivity.this.searchLayout.setBackgroundColor(Color.parseColor("#9C000000"));
                VideoListActivity.this.searchLayout.setVisibility(View.GONE);
                ((InputMethodManager) VideoListActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(VideoListActivity.this.searchEditText.getWindowToken(), 0);
            }
        });
        this.videoTabText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Ignored while the list is known to be empty, so the tabs cannot be switched
                // before any videos exist; a null list lets the click through.
                if (videoList != null && videoList.isEmpty()) {
                    return;
                }
                VideoListActivity.this.viewPager.setCurrentItem(0);
                VideoListActivity.this.searchButton.setVisibility(View.VISIBLE);
                VideoListActivity.this.videoTabText.setTextColor(Color.parseColor("#BEED01"));
                VideoListActivity.this.folderTabText.setTextColor(Color.parseColor("#8A8585"));
                VideoListActivity.this.videoTabIndicator.setBackgroundDrawable(VideoListActivity.this.getResources().getDrawable(R.drawable.tab_item_white_bg));
                VideoListActivity.this.folderTabIndicator.setBackgroundDrawable(VideoListActivity.this.getResources().getDrawable(R.drawable.tab_item_black_bg));
            }
        });
        this.folderTabText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Same as the video tab click, mirrored: the pager goes to page 1 and the folder
                // tab is highlighted.
                if (videoList != null && videoList.isEmpty()) {
                    return;
                }
                VideoListActivity.this.viewPager.setCurrentItem(1);
                VideoListActivity.this.searchButton.setVisibility(View.VISIBLE);
                VideoListActivity.this.videoTabText.setTextColor(Color.parseColor("#8A8585"));
                VideoListActivity.this.folderTabText.setTextColor(Color.parseColor("#BEED01"));
                VideoListActivity.this.videoTabIndicator.setBackgroundDrawable(VideoListActivity.this.getResources().getDrawable(R.drawable.tab_item_black_bg));
                VideoListActivity.this.folderTabIndicator.setBackgroundDrawable(VideoListActivity.this.getResources().getDrawable(R.drawable.tab_item_white_bg));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest screen is cleared, so BaseActivity no longer refreshes a closed list.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null list gets an empty placeholder and a new load, so the code below can call isEmpty
        // on it.
        if (videoList == null) {
            videoList = new ArrayList<>();
            new LoadVideosTask().execute(new Object[0]);
        }
        // Back from a screen that added to the shared list (the trimmer's cut, say), the tabs show
        // it: they are rebuilt from VideoUtilsKt.videos.
        if (dataLoaded && videoFragment != null && folderFragment != null) {
            refreshFragments(0);
        }
        // 0 selects the video tab and 1 the folder tab; any other value leaves the pager where it
        // is. The colours are set again after performClick because the click does nothing while
        // the list is empty.
        int i = (this.preferences = getSharedPreferences("mySharedPreference", 0)).getInt("positonvideo", 0);
        if (i == 0) {
            this.videoTabText.performClick();
            this.videoTabText.setTextColor(Color.parseColor("#BEED01"));
            this.folderTabText.setTextColor(Color.parseColor("#8A8585"));
        }
        if (i == 1) {
            this.folderTabText.performClick();
            this.folderTabText.setTextColor(Color.parseColor("#BEED01"));
            this.videoTabText.setTextColor(Color.parseColor("#8A8585"));
        }
    }

    // 22 refreshes only the folder tab, 33 only the video tab, anything else both
    public static VideoListActivity refreshFragments(int i) {
        // Both fragments are dereferenced without null checks, so callers must make sure the tabs
        // they name exist; onResume checks both first. The return value is the current screen,
        // which is null once it has been destroyed.
        if (i != 22) {
            if (i == 33) {
                videoFragment.refreshList();
            } else {
                videoFragment.refreshList();
                folderFragment.refreshData();
            }
        } else {
            folderFragment.refreshData();
        }
        return instance;
    }
}
