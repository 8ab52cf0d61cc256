package app.listeners2;

import android.view.View;
import android.widget.ImageView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import pd.g_2;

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
        g_2.f("this$0", musicPlayerActivity2);
        Object value = musicPlayerActivity2.expandPlayPauseImage.getValue();
        g_2.e("<get-ivExpendPlayPause>(...)", value);
        // The image's selected state picks the command. Selected goes through togglePlayPause, and
        // unselected calls play.
        if (((ImageView) value).isSelected()) {
            boolean active = MusicPlayerManager.isActive;
            BaseActivity baseActivity = musicPlayerActivity2.baseActivity;
            g_2.e("context", baseActivity);
            // Both branches pass the activity's baseActivity as context.
            MusicPlayerManager.togglePlayPause(baseActivity);
        } else {
            boolean active = MusicPlayerManager.isActive;
            BaseActivity baseActivity3 = musicPlayerActivity2.baseActivity;
            g_2.e("context", baseActivity3);
            MusicPlayerManager.play(baseActivity3);
        }
    }
}
