/*
 * Static helpers for video lists and the video info dialog. filterExisting and
 * distinctFolderVideos check the disk each time they run, so their results follow the current
 * filesystem rather than the stored models. distinctFolderVideos reads the shared videos list.
 * getFileExtension is also used by the rename dialog. showVideoInfo builds and shows a dialog with
 * the thumbnail, name, size, date, resolution and path.
 */
package app.video.popup;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.listeners.DismissDialogListener;
import kotlin.jvm.internal.Intrinsics;
import runnables.TextScrollRunnable;

public final class VideoUtilsKt {

    /**
     * This is a shared, mutable static list. distinctFolderVideos reads its current contents on
     * every call.
     */
    public static ArrayList<VideoModel> videos = new ArrayList<>();

    /**
     * Returns only the videos whose files still exist.
     */
    public static ArrayList<VideoModel> filterExisting(ArrayList<VideoModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "musicList");
        ArrayList<VideoModel> arrayList2 = new ArrayList<>();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // Order is kept and duplicates pass through, and an empty input gives an empty list.
            // The size is read once, so the input must not shrink during the loop.
            if (new File(((VideoModel) arrayList.get(i)).getVideoPath()).exists()) {
                arrayList2.add(arrayList.get(i));
            }
        }
        return arrayList2;
    }

    /**
     * Returns the part of the file name from the last '.' on, or an empty string if it has none.
     */
    public static String getFileExtension(String str) {
        File file = new File(str);
        // The search runs on the name only, so dots in folder names are ignored. For example,
        // "/a.b/clip.mp4" gives ".mp4", "/a.b/clip" gives "", and ".nomedia" gives the whole name.
        int dot = file.getName().lastIndexOf(".");
        String substring = dot < 0 ? "" : file.getName().substring(dot);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        return substring;
    }

    /**
     * Returns one existing video for each distinct parent folder.
     */
    public static ArrayList<VideoModel> distinctFolderVideos() {
        ArrayList<VideoModel> arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList();
        // Videos whose files are missing are skipped before their folder is counted.
        int size = videos.size();
        for (int i = 0; i < size; i++) {
            if (new File(videos.get(i).getVideoPath()).exists()) {
                String parent = new File(videos.get(i).getVideoPath()).getParent();
                // A path with no parent, such as a bare "clip.mp4", makes getParent null, and this
                // throws NullPointerException.
                Intrinsics.checkNotNull(parent);
                // The first existing video in list order wins for each folder. For example,
                // /m/a.mp4, /m/b.mp4, /n/c.mp4 gives [a, c]. The contains check scans the whole
                // list, so cost grows with the square of the folder count.
                if (!arrayList2.contains(parent)) {
                    String parent2 = new File(videos.get(i).getVideoPath()).getParent();
                    Intrinsics.checkNotNull(parent2);
                    arrayList2.add(parent2);
                    arrayList.add(videos.get(i));
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns only the immediate folder's name, for example "Movies" for
     * "/sdcard/Movies/clip.mp4". It throws if the path has no parent.
     */
    public static String parentFolderName(VideoModel videoModel) {
        File parentFile = new File(videoModel.getVideoPath()).getParentFile();
        Intrinsics.checkNotNull(parentFile);
        String name = parentFile.getName();
        Intrinsics.checkNotNullExpressionValue(name, "parentFile!!.name");
        return name;
    }

    public static void showVideoInfo(BaseActivity baseActivity, VideoModel videoModel) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(videoModel, "videoModel");
        Dialog dialog = new Dialog(baseActivity);
        dialog.setContentView(R.layout.dialog_video_info);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        Window window2 = dialog.getWindow();
        Intrinsics.checkNotNull(window2);
        window2.setLayout(-1, -2);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.ivVideoThumb);
        TextView textView = (TextView) dialog.findViewById(R.id.tvVideoSize);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tvVideoResolution);
        TextView textView3 = (TextView) dialog.findViewById(R.id.tvVideoDate);
        TextView textView4 = (TextView) dialog.findViewById(R.id.tvVideoPath);
        TextView textView5 = (TextView) dialog.findViewById(R.id.tvVideoName);
        View textView6 = (TextView) dialog.findViewById(R.id.tvCancel);
        // When this runs on the main thread, the runnable fires a second after the views below
        // have their text and the dialog is shown. It receives the name and path views.
        new Handler(Looper.getMainLooper()).postDelayed(new TextScrollRunnable(textView5, 1, textView4), 1000L);
        try {
            // The thumbnail is decoded at 150 by 150 using the application context. Any exception
            // from starting the load is rethrown unchecked.
            Glide.with(baseActivity.getApplicationContext()).load(videoModel.getVideoPath()).centerCrop().placeholder(R.drawable.music_grid_plc_img).override(150, 150).into(imageView);
        } catch (Exception e2) {
            throw new RuntimeException(e2);
        }
        textView5.setText(videoModel.getVideoName());
        ArrayList<MusicModel> arrayList = MusicListHelper.allSongs;
        textView.setText(MusicListHelper.formatFileSize(videoModel.getVideoPath()));
        long lastModified = new File(videoModel.getVideoPath()).lastModified();
        // The date is the file's last-modified time in the device's time zone, with a 24-hour
        // clock. A missing file gives 0, so the Unix epoch date is shown.
        textView3.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(lastModified)));
        textView2.setText(videoModel.getResolution());
        textView4.setText(videoModel.getVideoPath());
        // Only the cancel view closes the dialog from inside its layout.
        textView6.setOnClickListener(new DismissDialogListener(dialog, 1));
        dialog.show();
    }
}
