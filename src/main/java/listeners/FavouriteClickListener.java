package listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

/**
 * The full player's favourite button: adds or removes the playing song, then reads the state
 * back from the favourite store, through the bottom sheet's toggleFavourite.
 */
public final class FavouriteClickListener implements View.OnClickListener {
    public final MusicPlayerActivity activity;

    public FavouriteClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetBehaviourView.toggleFavourite(activity.baseActivity, activity.getFavouriteLayout(),
                activity.getExpandFavoriteView());
    }
}
