/*
 * Click handler that asks MusicPlayerManager to play the next item, using the sheet view's
 * context. It does not track play or pause state itself.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class PlaybackToggleClickListener implements View.OnClickListener {
    public final BottomSheetBehaviourView sheetView;

    public PlaybackToggleClickListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View it) {
        int noState = BottomSheetBehaviourView.NO_STATE;
        BottomSheetBehaviourView sheet = sheetView;
        Context context = sheet.getContext();
        MusicPlayerManager.playNext(context);
    }
}
