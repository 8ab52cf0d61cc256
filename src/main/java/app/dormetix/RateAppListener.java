/*
 * Opens this app's Play Store details page in whatever app handles a VIEW intent for the store
 * address.
 */
package app.dormetix;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.cyrara.audiovideoplayer.Activity.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RateAppListener implements View.OnClickListener {
    public final SettingActivity activity;

    public RateAppListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity instance = SettingActivity.instance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            // The URL is the store details address with the package name appended as the id
            // parameter.
            String str = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            Intent intent1 = new Intent("android.intent.action.VIEW");
            intent1.setData(Uri.parse(str));
            activity.startActivity(intent1);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(activity, " unable to find market app", Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
            //ignored
        }
    }
}
