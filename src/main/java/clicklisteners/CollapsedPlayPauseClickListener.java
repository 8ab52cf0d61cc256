/*
 * Dispatches a tap by type. Type 1 hands target, as a BottomSheetBehaviourView, to that class's
 * static playback toggle; other types are ignored.
 */
package clicklisteners;

import android.view.View;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

/**
 * Case 1: the mini player's play/pause button.
 */
public final class CollapsedPlayPauseClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CollapsedPlayPauseClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                // A target of any other class makes this cast throw ClassCastException.
                BottomSheetBehaviourView.togglePlaybackFromCollapsed((BottomSheetBehaviourView) target);
                return;
        }
    }
}
