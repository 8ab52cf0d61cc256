/*
 * On a folder tap, gathers every entry of VideoUtilsKt.videos whose parent directory equals the
 * tapped video's, and publishes it through SubVideoListActivity's static fields with a "Folder"
 * header and the folder name. It then asks the app's dialogManager to show an ad with a
 * FolderSelectionCallback for the adapter. All static fields are set before requestShowAd is
 * called.
 */
package app.ui.video;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SubVideoListActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import app.video.popup.VideoUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import r4.FolderSelectionCallback;

public final class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final VideoModel video;

    public FolderClickListener(FolderAdapter folderAdapter, VideoModel videoModel) {
        this.adapter = folderAdapter;
        this.video = videoModel;
    }

    @Override
    public final void onClick(View view) {
        FolderAdapter folderAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(folderAdapter, "this$0");
        VideoModel videoModel = this.video;
        Intrinsics.checkNotNullParameter(videoModel, "$videoModel");
        ArrayList<VideoModel> previousList = SubVideoListActivity.videoList;
        ArrayList<VideoModel> allVideos = VideoUtilsKt.videos;
        String parent = new File(videoModel.getVideoPath()).getParent();
        BaseActivity baseActivity = folderAdapter.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        ArrayList arrayList = new ArrayList();
        int size = VideoUtilsKt.videos.size();
        // Unlike the count in FolderAdapter, this match does not check that the files exist; that
        // is left to the filtering step below.
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(new File(VideoUtilsKt.videos.get(i).getVideoPath()).getParent(), parent)) {
                arrayList.add(VideoUtilsKt.videos.get(i));
            }
        }
        String parentFolderName = VideoUtilsKt.parentFolderName(videoModel);
        SubVideoListActivity.videoList = arrayList;
        SubVideoListActivity.headerTitle = "Folder";
        SubVideoListActivity.subTitle = parentFolderName;
        // Replaces the list assigned a few lines above with the result of
        // VideoUtilsKt.filterExisting on the same entries.
        SubVideoListActivity.videoList = VideoUtilsKt.filterExisting(arrayList);
        MyApplication.instance.dialogManager.requestShowAd(baseActivity, new FolderSelectionCallback(folderAdapter));
    }
}
