package callbacks;

import android.view.View;

import app.listeners2.ShareAppOrSortClickListener;

import com.cyrara.audiovideoplayer.Activity.SettingActivity;

/**
 * Share row of the settings screen: shares the app's Play Store link through the chooser, as the
 * start screen's share (ShareAppOrSortClickListener kind 0) does.
 */
public final class ShareAppListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ShareAppListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new ShareAppOrSortClickListener(0, activity).onClick(view);
    }
}
