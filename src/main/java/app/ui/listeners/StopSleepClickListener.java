/*
 * Click handler that opens PlaylistManager's create-playlist dialog for the track at
 * MusicPlayerManager.currentIndex. It then clears the sheet's bottomSheetView selection and
 * animates the sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.Enum.BottomSheetView;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class StopSleepClickListener implements View.OnClickListener {
    public final BottomSheetBehaviourView sheetView;

    public StopSleepClickListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View it) {
        int noState = BottomSheetBehaviourView.NO_STATE;
        BottomSheetBehaviourView sheet = sheetView;
        PlaylistManager.showCreatePlaylistDialog(
                sheet.getContext(),
                MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex),
                false, true);
        // Reset before animateSheetVisibility runs, so anything that call reads from
        // bottomSheetView sees None.
        sheet.bottomSheetView = BottomSheetView.None;
        sheet.animateSheetVisibility();
    }
}
