/*
 * Opens SettingActivity from the video list on click. The intent is built with the list's
 * baseActivity as its context, while the list activity itself calls startActivity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.SettingActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final VideoListActivity activity;

    public SettingsClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.baseActivity, SettingActivity.class));
    }
}
