/*
 * Shows the videos of one saved list in a RecyclerView that switches between a one-column list and
 * a three-column grid, with a search overlay that filters the same list by title. The list is read
 * as JSON from shared preferences under the list title, and the one instance is passed by
 * reference to the list and grid adapters, so edits to its items show up once an adapter is
 * notified. Rename and delete requests come back through renameLauncher into onRenameResult, and
 * through onActivityResult with code 555. Both handlers update that shared list and
 * Video_Player_Open_Activity's list, and read the selection fields. Those fields must therefore
 * hold the target item before either request is launched.
 */
package com.cyrara.audiovideoplayer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.model.Creation_Interface;
import com.cyrara.audiovideoplayer.model.Video_Model;
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs;
import com.cyrara.audiovideoplayer.utils.ViewClickListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Sub_Video_Open_Activity extends AppCompatActivity {
    /**
     * Deserialized from preferences in onCreate and handed unchanged to the list and grid
     * adapters, so a removal or a title change made here is what those adapters draw after a
     * notify call.
     */
    public List<Video_Model> videos;
    /**
     * Rebuilt by each filter call; it holds the same Video_Model objects as videos, so a rename
     * done through videos also shows in search rows.
     */
    public List<Video_Model> searchResults;
    /**
     * Static, so it outlives one instance of this screen; it stays null until a list or grid
     * adapter is first built, which is why the result handlers null-check both before notifying.
     */
    public static VideoListAdapter listAdapter;
    public static VideoGridAdapter gridAdapter;
    public SearchResultAdapter searchAdapter;
    public RecyclerView video_Recycler, searchModelRecycler;
    public ImageView listView_Button, gridView_Button, searchOpenButton, searchCloseButton;
    public EditText searchEditText;
    public TextView notFound_txt, empty_txt, subTitleText, mainTitleText;
    public RelativeLayout searchLayout;
    /**
     * setListTitle is both the subtitle text and the shared-preferences key under which this
     * list's JSON is stored.
     */
    public String setListTitle, filePathName, mainTitle;
    public Gson gson;
    public SharedPreferences preferences;
    /**
     * Old path of the item being renamed. onRenameResult takes its parent folder for the new path
     * and matches it against the player's list.
     */
    public String selectedFilePath;
    public PopupWindow popupWindow;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public File tempFile, tempIcon, tempIconRound, iconFile;
    public String newTitle;
    /**
     * Index into videos of the item being renamed; onRenameResult updates the model at this index.
     */
    public int selectedIndex;
    public Uri videourl;
    /**
     * Index removed from videos when the delete request returns RESULT_OK.
     */
    public int selectedPosition;
    /**
     * File deleted from disk, and then rescanned, when the delete request succeeds.
     */
    public File deleteFile;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_video_open);

        // The banner frame is passed to GPrMusleAs together with this activity.
        FrameLayout bannerView = findViewById(R.id.banner);
        GPrMusleAs.getInstance().ShowBanner(this, bannerView);

        searchOpenButton = findViewById(R.id.song_search_img);
        searchCloseButton = findViewById(R.id.serch_close_img);
        searchLayout = findViewById(R.id.search_main_linear);
        listView_Button = findViewById(R.id.listview_press_img);
        gridView_Button = findViewById(R.id.listview_grid_unpress_img);
        empty_txt = findViewById(R.id.sub_video_not_found);
        searchEditText = findViewById(R.id.search_main_et);
        notFound_txt = findViewById(R.id.data_not_found_txt);
        searchModelRecycler = findViewById(R.id.search_song_recycler);
        video_Recycler = findViewById(R.id.sub_video_recycler);
        mainTitleText = findViewById(R.id.sub_act_main_txt);
        subTitleText = findViewById(R.id.sub_title_name);

        Intent intent = getIntent();
        setListTitle = intent.getStringExtra("set_list_title");
        filePathName = intent.getStringExtra("file_path_name");
        intent.getIntExtra("decide_integer_value", 0);

        mainTitle = intent.getStringExtra("main_title");
        mainTitleText.setText(mainTitle);

        // The round trip through File drops a trailing separator, so both "/storage/emulated/0"
        // and "/storage/emulated/0/" show "Internal Storage". A missing file_path_name extra
        // throws here, because File rejects a null path.
        if (new File(filePathName).toString().equals("/storage/emulated/0")) {
            subTitleText.setText("Internal Storage");
        } else {
            subTitleText.setText(setListTitle);
        }

        preferences = getSharedPreferences("mySharedPreference", MODE_PRIVATE);
        gson = new Gson();
        List<Video_Model> arraylist = new ArrayList<>();
        String json = gson.toJson(arraylist);
        // The default is the JSON of an empty list, "[]", so a title with nothing stored yields an
        // empty list and the empty-text branch below.
        String json1 = preferences.getString(setListTitle, json);

        // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // Video_Model objects rather than generic maps.
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<Video_Model>>() {
        }.getType();
        videos = gson.fromJson(json1, type);

        searchOpenButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                searchEditText.setFocusable(true);
                searchEditText.requestFocus();
                // Clearing the text fires onTextChanged with an empty string, which hides the
                // results from an earlier search before the overlay reappears.
                searchEditText.setText("");
                searchLayout.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard open even though the focus request came from code
                // rather than a tap.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });

        searchCloseButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Closing only hides the overlay and keyboard; the typed text and the last
                // searchAdapter stay until the next open clears them.
                searchLayout.setVisibility(View.GONE);
                InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs only for non-empty text that does not begin with a space. For
                // example, " cat" hides the results, while "cat " filters on "cat " including its
                // trailing space.
                if (!searchEditText.getText().toString().isEmpty() && !searchEditText.getText().toString().startsWith(" ")) {
                    filter(String.valueOf(s));
                } else {
                    searchModelRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView_Button.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The two icons swap so that the active mode is marked. Each tap builds a new
                // adapter over the shared videos list, and a one-column GridLayoutManager acts as
                // a plain vertical list.
                listView_Button.setImageResource(R.drawable.listview_unpress_img);
                gridView_Button.setImageResource(R.drawable.listview_grid_press_img);
                listAdapter = new VideoListAdapter(videos, Sub_Video_Open_Activity.this, new ListViewCallback(Sub_Video_Open_Activity.this));
                GridLayoutManager manager = new GridLayoutManager(Sub_Video_Open_Activity.this, 1);
                manager.setOrientation(GridLayoutManager.VERTICAL);
                video_Recycler.setLayoutManager(manager);
                video_Recycler.setAdapter(listAdapter);
            }
        });

        gridView_Button.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Grid mode uses the same shared list with three columns, and it replaces
                // gridAdapter on every tap.
                listView_Button.setImageResource(R.drawable.listview_press_img);
                gridView_Button.setImageResource(R.drawable.listview_grid_unpress_img);
                gridAdapter = new VideoGridAdapter(videos, Sub_Video_Open_Activity.this, new GridViewCallback(Sub_Video_Open_Activity.this));
                GridLayoutManager manager = new GridLayoutManager(Sub_Video_Open_Activity.this, 3);
                manager.setOrientation(GridLayoutManager.VERTICAL);
                video_Recycler.setLayoutManager(manager);
                video_Recycler.setAdapter(gridAdapter);
            }
        });

        if (videos.size() == 0 || videos == null) {
            // With no stored videos, the empty message replaces the recycler, and no adapter is
            // created until a mode button is tapped.
            video_Recycler.setVisibility(View.GONE);
            empty_txt.setVisibility(View.VISIBLE);
        } else {
            video_Recycler.setVisibility(View.VISIBLE);
            empty_txt.setVisibility(View.GONE);

            // This first list adapter's listener shows the empty message or the recycler depending
            // on whether videos is empty at the time it is called. Later taps on the list button
            // use ListViewCallback instead.
            listAdapter = new VideoListAdapter(videos, Sub_Video_Open_Activity.this, new Creation_Interface() {
                @Override
                public void image_List(int position) {
                    if (videos.isEmpty()) {
                        video_Recycler.setVisibility(View.GONE);
                        empty_txt.setVisibility(View.VISIBLE);
                    } else {
                        video_Recycler.setVisibility(View.VISIBLE);
                        empty_txt.setVisibility(View.GONE);

                    }
                }
            });

            // The screen starts in one-column list mode.
            GridLayoutManager manager = new GridLayoutManager(Sub_Video_Open_Activity.this, 1);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            video_Recycler.setLayoutManager(manager);
            video_Recycler.setAdapter(listAdapter);
        }
    }

    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires. Whatever sends an IntentSenderRequest through it has
     * its result delivered to onRenameResult.
     */
    public final ActivityResultLauncher<IntentSenderRequest> renameLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), this::onRenameResult);

    /**
     * Finds the MediaStore video row whose DATA column equals the file's absolute path, and
     * returns its content URI built from _ID. It returns null when the file does not exist or no
     * row matches, and it uses only the first row. The cursor is closed on both the match and the
     * no-match path.
     */
    public Uri getVideoUri(Activity activity, String filePath) {
        File videoFile = new File(filePath);
        if (videoFile.exists()) {
            ContentResolver contentResolver = activity.getContentResolver();
            String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA};
            String selection = MediaStore.Video.Media.DATA + "=?";
            String[] selectionArgs = {videoFile.getAbsolutePath()};

            Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToNext()) {
                // _ID is read as a string and parsed to a long; the lint suppression covers
                // getColumnIndex possibly returning -1.
                @SuppressLint("Range") long id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
                cursor.close();
                return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Path that onRenameResult resolves to a MediaStore URI; it has to name the same file as
     * selectedFilePath.
     */
    public String filePath;

    // Runs once the user has granted write access: renames the entry in MediaStore
    // and updates the stored list and the player's list to the new title and path.
    public void onRenameResult(ActivityResult result) {
        // Nothing changes unless the user allowed the request and the device runs API 30 or later.
        if (result.getResultCode() == RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For example, "Trip" becomes "Trip.mp4", which serves as both the new display name
            // and the last segment of the new path.
            newTitle = newTitle + ".mp4";
            // Any exception from the lookup or the update shows the failure toast and returns
            // before the stored list or the player's list is touched.
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, newTitle);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    getContentResolver().update(getVideoUri(this, filePath), values, null);
                }
                Toast.makeText(this, "Renamed File...", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this, "Rename Fail...", Toast.LENGTH_SHORT).show();
                return;
            }
            // Joins the old file's parent folder with the new name. For example, old
            // "/storage/emulated/0/Movies/a.mp4" and title "Trip.mp4" give
            // "/storage/emulated/0/Movies/Trip.mp4".
            String path = new File(selectedFilePath).getParentFile() + "/" + newTitle;

            // The model is changed in place, so the adapters and any search results holding the
            // same object pick up the new title.
            Video_Model model = videos.get(selectedIndex);
            model.setVideo_title(newTitle);
            model.setVideo_path(path);
            String json = gson.toJson(videos);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(setListTitle, json);
            // commit writes synchronously, so the stored JSON already has the new title and path
            // when the player's list is patched below.
            editor.commit();
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }

            // Every entry in the player's list whose path equals the old path gets the new title
            // and path, including duplicates.
            for (int i = 0; i < Video_Player_Open_Activity.videoList.size(); i++) {
                String oldPath = selectedFilePath;
                String newPath = Video_Player_Open_Activity.videoList.get(i).getVideo_path();
                if (oldPath.equals(newPath)) {
                    Video_Model model1 = Video_Player_Open_Activity.videoList.get(i);
                    model1.setVideo_title(newTitle);
                    model1.setVideo_path(path);
                }
            }
            Video_Player_Open_Activity.refreshFragments(33);
        }
    }

    public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.VideoGridViewHolder> {
        public Context context;
        /**
         * The constructor replaces this empty list with the caller's list itself, not a copy.
         */
        public List<Video_Model> videos = new ArrayList<>();
        public Creation_Interface listener;

        public VideoGridAdapter(List<Video_Model> videos, Context context, Creation_Interface listener) {
            this.videos = videos;
            this.context = context;
            this.listener = listener;
        }

        @NonNull
        @Override
        public VideoGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.video_grid_item_layout, parent, false);
            return new VideoGridViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull VideoGridViewHolder holder, int position) {
            Video_Model model = videos.get(position);
            // Items whose file no longer exists are collapsed to zero size
            File file = new File(videos.get(position).getVideo_path());
            RelativeLayout.LayoutParams param;
            if (file.exists()) {
                param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            } else {
                param = new RelativeLayout.LayoutParams(0, 0);
            }
            holder.itemView.setLayoutParams(param);

            File file1 = new File(videos.get(position).getVideo_path());
            if (file1.exists()) {
                param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            } else {
                param = new RelativeLayout.LayoutParams(0, 0);
            }
            holder.itemView.setLayoutParams(param);
            // Glide decodes a frame of the video file at this path as the thumbnail.
            Glide.with(context).load(model.getVideo_path()).listener(new GridThumbLoadListener(this)).into(holder.video_ThumbImg);

            holder.video_TitleTxt.setText(model.getVideo_title());
            holder.video_sizeTxt.setText(model.getVideo_size());
            holder.video_DateTxt.setText(model.getVideo_date());

            // Both listeners capture the position at bind time; the delete handler's range notify
            // rebinds the rows after a removal, so these positions stay in step with the list.
            holder.itemView.setOnClickListener(new GridItemClickListener(this, position));
            holder.video_MenuImg.setOnClickListener(new GridItemMenuClickListener(this, model, position));
        }

        public class VideoGridViewHolder extends RecyclerView.ViewHolder {
            public TextView video_TitleTxt, video_sizeTxt, video_DateTxt;
            public ImageView video_ThumbImg, video_MenuImg;

            public VideoGridViewHolder(@NonNull View itemView) {
                super(itemView);
                video_TitleTxt = itemView.findViewById(R.id.grid_video_name_txt);
                video_sizeTxt = itemView.findViewById(R.id.grid_video_size_txt);
                video_DateTxt = itemView.findViewById(R.id.grid_video_date_txt);
                video_ThumbImg = itemView.findViewById(R.id.video_grid_thumb_img);
                video_MenuImg = itemView.findViewById(R.id.grid_item_menu_img);
            }
        }
    }

    /**
     * Shows search results in the same row layout the list mode uses, with its own click and
     * thumbnail listeners.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
        public Context context;
        public List<Video_Model> videos = new ArrayList<>();
        public Creation_Interface listener;

        public SearchResultAdapter(List<Video_Model> videos, Context context, Creation_Interface listener) {
            this.videos = videos;
            this.context = context;
            this.listener = listener;
        }

        @NonNull
        @Override
        public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.video_item_layout, parent, false);
            return new SearchResultViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
            Video_Model model = videos.get(position);
            // As in the other adapters, a row whose file no longer exists is given zero width and
            // height, so it takes no space while staying in the list.
            RelativeLayout.LayoutParams param;
            File file = new File(videos.get(position).getVideo_path());
            if (file.exists()) {
                param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            } else {
                param = new RelativeLayout.LayoutParams(0, 0);
            }
            holder.itemView.setLayoutParams(param);

            Glide.with(context).load(model.getVideo_path()).listener(new SearchThumbLoadListener(this)).into(holder.video_ThumbImg);
            holder.video_TitleTxt.setText(model.getVideo_title());
            holder.video_sizeTxt.setText(model.getVideo_size());
            holder.video_DateTxt.setText(model.getVideo_date());
            holder.itemView.setOnClickListener(new SearchItemClickListener(this, position));
            holder.video_MenuImg.setOnClickListener(new SearchItemMenuClickListener(this, model, position));
        }

        public class SearchResultViewHolder extends RecyclerView.ViewHolder {
            public ImageView video_ThumbImg, video_MenuImg;
            public TextView video_TitleTxt, video_sizeTxt, video_DateTxt;

            public SearchResultViewHolder(@NonNull View itemView) {
                super(itemView);
                video_ThumbImg = itemView.findViewById(R.id.video_thumbnail_img);
                video_TitleTxt = itemView.findViewById(R.id.video_title_txt);
                video_MenuImg = itemView.findViewById(R.id.video_menu_img);
                video_sizeTxt = itemView.findViewById(R.id.video_size_txt);
                video_DateTxt = itemView.findViewById(R.id.video_date_txt);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 555: result of the delete request
        if (requestCode == 555) {
            if (resultCode == RESULT_OK) {
                // The file is deleted first and then removed from the shared list. For example,
                // removing index 2 from five items leaves four, and the range notify rebinds
                // positions 2 onward so each row's captured position moves down by one.
                deleteFile.delete();
                videos.remove(selectedPosition);
                if (listAdapter != null) {
                    listAdapter.notifyItemRemoved(selectedPosition);
                    listAdapter.notifyItemRangeChanged(selectedPosition, videos.size());
                }
                if (gridAdapter != null) {
                    gridAdapter.notifyItemRemoved(selectedPosition);
                    gridAdapter.notifyItemRangeChanged(selectedPosition, videos.size());
                }
                // Asks the media scanner to rescan the deleted path so the media database reflects
                // the removal; nothing happens when the scan completes.
                MediaScannerConnection.scanFile(this, new String[]{deleteFile.getAbsolutePath()}, new String[]{"video/*"},
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                Video_Player_Open_Activity.refreshFragments(0);

                // Closes the search overlay, whose adapter was built from the list before the
                // removal.
                if (searchLayout.getVisibility() == View.VISIBLE) {
                    searchLayout.setVisibility(View.GONE);
                }
                Toast.makeText(this, "Video Deleted", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds the shared list into one-column rows. It also carries its own copy of the MediaStore
     * path-to-URI lookup.
     */
    public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ListViewHolder> {
        public Context context;
        public List<Video_Model> videos = new ArrayList<>();
        public Creation_Interface listener;

        public VideoListAdapter(List<Video_Model> videos, Context context, Creation_Interface listener) {
            this.videos = videos;
            this.context = context;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.video_item_layout, parent, false);
            return new ListViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
            // Rows for files that no longer exist are collapsed to zero size rather than removed,
            // so positions still match indexes in videos.
            Video_Model model = videos.get(position);
            RelativeLayout.LayoutParams param;
            File file = new File(videos.get(position).getVideo_path());
            if (file.exists()) {
                param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            } else {
                param = new RelativeLayout.LayoutParams(0, 0);
            }
            holder.itemView.setLayoutParams(param);
            File file1 = new File(model.getVideo_path());
            if (file1.exists()) {
                param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            } else {
                param = new RelativeLayout.LayoutParams(0, 0);
            }
            holder.itemView.setLayoutParams(param);

            Glide.with(context).load(model.getVideo_path()).listener(new ListThumbLoadListener(this)).into(holder.video_ThumbImg);

            holder.video_TitleTxt.setText(model.getVideo_title());
            holder.video_sizeTxt.setText(model.getVideo_size());
            holder.video_DateTxt.setText(model.getVideo_date());
            holder.itemView.setOnClickListener(new ListItemClickListener(this, position));
            holder.video_MenuImg.setOnClickListener(new ListItemMenuClickListener(this, model, position));
        }

        /**
         * Same lookup as the activity's getVideoUri: the first MediaStore row whose DATA equals
         * the absolute path, or null when the file is missing or no row matches.
         */
        public Uri getVideoUri(Activity activity, String filePath) {

            File videoFile = new File(filePath);
            if (videoFile.exists()) {
                ContentResolver contentResolver = activity.getContentResolver();

                String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA};
                String selection = MediaStore.Video.Media.DATA + "=?";
                String[] selectionArgs = {videoFile.getAbsolutePath()};
                Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);

                if (cursor != null && cursor.moveToNext()) {
                    @SuppressLint("Range") long id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
                    cursor.close();
                    return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {
            public ImageView video_ThumbImg, video_MenuImg;
            public TextView video_TitleTxt, video_sizeTxt, video_DateTxt;

            public ListViewHolder(@NonNull View itemView) {
                super(itemView);
                video_ThumbImg = itemView.findViewById(R.id.video_thumbnail_img);
                video_TitleTxt = itemView.findViewById(R.id.video_title_txt);
                video_MenuImg = itemView.findViewById(R.id.video_menu_img);
                video_sizeTxt = itemView.findViewById(R.id.video_size_txt);
                video_DateTxt = itemView.findViewById(R.id.video_date_txt);
            }
        }
    }

    /**
     * Case-insensitive substring match on titles, rebuilt on every accepted keystroke along with a
     * new adapter. For example, "cat" matches "My CAT clip.mp4".
     */
    private void filter(String text) {
        searchResults = new ArrayList<>();
        for (Video_Model videoModel : videos) {
            if (videoModel.getVideo_title().toLowerCase().contains(text.toLowerCase())) {
                searchResults.add(videoModel);
            }
        }
        // With no match, the recycler is hidden, the not-found text shows, and the overlay turns
        // opaque black. The adapter set here wraps the full videos list behind the hidden
        // recycler.
        if (searchResults.isEmpty()) {
            searchModelRecycler.setVisibility(View.GONE);
            notFound_txt.setVisibility(View.VISIBLE);
            searchLayout.setBackgroundColor(Color.parseColor("#000000"));
            searchAdapter = new SearchResultAdapter(videos, Sub_Video_Open_Activity.this, new Creation_Interface() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void image_List(int position) {
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            searchModelRecycler.setLayoutManager(layoutManager);
            searchModelRecycler.setItemAnimator(new DefaultItemAnimator());
            searchModelRecycler.setAdapter(searchAdapter);
        } else {
            notFound_txt.setVisibility(View.GONE);
            // "#9C000000" is ARGB black with alpha 0x9C (156 of 255), about 61% opaque, so the
            // screen below shows through the results.
            searchLayout.setBackgroundColor(Color.parseColor("#9C000000"));
            searchModelRecycler.setVisibility(View.VISIBLE);
            // The results adapter gets a listener that shows either the not-found text or the
            // results recycler, and switches the overlay between the opaque and the translucent
            // black to match.
            searchAdapter = new SearchResultAdapter(searchResults, Sub_Video_Open_Activity.this, new Creation_Interface() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void image_List(int position) {
                    if (searchResults.isEmpty() && searchResults == null) {
                        searchModelRecycler.setVisibility(View.GONE);
                        notFound_txt.setVisibility(View.VISIBLE);
                        searchLayout.setBackgroundColor(Color.parseColor("#000000"));
                    } else {
                        notFound_txt.setVisibility(View.GONE);
                        searchLayout.setBackgroundColor(Color.parseColor("#9C000000"));
                        searchModelRecycler.setVisibility(View.VISIBLE);
                    }
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            searchModelRecycler.setLayoutManager(layoutManager);
            searchModelRecycler.setItemAnimator(new DefaultItemAnimator());
            searchModelRecycler.setAdapter(searchAdapter);
        }
    }
}
