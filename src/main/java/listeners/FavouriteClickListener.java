package listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.ConstantFavorite;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

/**
 * The full player's favourite button: adds or removes the playing song, then reads the state
 * back from the favourite store (as the bottom sheet's toggleFavourite does).
 */
public final class FavouriteClickListener implements View.OnClickListener {
    public final MusicPlayerActivity activity;

    public FavouriteClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MusicModel song = MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex);
        if (activity.getFavouriteLayout().isSelected()) {
            ConstantFavorite.removeFavorite(activity.baseActivity, song);
        } else {
            ConstantFavorite.addFavorite(activity.baseActivity, song);
        }
        activity.getFavouriteLayout().setSelected(ConstantFavorite.isFavorite(song.getAudioPath()));
        activity.getExpandFavoriteView().setText(activity.getFavouriteLayout().isSelected() ? "Unfavorite" : "Favorite");
    }
}
