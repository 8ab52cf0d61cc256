package listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Enum.BottomSheetView;

/**
 * Case 0: the full player's sleep-timer tab opens its panel, or closes it when it is already open.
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
                activity.togglePanel(BottomSheetView.SleepTimer);
                return;
            }
        }
    }
}
