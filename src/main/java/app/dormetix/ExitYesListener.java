package app.dormetix;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.ExitActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

/**
 * kind 0 is ExitActivity's Yes: it closes the app (every activity of the task). Any other kind is
 * the collapsed player's next button of a BottomSheetBehaviourView.
 */
public final class ExitYesListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ExitYesListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ExitActivity activity = (ExitActivity) target;
                activity.finishAffinity();
                return;
            }
            default: {
                View sheet = (View) target;
                MusicPlayerManager.INSTANCE.playNext(sheet.getContext());
            }
        }
    }
}
