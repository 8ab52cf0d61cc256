/*
 * Toggles shuffle playback and then syncs the player's shuffle and repeat icons with the resulting
 * MusicPlayerManager.repeatMode.
 */
package app.listeners2;

import android.view.View;
import android.widget.ImageView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Enum.MusicRepeatMode;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

public final class RepeatModeClickListener implements View.OnClickListener {
    public final MusicPlayerActivity playerActivity;

    public RepeatModeClickListener(MusicPlayerActivity musicPlayerActivity) {
        this.playerActivity = musicPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        MusicPlayerActivity activity = this.playerActivity;
        MusicRepeatMode shuffle = MusicRepeatMode.Shuffle;
        // Shuffle goes to None, and any other mode goes to Shuffle. For example, Repeat becomes
        // Shuffle, not None.
        if (MusicPlayerManager.repeatMode == shuffle) {
            MusicPlayerManager.setRepeatMode(MusicRepeatMode.None);
        } else {
            MusicPlayerManager.setRepeatMode(shuffle);
        }
        // repeatMode is read after setRepeatMode, so the icon reflects the new mode.
        activity.getExpandShuffleImage().setSelected(MusicPlayerManager.repeatMode == shuffle);
        activity.getExpandRepeatImage().setImageResource(R.drawable.music_repeat_img);
        ImageView repeatButton = activity.getExpandRepeatImage();
        MusicRepeatMode mode = MusicPlayerManager.repeatMode;
        // The repeat icon is selected only for Repeat or RepeatList.
        repeatButton.setSelected(mode == MusicRepeatMode.Repeat || mode == MusicRepeatMode.RepeatList);
    }
}
