/*
 * Closes the held SearchMusicActivity by calling finish(), which returns to the screen beneath it
 * in the back stack.
 */
package app.listeners2;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SearchMusicActivity;

public final class SearchCloseClickListener implements View.OnClickListener {
    public final SearchMusicActivity activity;

    public SearchCloseClickListener(SearchMusicActivity searchMusicActivity) {
        this.activity = searchMusicActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
