package com.cyrara.audiovideoplayer.activity;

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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import c.b.k.g_2;
import c.p.d.d0;
import c.p.d.i0;
import c.p.d.m;
import c.w.e.k_2;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.fragment.FoldersFragment;
import com.cyrara.audiovideoplayer.fragment.VideosFragment;
import com.cyrara.audiovideoplayer.listener.OnViewClickListener;
import com.cyrara.audiovideoplayer.model.Creation_Interface;
import com.cyrara.audiovideoplayer.model.Video_Model;
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs;

import d.c.a.b_2;
import d.g.a.c.j.a.vl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the video and folder tabs in a ViewPager plus a search overlay. Shares its lists, adapter
 * and fragments through static fields.
 */
public class Video_Player_Open_Activity extends g_2 implements Creation_Interface {
    public static FoldersFragment folderFragment;
    public static VideoListAdapter videoAdapter;
    public static VideosFragment videoFragment;
    /**
     * Set in onCreate and returned by refreshFragments.
     */
    public static Video_Player_Open_Activity instance;
    /**
     * Shared with the fragments and adapters. It is replaced, not cleared, on reload and on
     * leaving.
     */
    public static List<Video_Model> videoList = new ArrayList();

    static {
        new ArrayList<>();
    }

    public int deleteIndex;
    public File fileToDelete;
    public ImageView searchButton;
    public ImageView searchCloseButton;
    public EditText searchEditText;
    public TextView noDataText;
    public RecyclerView searchRecycler;
    public RelativeLayout searchLayout;
    public List<Video_Model> filteredList;
    public SharedPreferences preferences;
    public TextView videoTabText;
    public TextView folderTabText;
    public View videoTabIndicator;
    public View folderTabIndicator;
    public d.g.d.j_2 tabHelper;
    public ViewPager viewPager;
    public File tempFile;
    public File scannedFile;
    public File outputFile;
    public Handler handler;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public PopupWindow popupWindow;

    public class LoadVideosTask extends AsyncTask {
        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        public LoadVideosTask() {
        }

        @Override
        public Object doInBackground(Object... objArr) {
            // Runs loadVideos on the task's worker thread. The result is unused.
            Video_Player_Open_Activity.loadVideos(Video_Player_Open_Activity.this);
            return null;
        }
    }

    @Override
    public void image_List(int i) {
    }

    /**
     * The list is built before the runnable is posted, so the runnable runs after videoList has
     * been replaced.
     */
    public static void loadVideos(Video_Player_Open_Activity activity) {
        activity.setupVideoList();
        activity.runOnUiThread(new VideoListLoadedRunnable(activity));
    }

    public void setupVideoList() {
        videoList = new ArrayList();
        videoList = vl.o0(this);
        // Visibility follows the full videoList, not the list this adapter shows.
        videoAdapter = new VideoListAdapter(videoList, this, new Creation_Interface() {
            @Override
            public void image_List(int i) {
                if (Video_Player_Open_Activity.videoList.isEmpty()) {
                    Video_Player_Open_Activity.this.searchRecycler.setVisibility(8);
                } else {
                    Video_Player_Open_Activity.this.searchRecycler.setVisibility(0);
                }
                if (Video_Player_Open_Activity.videoAdapter != null) {
                    Video_Player_Open_Activity.videoAdapter.notifyDataSetChanged();
                }
            }
        });
        // A grid with span count 1 lays out as a single column.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        linearLayoutManager.C1(1);
        this.searchRecycler.setLayoutManager(linearLayoutManager);
        this.searchRecycler.setAdapter(videoAdapter);
    }

