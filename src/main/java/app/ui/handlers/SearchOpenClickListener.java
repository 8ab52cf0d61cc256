/*
 * Opens the search screen and hands it the video list through the static
 * SearchVideoActivity.videoList, because the intent carries no extras.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SearchVideoActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import app.video.popup.VideoUtilsKt;

import java.util.ArrayList;

public final class SearchOpenClickListener implements View.OnClickListener {

    public final VideoListActivity activity;

    public SearchOpenClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<VideoModel> videos = VideoUtilsKt.videos;
        SearchVideoActivity.videoList = videos;
        // This overwrites the unfiltered list set on the previous line before the activity starts,
        // so the search screen gets only what filterExisting returns.
        SearchVideoActivity.videoList = VideoUtilsKt.filterExisting(videos);
        this.activity.startActivity(new Intent(this.activity, SearchVideoActivity.class));
    }
}
