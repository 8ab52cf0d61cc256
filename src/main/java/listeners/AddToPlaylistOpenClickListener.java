package listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.listeners2.PlayerDeferredTask;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Enum.BottomSheetView;

/**
 * Case 0: the full player's add-to-playlist tab opens its panel, or closes it when it is already open.
 * Another open panel is slid out first, and the new one follows 300 ms later so the two
 * animations do not overlap (as the bottom sheet's tabs do).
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
                int delay = 0;
                if (activity.bottomSheetView != BottomSheetView.AddToPlaylist) {
                    if (activity.bottomSheetView != BottomSheetView.None) {
                        activity.showBottomSheet(activity.bottomSheetView);
                        delay = 300;
                    }
                    activity.getAddToPlaylistLayout().setSelected(true);
                    activity.getEqualizerLayout().setSelected(false);
                    activity.getSleepTimerLayout().setSelected(false);
                    activity.bottomSheetView = BottomSheetView.AddToPlaylist;
                } else {
                    activity.bottomSheetView = BottomSheetView.None;
                }
                // The playlists are reloaded on open and on close.
                activity.setupAddToPlaylist();
                new Handler(Looper.getMainLooper()).postDelayed(new PlayerDeferredTask(activity), delay);
                return;
            }
        }
    }
}
