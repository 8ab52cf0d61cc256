package app.dormetix;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.ExitActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

/**
 * kind 0 is ExitActivity's No: it closes the exit screen and returns to the one below. Any other
 * kind is the collapsed player's previous button of a BottomSheetBehaviourView.
 */
public final class ExitNoListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ExitNoListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ExitActivity activity = (ExitActivity) target;
                activity.finish();
                return;
            }
            default: {
                View sheet = (View) target;
                MusicPlayerManager.INSTANCE.playPrevious(sheet.getContext());
            }
        }
    }
}
