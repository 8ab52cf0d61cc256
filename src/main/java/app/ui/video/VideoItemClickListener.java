/*
 * Handles a tap on a video row by handing a PlayVideoCallback for that video and position to
 * dialogManager.requestShowAd. Playback therefore starts through the callback and not directly
 * from the click.
 */
package app.ui.video;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Model.VideoModel;

import kotlin.jvm.internal.Intrinsics;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoAdapter screen;
    public final VideoModel video;
    public final int position;

    public VideoItemClickListener(VideoAdapter videoAdapter, VideoModel videoModel, int position) {
        this.screen = videoAdapter;
        this.video = videoModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        VideoAdapter videoAdapter = this.screen;
        Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
        VideoModel videoModel = this.video;
        Intrinsics.checkNotNullParameter(videoModel, "$videoModel");
        // Any exception from the ad request is printed and swallowed, and the tap then has no
        // visible effect.
        try {
            MyApplication.instance.dialogManager.requestShowAd(videoAdapter.activity, new PlayVideoCallback(videoAdapter, videoModel, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
