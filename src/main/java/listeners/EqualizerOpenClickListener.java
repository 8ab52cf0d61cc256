package listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Enum.BottomSheetView;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.EqualizerController;

/**
 * Case 0: the full player's equalizer tab opens its panel, or closes it when it is already open.
 */
public final class EqualizerOpenClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public EqualizerOpenClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                // A new controller binds the panel to the current player on every tap.
                new EqualizerController(activity.baseActivity, activity.getEqualizerRelativeLayout());
                activity.togglePanel(BottomSheetView.Equalizer);
                return;
            }
        }
    }
}
