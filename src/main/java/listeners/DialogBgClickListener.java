package listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Enum.BottomSheetView;

/**
 * A tap on the full player's dimmed background closes the open panel.
 */
public final class DialogBgClickListener implements View.OnClickListener {
    public final MusicPlayerActivity activity;

    public DialogBgClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.bottomSheetView = BottomSheetView.None;
        activity.toggleBottomSheet();
    }
}
