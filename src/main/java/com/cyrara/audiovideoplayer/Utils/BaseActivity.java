/*
 * Shared base screen for the app's activities. On create it sets window colors and a storage path,
 * and on pause and resume it keeps the playback notification in step. It also answers MediaStore
 * lookups by file path. Result launchers are registered in the constructor, as AndroidX requires
 * before the activity starts. The two delete launchers act on pendingAudioFile or
 * pendingVideoFile, which must be set before a delete request is launched. After a confirmed
 * delete, each rescans the file and, if it is gone, refreshes every open list screen through their
 * static instances.
 */
package com.cyrara.audiovideoplayer.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SearchMusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SearchVideoActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SubVideoListActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import java.io.File;

import callbacks.PermissionResultCallback;

import androidx.core.content.ContextCompat;

import app.evnenix.ActivityLauncher;
import app.evnenix.MediaScanner;

import permissions.PermissionChecker;

import app.video.popup.VideoUtilsKt;

public class BaseActivity extends AppCompatActivity {
    /**
     * File being deleted through audioDeleteLauncher; it must be set before launching and is reset
     * to null after an OK result.
     */
    public File pendingAudioFile;
    /**
     * Video counterpart of pendingAudioFile, read by videoDeleteLauncher.
     */
    public File pendingVideoFile;
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Target of a rename; read, then nulled, by updateRenamedVideo.
     */
    public File renamedFile;
    /**
     * Built in onCreate and null before it, e.g. root + "/Android/media/" + package name + "/" +
     * app name.
     */
    public String appDirectory;
    public PermissionChecker dialog;
    /**
     * Self reference, set in the constructor and again in onCreate, and used as the Context for
     * queries, toasts and scans.
     */
    public BaseActivity baseActivity;
    /**
     * Video being renamed; its old path finds the entry to update in VideoUtilsKt.videos.
     */
    public VideoModel selectedVideo;

    public final ActivityLauncher<Intent, ActivityResult> activityLauncher;
    /**
     * Intent-sender results for this launcher go to PermissionResultCallback, built with this
     * activity.
     */
    public final ActivityResultLauncher<IntentSenderRequest> permissionLauncher;
    public final ActivityResultLauncher<IntentSenderRequest> audioDeleteLauncher;
    public final ActivityResultLauncher<IntentSenderRequest> videoDeleteLauncher;

