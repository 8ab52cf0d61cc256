/*
 * Click handler shared by two screens and chosen by kind. Kind 0 treats the activity as
 * DormeTixActivity and either skips playback ahead or moves focus to its end marker. Any other
 * kind treats it as TrimmedVideoViewActivity and shows an info popup built from the current video
 * file. The activity field is cast according to kind, so a mismatched activity throws
 * ClassCastException on click.
 */
package app.dormetix;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.TrimmedVideoViewActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.dormeTix.MarkerView;

import java.io.File;

import ads.Player;
import kotlin.jvm.internal.Intrinsics;
import app.video.popup.VideoUtilsKt;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * 0 selects the DormeTixActivity behaviour; every other value selects the trimmed-video
     * behaviour.
     */
    public final int kind;
    public final BaseActivity activity;

    public ClickActionListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DormeTixActivity cutter = (DormeTixActivity) activity;
                DormeTixActivity instance = DormeTixActivity.instance;
                Intrinsics.checkNotNullParameter(cutter, "this$0");
                if (cutter.playerActive) {
                    // skip forward five seconds, capped at playEndMillis
                    Player player = cutter.player;
                    Intrinsics.checkNotNull(player);
                    int position = player.getPosition() + 5000;
                    int playEnd = cutter.playEndMillis;
                    // With getPosition 12000 and playEndMillis 15000, the target 17000 is clamped
                    // to 15000; from 8000 the seek lands on 13000.
                    int seekPosition = position > playEnd ? playEnd : position;
                    Player player1 = cutter.player;
                    Intrinsics.checkNotNull(player1);
                    player1.seekTo(seekPosition);
                } else {
                    // When nothing is playing, the button instead gives focus to the end marker
                    // and lets focusMarker react to it; endMarker must be non-null.
                    View endMarker = cutter.endMarker;
                    Intrinsics.checkNotNull(endMarker);
                    endMarker.requestFocus();
                    MarkerView marker = cutter.endMarker;
                    Intrinsics.checkNotNull(marker);
                    cutter.focusMarker(marker);
                }
                return;
            }
            default: {
                TrimmedVideoViewActivity trimmed = (TrimmedVideoViewActivity) activity;
                TrimmedVideoViewActivity instance1 = TrimmedVideoViewActivity.instance;
                Intrinsics.checkNotNullParameter(trimmed, "this$0");
                // Fills a new VideoModel from videoFile with its name, absolute path, VideoView
                // duration, media id looked up by path and resolution; each checkNotNull throws if
                // videoFile is unset.
                VideoModel model = new VideoModel();
                File videoFile = trimmed.videoFile;
                Intrinsics.checkNotNull(videoFile);
                model.setVideoName(videoFile.getName());
                File videoFile1 = trimmed.videoFile;
                Intrinsics.checkNotNull(videoFile1);
                model.setVideoPath(videoFile1.getAbsolutePath());
                model.setVideoDuration(trimmed.getVideoView().getDuration());
                File videoFile2 = trimmed.videoFile;
                Intrinsics.checkNotNull(videoFile2);
                Number videoId = trimmed.getVideoId(videoFile2.getAbsolutePath());
                Intrinsics.checkNotNullExpressionValue(videoId, "getVideoId(fileToPreview!!.absolutePath)");
                // getVideoId returns a Number, which is narrowed to long for the model id.
                model.setId(videoId.longValue());
                File videoFile3 = trimmed.videoFile;
                Intrinsics.checkNotNull(videoFile3);
                model.setResolution(trimmed.getVideoResolution(videoFile3.getAbsolutePath()));
                VideoUtilsKt.showVideoInfo(trimmed, model);
                return;
            }
        }
    }
}
