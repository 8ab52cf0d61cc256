package listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.listeners2.PlayerDeferredTask;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Enum.BottomSheetView;

/**
 * Case 0: the full player's sleep-timer tab opens its panel, or closes it when it is already open.
 * Another open panel is slid out first, and the new one follows 300 ms later so the two
 * animations do not overlap (as the bottom sheet's tabs do).
 */
public final class SleepTimerOpenClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SleepTimerOpenClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                int delay = 0;
                if (activity.bottomSheetView != BottomSheetView.SleepTimer) {
                    if (activity.bottomSheetView != BottomSheetView.None) {
                        activity.showBottomSheet(activity.bottomSheetView);
                        delay = 300;
                    }
                    activity.getAddToPlaylistLayout().setSelected(false);
                    activity.getEqualizerLayout().setSelected(false);
                    activity.getSleepTimerLayout().setSelected(true);
                    activity.bottomSheetView = BottomSheetView.SleepTimer;
                } else {
                    activity.bottomSheetView = BottomSheetView.None;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new PlayerDeferredTask(activity), delay);
                return;
            }
        }
    }
}
