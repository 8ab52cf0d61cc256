/*
 * Click handler chosen by kind. Kind 0 moves the DormeTixActivity start marker to the current
 * playback position. Any other kind toggles play and pause in TrimmedVideoViewActivity, swapping
 * the button icon and starting or stopping the progress updates. The activity is cast by kind.
 */
package app.dormetix;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.TrimmedVideoViewActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.dormeTix.WaveformView;

import ads.Player;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class PlayPauseListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public PlayPauseListener(BaseActivity activity, int kind) {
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
                    Player player = cutter.player;
                    Intrinsics.checkNotNull(player);
                    // The player position in milliseconds is converted to waveform pixels because
                    // startPosition is kept in pixels; refreshMarkers then redraws the markers at
                    // the new spot. Nothing happens while the player is inactive.
                    cutter.startPosition = waveformView.millisToPixels(player.getPosition());
                    cutter.refreshMarkers();
                }
                return;
            default:
                TrimmedVideoViewActivity trimmed = (TrimmedVideoViewActivity) activity;
                TrimmedVideoViewActivity instance1 = TrimmedVideoViewActivity.instance;
                Intrinsics.checkNotNullParameter(trimmed, "this$0");
                boolean isPaused = trimmed.isPaused;
                Handler handlerVar = trimmed.handler;
                Lazy lazy = trimmed.playPauseButton;
                Runnable runnable = trimmed.progressRunnable;
                // Pausing removes the pending progress runnable so progress stops advancing while
                // the video is still.
                if (!isPaused) {
                    trimmed.getVideoView().pause();
                    trimmed.isPaused = true;
                    ((ImageView) lazy.getValue()).setImageResource(R.drawable.music_play_img);
                    handlerVar.removeCallbacks(runnable);
                    return;
                }
                trimmed.getVideoView().start();
                trimmed.isPaused = false;
                ((ImageView) lazy.getValue()).setImageResource(R.drawable.music_pause_img);
                // Posting with zero delay restarts the progress loop as soon as playback resumes.
                handlerVar.postDelayed(runnable, 0);
                return;
        }
    }
}
