/*
 * Routes a click to the trimmed-video activity's onBackPressed, giving that view the same handling
 * as a back press.
 */
package app.ui.handlers;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.TrimmedVideoViewActivity;

public final class BackClickListener implements View.OnClickListener {

    public final TrimmedVideoViewActivity activity;

    public BackClickListener(TrimmedVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