    /**
     * Registration happens during construction because registerForActivityResult must run before
     * the activity is created; moving it into a later callback would make launching fail.
     */
    public BaseActivity() {
        ActivityResultContracts.StartActivityForResult intentContract = new ActivityResultContracts.StartActivityForResult();
        this.activityLauncher = new ActivityLauncher<>(this, intentContract);
        ActivityResultContracts.StartIntentSenderForResult resultContract = new ActivityResultContracts.StartIntentSenderForResult();
        this.permissionLauncher = registerForActivityResult(resultContract, new PermissionResultCallback(this));
        ActivityResultContracts.StartIntentSenderForResult resultContract2 = new ActivityResultContracts.StartIntentSenderForResult();
        this.audioDeleteLauncher = registerForActivityResult(resultContract2, new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object obj) {
                // -1 is Activity.RESULT_OK
                if (((ActivityResult) obj).getResultCode() == -1) {
                    BaseActivity baseActivity = BaseActivity.this;
                    if (baseActivity.pendingAudioFile != null) {
                        // Builds a MediaScanner with the deleted file and does not keep the
                        // object.
                        new MediaScanner(baseActivity.baseActivity, baseActivity.pendingAudioFile);
                        // The lists refresh only when the file is really gone from disk; the toast
                        // below shows whenever a pending file was set.
                        if (!BaseActivity.this.pendingAudioFile.exists()) {
                            BaseActivity.this.refreshAudioLists();
                        }
                        // Cleared so a later result cannot act on this file again.
                        BaseActivity.this.pendingAudioFile = null;
                        Toast.makeText(BaseActivity.this.baseActivity, "Audio Deleted!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        ActivityResultContracts.StartIntentSenderForResult resultContract3 = new ActivityResultContracts.StartIntentSenderForResult();
        this.videoDeleteLauncher = registerForActivityResult(resultContract3, new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object obj) {
                // -1 is Activity.RESULT_OK
                if (((ActivityResult) obj).getResultCode() == -1) {
                    BaseActivity baseActivity = BaseActivity.this;
                    if (baseActivity.pendingVideoFile != null) {
                        new MediaScanner(baseActivity.baseActivity, baseActivity.pendingVideoFile);
                        if (!BaseActivity.this.pendingVideoFile.exists()) {
                            BaseActivity.refreshVideoLists();
                        }
                        BaseActivity.this.pendingVideoFile = null;
                        Toast.makeText(BaseActivity.this.baseActivity, "Video Deleted!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        baseActivity = this;
    }

    /**
     * Reloads each open video list screen. A null static instance means that screen is not open
     * and is skipped.
     */
    public static void refreshVideoLists() {
        VideoListActivity videoListActivity = VideoListActivity.instance;
        if (videoListActivity != null) {
            videoListActivity.videoAdapter.updateList();
            videoListActivity.folderAdapter.updateList();
        }
        SubVideoListActivity subVideoListActivity = SubVideoListActivity.instance;
        if (subVideoListActivity != null) {
            subVideoListActivity.loadVideos();
        }
        SearchVideoActivity searchVideoActivity = SearchVideoActivity.instance;
        if (searchVideoActivity != null) {
            searchVideoActivity.loadVideos();
        }
    }

    /**
     * Returns the extension with its dot, taken from the last '.'. A dot at index 0, or no dot at
     * all, gives "". Example: "clip.mp4" gives ".mp4", "a.b.c" gives ".c", and ".nomedia" gives
     * "".
     */
    public static String getFileExtension(String str) {
        int lastIndexOf = str.lastIndexOf('.');
        return lastIndexOf > 0 ? str.substring(lastIndexOf) : "";
    }

    /**
     * Cuts off exactly the length of getFileExtension's result: "clip.mp4" gives "clip", and
     * ".nomedia" is returned whole.
     */
    public static String removeFileExtension(String str) {
        return str.substring(0, str.length() - getFileExtension(str).length());
    }

    /** A progress dialog shown over a screen's work, if any. */
    public static android.app.Dialog progressDialog;

    /** Closes the progress dialog if it shows. */
    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * "input_method" is Context.INPUT_METHOD_SERVICE. When nothing has focus, a new View supplies
     * the window token, so the call always has a View to use.
     */
    public static void hideKeyboard(Activity activity) {
        View currentFocus;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        if (activity.getCurrentFocus() != null) {
            currentFocus = activity.getCurrentFocus();
        } else {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * Refreshes each open audio list screen, plus the player's playlist when a player exists, so a
     * deleted track leaves all of them.
     */
    public final void refreshAudioLists() {
        MusicActivity musicActivity = MusicActivity.instance;
        if (musicActivity != null) {
            musicActivity.refreshAndHideSheet();
        }
        SubMusicListActivity subMusicListActivity = SubMusicListActivity.instance;
        if (subMusicListActivity != null) {
            subMusicListActivity.refreshList();
        }
        SearchMusicActivity searchMusicActivity = SearchMusicActivity.instance;
        if (searchMusicActivity != null) {
            searchMusicActivity.refreshList();
        }
        EightDActivity eightDActivity = EightDActivity.instance;
        if (eightDActivity != null) {
            eightDActivity.refreshList();
        }

        if (MusicPlayerManager.mediaPlayer != null) {
            MusicPlayerManager.refreshPlaylist(this.baseActivity);
        }
    }

    /**
     * Finds the MediaStore audio row whose _data equals the file's absolute path and reads _id
     * from the first match. It returns 0 if the file is missing, the query returns null, or no row
     * matches. The cursor is closed in finally on every path.
     */
    public final Long getAudioId(String str) {
        Cursor query;
        File file = new File(str);
        long j = 0;
        if (file.exists() && (query = this.baseActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, "_data=?", new String[]{file.getAbsolutePath()}, null)) != null) {
            try {
                if (query.moveToNext()) {
                    j = Long.parseLong(query.getString(query.getColumnIndex("_id")));
                }
            } finally {
                query.close();
            }
        }
        return Long.valueOf(j);
    }

    /**
     * Same path lookup against video rows, returning the first match's duration column parsed as a
     * long (MediaStore stores milliseconds). It returns 0 if the file or row is absent.
     */
    public final long getVideoDuration(String str) {
        File file = new File(str);
        if (file.exists()) {
            Cursor query = this.baseActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "duration"}, "_data=?", new String[]{file.getAbsolutePath()}, null);
            if (query != null) {
                try {
                    if (query.moveToNext()) {
                        return Long.parseLong(query.getString(query.getColumnIndex("duration")));
                    }
                } finally {
                    query.close();
                }
            }
        }
        return 0;
    }

    /**
     * Video twin of getAudioId, with the same 0 result for a missing file or row.
     */
    public final Long getVideoId(String str) {
        Cursor query;
        File file = new File(str);
        long j = 0;
        if (file.exists() && (query = this.baseActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, "_data=?", new String[]{file.getAbsolutePath()}, null)) != null) {
            try {
                if (query.moveToNext()) {
                    j = Long.parseLong(query.getString(query.getColumnIndex("_id")));
                }
            } finally {
                query.close();
            }
        }
        return Long.valueOf(j);
    }

    @SuppressLint("Range")
    public final String getVideoResolution(String str) {
        File file = new File(str);
        if (file.exists()) {
            Cursor query = this.baseActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "width", "height"}, "_data=?", new String[]{file.getAbsolutePath()}, null);
            if (query != null) {
                try {
                    if (query.moveToNext()) {
                        return query.getString(query.getColumnIndex("width")) + "x" + query.getString(query.getColumnIndex("height"));
                    }
                } finally {
                    query.close();
                }
            }
        }
        return "0x0";
    }

    /**
     * Points the first VideoUtilsKt.videos entry whose path equals selectedVideo's at
     * renamedFile's path and name. It then reloads the open video screens. selectedVideo and
     * renamedFile must both be non-null on entry; if no entry matches, the screens still reload.
     */
    public final void updateRenamedVideo() {
        int i = 0;
        while (true) {
            if (i >= VideoUtilsKt.videos.size()) {
                break;
            } else if (VideoUtilsKt.videos.get(i).getVideoPath().equals(this.selectedVideo.getVideoPath())) {
                VideoUtilsKt.videos.get(i).setVideoPath(this.renamedFile.getAbsolutePath());
                VideoUtilsKt.videos.get(i).setVideoName(this.renamedFile.getName());
                break;
            } else {
                i++;
            }
        }
        VideoListActivity videoListActivity = VideoListActivity.instance;
        if (videoListActivity != null) {
            videoListActivity.videoAdapter.updateList();
            videoListActivity.folderAdapter.updateList();
        }
        SubVideoListActivity subVideoListActivity = SubVideoListActivity.instance;
        if (subVideoListActivity != null) {
            subVideoListActivity.loadVideos();
        }
        SearchVideoActivity searchVideoActivity = SearchVideoActivity.instance;
        if (searchVideoActivity != null) {
            searchVideoActivity.loadVideos();
        }
        // Both are reset, so each rename must set them again before calling.
        this.selectedVideo = null;
        this.renamedFile = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.baseActivity = this;
        // The status bar is set to 0 and then overwritten with the theme color just below, so the
        // theme color is what shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        getWindow().setStatusBarColor(0);

        BaseActivity activity = this.baseActivity;
        int color = ContextCompat.getColor(activity, R.color.theme_updated);

        getWindow().setStatusBarColor(color);

        getWindow().setNavigationBarColor(Color.parseColor("#000000"));
        // Built from the legacy external storage root, so the path is a plain string and no folder
        // is created here.
        this.appDirectory = Environment.getExternalStorageDirectory() + "/Android/media/" + getPackageName() + "/" + getString(R.string.app_name);
    }

    @Override
    public void onPause() {
        // onPause sets MusicListHelper.isActive to true and onResume sets it to false. In both,
        // the notification is refreshed only while the service runs, passing whether a player
        // instance exists.
        super.onPause();
        hideKeyboard(this);
        MusicListHelper.isActive = true;
        if (MusicListHelper.isServiceRunning(this.baseActivity)) {
            boolean z2 = MusicPlayerManager.mediaPlayer != null;
            MusicPlayerManager.updateNotification(this.baseActivity, z2);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Only forwards to the superclass; the final modifier stops subclasses from handling
        // permission results here.
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming also hides the keyboard, so a screen never returns with a stale soft input
        // showing.
        hideKeyboard(this);
        MusicListHelper.isActive = false;
        if (MusicListHelper.isServiceRunning(this.baseActivity)) {
            MusicPlayerManager.updateNotification(this.baseActivity, MusicPlayerManager.mediaPlayer != null);
        }
    }
}