    /**
     * Looks up the MediaStore row whose _data column equals the file's absolute path and uses only
     * the first match. Returns null when the file is absent or no row matches.
     */
    public Uri getVideoUri(Activity activity, String str) {
        File file = new File(str);
        if (file.exists()) {
            Cursor query = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, "_data=?", new String[]{file.getAbsolutePath()}, null);
            if (query != null && query.moveToNext()) {
                // The _id column is read as a string and parsed to a long. An id of 42 gives
                // EXTERNAL_CONTENT_URI with "/42" appended.
                return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(query.getString(query.getColumnIndex("_id"))));
            }
        }
        return null;
    }

    /**
     * Keeps the list it is given by reference, so edits made to videoList show after a notify.
     */
    public class VideoListAdapter extends RecyclerView.e_2 {
        public Context context;
        public Creation_Interface listener;
        public List<Video_Model> videos = new ArrayList();

        public class VideoViewHolder extends RecyclerView.b0 {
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

        public VideoListAdapter(List<Video_Model> list, Context context, Creation_Interface creation_Interface) {
            this.videos = list;
            this.context = context;
            this.listener = creation_Interface;
        }

        @Override
        public void onBindViewHolder(RecyclerView.b0 holder, int i) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            final Video_Model video_Model = this.videos.get(i);
            // items whose file no longer exists are collapsed instead of removed
            RelativeLayout.LayoutParams layoutParams = new File(this.videos.get(i).getVideo_path()).exists() ? new RelativeLayout.LayoutParams(-1, -2) : new RelativeLayout.LayoutParams(0, 0);
            // Params are reassigned on every bind because a recycled view may still carry the 0×0
            // size from a missing file.
            videoViewHolder.itemView.setLayoutParams(layoutParams);
            b_2.d(this.context).p(video_Model.getVideo_path()).E(new ThumbnailLoadListener(this)).D(videoViewHolder.thumbnailImage);
            videoViewHolder.titleText.setText(video_Model.getVideo_title());
            videoViewHolder.sizeText.setText(video_Model.getVideo_size());
            videoViewHolder.dateText.setText(video_Model.getVideo_date());
            // Both listeners keep the position from bind time. List changes in this class are
            // followed by notifyDataSetChanged, which rebinds and renews these indices.
            videoViewHolder.itemView.setOnClickListener(new VideoItemClickListener(this, i));
            videoViewHolder.menuImage.setOnClickListener(new VideoMenuClickListener(this, video_Model, i));
        }

        @Override
        public RecyclerView.b0 onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.video_item_layout, viewGroup, false));
        }
    }

    /**
     * There are two pages: 0 is videos and 1 is folders. Created fragments are kept in static
     * fields so refreshFragments and onActivityResult can reach them.
     */
    public class TabPagerAdapter extends i0 {
        @Override
        public int c() {
            return 2;
        }

        public TabPagerAdapter(d0 fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public m f(int i) {
            if (i != 0) {
                if (i != 1) {
                    // Other positions get a folder fragment that is not stored. With a count of 2,
                    // the pager asks only for 0 and 1.
                    return new FoldersFragment();
                }
                Video_Player_Open_Activity.folderFragment = new FoldersFragment();
                return Video_Player_Open_Activity.folderFragment;
            }
            Video_Player_Open_Activity.videoFragment = new VideosFragment();
            return Video_Player_Open_Activity.videoFragment;
        }
    }

    /**
     * Before launching, the caller must set videoName (without extension), filePath, oldPath and
     * selectedIndex. The rename runs only on RESULT_OK and on Android 11 (API 30) or later.
     * Otherwise nothing changes.
     */
    public void onRenameResult(c.a.e.a result) {
        if (result.a_4 == RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The suffix is stored back into the field, for example "clip" becomes "clip.mp4".
            videoName = videoName + ".mp4";
            ContentValues values1 = new ContentValues();
            values1.put(MediaStore.MediaColumns.DISPLAY_NAME, videoName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getContentResolver().update(getVideoUri(this, filePath), values1, null);
            }
            // The new path keeps the old parent folder, for example "/sdcard/Movies/a.mp4" renamed
            // to "b" gives "/sdcard/Movies/b.mp4".
            final String final_path = new File(oldPath).getParentFile() + "/" + videoName;
            final Video_Model video_Model = videoList.get(selectedIndex);
            video_Model.setVideo_title(videoName);
            video_Model.setVideo_path(final_path);
            if (videoAdapter != null)
            {
                videoAdapter.notifyDataSetChanged();
            }
            // selectedIndex covers one entry. This loop also updates any other entries that still
            // carry the old path.
            for (int i = 0; i < videoList.size(); i++) {
                if (oldPath.equals(videoList.get(i).getVideo_path())) {
                    final Video_Model video_Model1 = videoList.get(i);
                    video_Model1.setVideo_title(videoName);
                    video_Model1.setVideo_path(final_path);
                }
            }
            // A code of 0 is neither 22 nor 33, so both tabs refresh.
            Video_Player_Open_Activity.refreshFragments(0);
        }
    }

    public String videoName;
    public String filePath;
    public Uri uri;
    public String oldPath;
    public int selectedIndex;
    /**
     * registerForActivityResult runs as a field initializer, so the launcher exists before the
     * activity reaches STARTED, which AndroidX requires. Results arrive in onRenameResult.
     */
    public final c.a.e.c_2<c.a.e.e_2> activityLauncher = registerForActivityResult(
            new c.a.e.f.d_2(),
            this::onRenameResult);

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // request 1: deletion started from the video fragment, request 5: deletion started from the search list
        if (i != 1 || i2 != -1) {
            if (i != 5 || i2 != -1) {
                return;
            }
            // Request 5 needs fileToDelete, scannedFile and deleteIndex set before launch.
            // deleteIndex indexes videoList. Both fragments must already exist, since both are
            // refreshed below.
            this.searchLayout.setVisibility(8);
            this.fileToDelete.delete();
            videoList.remove(this.deleteIndex);
            VideoListAdapter videoListAdapter = videoAdapter;
            if (videoListAdapter != null) {
                videoListAdapter.notifyDataSetChanged();
            }
            // The scan is run for the deleted path so the media store can update its entry.
            MediaScannerConnection.scanFile(this, new String[]{this.scannedFile.getAbsolutePath()}, new String[]{"video/*"}, new VideoScanCompletedListener(this));
            folderFragment.refreshFolders();
            videoFragment.refreshVideos();
        } else {
            VideosFragment.selectedFile.delete();
            VideosFragment.videoItems.remove(VideosFragment.selectedItem);
            RecyclerView.e_2 fragmentAdapter = VideosFragment.videoAdapter;
            if (fragmentAdapter != null) {
                fragmentAdapter.notifyDataSetChanged();
            }
            RecyclerView.e_2 fragmentSearchAdapter = VideosFragment.searchAdapter;
            if (fragmentSearchAdapter != null) {
                fragmentSearchAdapter.notifyDataSetChanged();
            }
            // Compares each entry with the deleted file's toString(), which is the path the File
            // was built from.
            for (int i3 = 0; i3 < videoList.size(); i3++) {
                if (videoList.get(i3).getVideo_path().equals(VideosFragment.selectedFile.toString())) {
                    videoList.remove(i3);
                    VideoListAdapter videoListAdapter5 = videoAdapter;
                    if (videoListAdapter5 != null) {
                        videoListAdapter5.notifyDataSetChanged();
                    }
                }
            }
            // Only the folder tab refreshes here. The video fragment's own list and adapters were
            // updated above.
            Video_Player_Open_Activity.refreshFragments(22);
        }
        Toast.makeText(this, "Video Deleted..", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back on the folder tab returns to the video tab instead of leaving, with the same
        // styling as a video-tab click.
        if (this.viewPager.getCurrentItem() != 0) {
            this.viewPager.setCurrentItem(0);
            this.searchButton.setVisibility(View.VISIBLE);
            this.videoTabText.setTextColor(Color.parseColor("#BEED01"));
            this.folderTabText.setTextColor(Color.parseColor("#8A8585"));
            this.videoTabIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_white_bg));
            this.folderTabIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_black_bg));
            return;
        }
        // Leaving replaces the shared list with an empty one. onResume reloads only when the list
        // is null, so an empty list is not reloaded there.
        videoList = new ArrayList<>();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_player_open);
        instance = this;
        // The position is reset to 0 on every creation so onResume opens the video tab. The key
        // spelling "positonvideo" must match the read in onResume.
        SharedPreferences.Editor edit = (this.preferences = getSharedPreferences("mySharedPreference", 0)).edit();
        edit.putInt("positonvideo", 0);
        edit.commit();
        edit.apply();

        FrameLayout banner = findViewById(R.id.banner);
        GPrMusleAs.getInstance().ShowBanner(this, banner);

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
        this.tabHelper = new d.g.d.j_2();

        this.handler = new Handler();
        // The first load starts from a main-thread handler 50 ms after onCreate.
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
                // An empty query, or one starting with a space such as " cat", hides the results
                // and skips filtering. The no-data text is left as it was.
                if (Video_Player_Open_Activity.this.searchEditText.getText().toString().isEmpty() || Video_Player_Open_Activity.this.searchEditText.getText().toString().startsWith(" ")) {
                    Video_Player_Open_Activity.this.searchRecycler.setVisibility(8);
                    return;
                }

                String query = String.valueOf(charSequence);
                Video_Player_Open_Activity.this.filteredList = new ArrayList<>();
                for (Video_Model item : videoList) {
                    // Case-insensitive substring match on the title: "Cat" matches "my cat video".
                    if (item.getVideo_title().toLowerCase().contains(query.toLowerCase())) {
                        Video_Player_Open_Activity.this.filteredList.add(item);
                    }
                }
                // With no match, the adapter is rebuilt over the full videoList while the recycler
                // stays hidden and the no-data text shows on an opaque black background.
                if (Video_Player_Open_Activity.this.filteredList.isEmpty()) {
                    Video_Player_Open_Activity.this.searchRecycler.setVisibility(8);
                    Video_Player_Open_Activity.this.noDataText.setVisibility(0);
                    Video_Player_Open_Activity.this.searchLayout.setBackgroundColor(Color.parseColor("#000000"));
                    Video_Player_Open_Activity.videoAdapter = new VideoListAdapter(videoList, Video_Player_Open_Activity.this, new Creation_Interface() {
                        @Override
                        public void image_List(int i) {
                            if (Video_Player_Open_Activity.videoList.isEmpty()) {
                                Video_Player_Open_Activity.this.searchRecycler.setVisibility(8);
                            } else {
                                Video_Player_Open_Activity.this.searchRecycler.setVisibility(0);
                            }
                            if (Video_Player_Open_Activity.videoAdapter != null) {
                                Video_Player_Open_Activity.videoAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Video_Player_Open_Activity.this.getApplicationContext());
                    Video_Player_Open_Activity.this.searchRecycler.setLayoutManager(linearLayoutManager);
                    RecyclerView recyclerView = Video_Player_Open_Activity.this.searchRecycler;
                    recyclerView.setItemAnimator(new k_2());
                    Video_Player_Open_Activity.this.searchRecycler.setAdapter(Video_Player_Open_Activity.videoAdapter);
                    return;
                }
                Video_Player_Open_Activity.this.noDataText.setVisibility(8);
                // Alpha 0x9C is 156 of 255, about 61% opaque.
                Video_Player_Open_Activity.this.searchLayout.setBackgroundColor(Color.parseColor("#9C000000"));
                Video_Player_Open_Activity.this.searchRecycler.setVisibility(0);
                // The static videoAdapter now points at the filtered list. Later notifies in this
                // class refresh whichever adapter was set last.
                Video_Player_Open_Activity.videoAdapter = new VideoListAdapter(Video_Player_Open_Activity.this.filteredList, Video_Player_Open_Activity.this, new Creation_Interface() {
                    @Override
                    public void image_List(int i) {
                        if (Video_Player_Open_Activity.videoList.isEmpty()) {
                            Video_Player_Open_Activity.this.searchRecycler.setVisibility(8);
                        } else {
                            Video_Player_Open_Activity.this.searchRecycler.setVisibility(0);
                        }
                        if (Video_Player_Open_Activity.videoAdapter != null) {
                            Video_Player_Open_Activity.videoAdapter.notifyDataSetChanged();
                        }
                    }
                });
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(Video_Player_Open_Activity.this.getApplicationContext());
                Video_Player_Open_Activity.this.searchRecycler.setLayoutManager(linearLayoutManager2);
                RecyclerView recyclerView2 = Video_Player_Open_Activity.this.searchRecycler;
                recyclerView2.setItemAnimator(new k_2());
                Video_Player_Open_Activity.this.searchRecycler.setAdapter(Video_Player_Open_Activity.videoAdapter);
            }
        });
        this.searchButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Search opens unless the list is empty. A null list also opens it.
                if (videoList == null || !videoList.isEmpty()) {
                    Video_Player_Open_Activity.this.searchEditText.setFocusable(true);
                    Video_Player_Open_Activity.this.searchEditText.requestFocus();
                    Video_Player_Open_Activity.this.searchLayout.setVisibility(0);
                    ((InputMethodManager) Video_Player_Open_Activity.this.getSystemService("input_method")).toggleSoftInput(2, 0);
                }
            }
        });
        this.searchCloseButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Video_Player_Open_Activity.this.searchEditText.setText("");
                Video_Player_Open_Activity.this.searchRecycler.setVisibility(8);
                Video_Player_Open_Activity.this.noDataText.setVisibility(8);
                Video_Player_Open_Activity.this.searchLayout.setBackgroundColor(Color.parseColor("#9C000000"));
                Video_Player_Open_Activity.this.searchLayout.setVisibility(8);
                ((InputMethodManager) Video_Player_Open_Activity.this.getSystemService("input_method")).hideSoftInputFromWindow(Video_Player_Open_Activity.this.searchEditText.getWindowToken(), 0);
            }
        });
        this.videoTabText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Tab switching is ignored while videoList is empty. A null list is let through.
                if (videoList != null && videoList.isEmpty()) {
                    return;
                }
                Video_Player_Open_Activity.this.viewPager.setCurrentItem(0);
                Video_Player_Open_Activity.this.searchButton.setVisibility(View.VISIBLE);
                Video_Player_Open_Activity.this.videoTabText.setTextColor(Color.parseColor("#BEED01"));
                Video_Player_Open_Activity.this.folderTabText.setTextColor(Color.parseColor("#8A8585"));
                Video_Player_Open_Activity.this.videoTabIndicator.setBackgroundDrawable(Video_Player_Open_Activity.this.getResources().getDrawable(R.drawable.tab_item_white_bg));
                Video_Player_Open_Activity.this.folderTabIndicator.setBackgroundDrawable(Video_Player_Open_Activity.this.getResources().getDrawable(R.drawable.tab_item_black_bg));
            }
        });
        this.folderTabText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (videoList != null && videoList.isEmpty()) {
                    return;
                }
                Video_Player_Open_Activity.this.viewPager.setCurrentItem(1);
                Video_Player_Open_Activity.this.searchButton.setVisibility(View.VISIBLE);
                Video_Player_Open_Activity.this.videoTabText.setTextColor(Color.parseColor("#8A8585"));
                Video_Player_Open_Activity.this.folderTabText.setTextColor(Color.parseColor("#BEED01"));
                Video_Player_Open_Activity.this.videoTabIndicator.setBackgroundDrawable(Video_Player_Open_Activity.this.getResources().getDrawable(R.drawable.tab_item_black_bg));
                Video_Player_Open_Activity.this.folderTabIndicator.setBackgroundDrawable(Video_Player_Open_Activity.this.getResources().getDrawable(R.drawable.tab_item_white_bg));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A list is created and loaded only when videoList is null.
        if (videoList == null) {
            videoList = new ArrayList<>();
            new LoadVideosTask().execute(new Object[0]);
        }
        // The value is written as 0 in onCreate. 0 selects the video tab, 1 the folder tab, and
        // any other value selects neither. performClick goes through the tab listener, which
        // returns early while videoList is empty, so the colours are set again here so the
        // highlight shows even in that case.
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
    public static Video_Player_Open_Activity refreshFragments(int i) {
        // Both static fragments must already exist, or the matching refresh call fails.
        if (i != 22) {
            if (i == 33) {
                videoFragment.refreshVideos();
            } else {
                videoFragment.refreshVideos();
                folderFragment.refreshFolders();
            }
        } else {
            folderFragment.refreshFolders();
        }
        // Returns the activity stored by the latest onCreate.
        return instance;
    }
}
