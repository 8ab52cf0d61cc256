/*
 * Click handler chosen by kind. Kind 0 moves the DormeTixActivity end marker to the current
 * playback position and refreshes markers and time labels. Any other kind shares the
 * TrimmedVideoViewActivity video file through MusicListHelper. The activity is cast by kind.
 */
package app.dormetix;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.TrimmedVideoViewActivity;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import com.cyrara.audiovideoplayer.dormeTix.WaveformView;

import java.io.File;
import java.util.ArrayList;

import ads.Player;
import kotlin.jvm.internal.Intrinsics;

public final class ShareListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public ShareListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DormeTixActivity cutter = (DormeTixActivity) activity;
                DormeTixActivity instance = DormeTixActivity.instance;
                Intrinsics.checkNotNullParameter(cutter, "this$0");
                if (cutter.playerActive) {
                    WaveformView waveformView = cutter.waveformView;
                    Intrinsics.checkNotNull(waveformView);
                    Player mediaPlayer = cutter.player;
                    Intrinsics.checkNotNull(mediaPlayer);
                    // The playback position in milliseconds is converted to waveform pixels
                    // because endPosition is a pixel offset; both refresh calls follow so markers
                    // and displayed times agree. Nothing changes while the player is inactive.
                    cutter.endPosition = waveformView.millisToPixels(mediaPlayer.getPosition());
                    cutter.refreshMarkers();
                    cutter.refreshTimes();
                }
                return;
            default:
                TrimmedVideoViewActivity trimmed = (TrimmedVideoViewActivity) activity;
                TrimmedVideoViewActivity instance1 = TrimmedVideoViewActivity.instance;
                Intrinsics.checkNotNullParameter(trimmed, "this$0");
                // shareMedia takes a list of paths, so the single file is wrapped in a one-element
                // list; videoFile must be set.
                ArrayList<String> arrayList = new ArrayList<>();
                File videoFile = trimmed.videoFile;
                Intrinsics.checkNotNull(videoFile);
                arrayList.add(videoFile.getAbsolutePath());
                MusicListHelper.shareMedia(trimmed, arrayList, true);
        }
    }
}
