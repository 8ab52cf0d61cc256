/*
 * Opens the privacy-policy page from the settings screen. After a one-second tap debounce and an
 * ed0.b check, it reads the ad settings stored as JSON in shared preferences. It takes the privacy
 * URL from them and starts a VIEW intent, aimed first at Chrome and then at any handler. Every
 * failure path ends in an "Unable to open" toast.
 */
package app.dormetix;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.ed0;
import com.google.gson.Gson;
import com.cyrara.audiovideoplayer.Activity.SettingActivity;
import com.cyrara.audiovideoplayer.Model.Adsdetails;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyListener implements View.OnClickListener {

    public final SettingActivity activity;

    public PrivacyPolicyListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity instance = SettingActivity.instance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        long currentTimeMillis = System.currentTimeMillis();
        // ignore repeated taps within one second
        if (currentTimeMillis - activity.lastClickTime >= 1000) {
            activity.lastClickTime = currentTimeMillis;
            try {
                if (ed0.b(activity)) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("ADPref", 0);
                    sharedPreferences.edit();

                    Adsdetails playerAd = null;
                    // A parse failure leaves playerAd null; the null check below then throws, and
                    // the outer catch turns that into the toast.
                    try {
                        playerAd = new Gson().fromJson(sharedPreferences.getString("AdsDetails", ""), Adsdetails.class);
                    } catch (Exception e) {
                        //ignored
                    }

                    Intrinsics.checkNotNullExpressionValue(playerAd, "PlayerPref(\n            \u2026               ).playerAd");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(playerAd.getPrivacy()));
                    intent.addFlags(268435456);
                    // Chrome is tried first; if it cannot be started, the package is cleared so
                    // the system picks any app able to view the URL.
                    intent.setPackage("com.android.chrome");
                    try {
                        activity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        intent.setPackage(null);
                        activity.startActivity(intent);
                        return;
                    }
                }
                Toast.makeText(activity, "Unable to open", Toast.LENGTH_SHORT).show();
            } catch (Exception unused2) {
                unused2.printStackTrace();
                Toast.makeText(activity, "Unable to open", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
