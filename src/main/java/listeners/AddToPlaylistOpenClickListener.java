package listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Enum.BottomSheetView;

/**
 * Case 0: the full player's add-to-playlist tab opens its panel, or closes it when it is already open.
 */
public final class AddToPlaylistOpenClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public AddToPlaylistOpenClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                activity.togglePanel(BottomSheetView.AddToPlaylist);
                // The playlists are reloaded on open and on close.
                activity.setupAddToPlaylist();
                return;
            }
        }
    }
}
