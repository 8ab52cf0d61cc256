/*
 * Handles clicks chosen by kind. Kind 0 opens the privacy page URL read from stored ad details in
 * a browser. Any other kind switches the shared AllVideoFragment from grid layout to list layout.
 * The icon selection flags are static, so they reflect one layout state across fragment instances.
 */
package app.listeners2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.ed0;
import com.google.gson.Gson;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.StartActivity;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;
import com.cyrara.audiovideoplayer.Model.Adsdetails;

import common.AccessGate;

public final class PrivacyOrToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PrivacyOrToggleClickListener(int arg1, Object arg2) {
        this.kind = arg1;
        this.target = arg2;
    }

    @Override
    public final void onClick(View view) {
        int v = this.kind;
        Object obj = this.target;
        switch(v) {
            case 0: {
                StartActivity activity = (StartActivity) obj;
                // When AccessGate.canClick() returns false, nothing happens, not even the error
                // toast.
                if (AccessGate.canClick()) {
                    if (ed0.b(activity)) {
                        try {
                            if (ed0.b(activity)) {
                                // Reads the private preferences file "ADPref"; mode 0 is
                                // Context.MODE_PRIVATE.
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("ADPref", 0);
                                sharedPreferences.edit();
                                Adsdetails adsdetails = null;
                                try {
                                    // A missing key yields "", which Gson parses to null. A parse
                                    // exception is swallowed and leaves adsdetails null too.
                                    adsdetails = new Gson()
                                            .fromJson(sharedPreferences.getString("AdsDetails", ""), Adsdetails.class);
                                } catch (Exception e) {}
                                // Any exception from building or starting the intent, including
                                // one caused by a null adsdetails, reaches the outer catch. That
                                // catch prints it and falls through to the "Unable to open" toast.
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse(adsdetails.getPrivacy()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // prefer Chrome, fall back to any browser
                                intent.setPackage("com.android.chrome");
                                try {
                                    activity.startActivity(intent);
                                    return;
                                } catch (ActivityNotFoundException e) {
                                    // Clearing the package lets the system resolve any app that
                                    // handles VIEW for the URI. If that also fails, the outer
                                    // catch takes over.
                                    intent.setPackage(null);
                                    activity.startActivity(intent);
                                    return;
                                }
                            }
                            // Reached when the second ed0.b check returns false, which returns
                            // without a toast.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Shown when ed0.b returns false at the first check, or after an exception was
                    // caught.
                    Toast.makeText(activity, "Unable to open", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
        AllVideoFragment fragment = (AllVideoFragment) obj;
        // Acts only when grid is selected, so a second click while already in list layout does
        // nothing.
        if (AllVideoFragment.gridViewIcon.isSelected()) {
            AllVideoFragment.listViewIcon.setSelected(true);
            AllVideoFragment.gridViewIcon.setSelected(false);
            // The icon flags are flipped before setupList runs, so it sees list as the selected
            // layout.
            fragment.setupList();
        }
    }
}
