/*
 * Click handler that finishes the search activity it was built with; it ignores the clicked view
 * and keeps no other state.
 */
package app.ui.handlers;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SearchVideoActivity;

public final class CloseSearchClickListener implements View.OnClickListener {

    public final SearchVideoActivity activity;

    public CloseSearchClickListener(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
