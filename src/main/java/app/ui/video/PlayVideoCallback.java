/*
 * Runs as the ad request's callback for a tapped video. It starts VideoPlayerActivity from the
 * adapter's activity, passing the video's name, path, position and the adapter's videoList as
 * extras. It then closes any search screen held in SearchVideoActivity.instance.
 */
package app.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SearchVideoActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoPlayerActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;

import callbacks.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PlayVideoCallback implements ActionCallback {
    public final VideoAdapter screen;
    public final VideoModel video;
    public final int position;

    public PlayVideoCallback(VideoAdapter videoAdapter, VideoModel videoModel, int position) {
        this.screen = videoAdapter;
        this.video = videoModel;
        this.position = position;
    }

    @Override
    public final void onAction() {
        VideoAdapter videoAdapter = this.screen;
        Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
        VideoModel videoModel = this.video;
        Intrinsics.checkNotNullParameter(videoModel, "$videoModel");
        Context context = videoAdapter.activity;
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("inside_video_name", videoModel.getVideoName());
        intent.putExtra("inside_video_path", videoModel.getVideoPath());
        // position is the value passed in when this callback was built; it is not read again from
        // the adapter at launch.
        intent.putExtra("inside_video_position", this.position);
        intent.putExtra("videoList", videoAdapter.videoList);
        context.startActivity(intent);
        Activity activity = SearchVideoActivity.instance;
        // The static instance is null when no search screen is registered, and then the finish
        // call is skipped.
        if (activity != null) {
            activity.finish();
        }
    }
}
