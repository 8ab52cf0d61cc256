package callbacks;

import android.content.Intent;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.SettingActivity;

import common.AccessGate;

/**
 * Share row of the settings screen: shares the app's Play Store link through the chooser.
 */
public final class ShareAppListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ShareAppListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (AccessGate.canClick()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT",
                    "Check out the App at: https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            intent.setType("text/plain");
            activity.startActivity(Intent.createChooser(intent, "Share App"));
        }
    }
}
