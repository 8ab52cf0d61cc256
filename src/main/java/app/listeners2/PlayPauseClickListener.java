/*
 * Click handler for the expanded player's play/pause button that picks one of two
 * MusicPlayerManager calls from the selected state of the expanded play/pause image. The image is
 * read from the captured activity, and that activity's baseActivity is passed as context to
 * whichever call runs.
 */
package app.listeners2;

import android.view.View;
import android.widget.ImageView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles play/pause and dispatches the player manager action depending on the current
 * playback state.
 */
public final class PlayPauseClickListener implements View.OnClickListener {

    public final MusicPlayerActivity activity;

    public PlayPauseClickListener(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MusicPlayerActivity musicPlayerActivity = MusicPlayerActivity.instance;
        MusicPlayerActivity musicPlayerActivity2 = this.activity;
        Intrinsics.checkNotNullParameter(musicPlayerActivity2, "this$0");
        Object value = musicPlayerActivity2.getExpandPlayPauseImage();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivExpendPlayPause>(...)");
        // Selected image leads to togglePlayPause; an unselected image leads to play. The listener
        // only reads the selected flag and never flips it itself.
        if (((ImageView) value).isSelected()) {
            BaseActivity baseActivity = musicPlayerActivity2.baseActivity;
            Intrinsics.checkNotNullExpressionValue(baseActivity, "context");
            MusicPlayerManager.togglePlayPause(baseActivity);
        } else {
            BaseActivity baseActivity3 = musicPlayerActivity2.baseActivity;
            Intrinsics.checkNotNullExpressionValue(baseActivity3, "context");
            MusicPlayerManager.play(baseActivity3);
        }
    }
}
