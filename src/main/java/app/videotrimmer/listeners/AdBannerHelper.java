/*
 * Shows a Google Mobile Ads AdView inside a host FrameLayout and switches that frame and a
 * surrounding RelativeLayout between visible and gone. loadBanner reads an ad unit id from a JSON
 * string stored in the "ADPref" preferences and sizes the AdView through getAdSize. It then
 * installs a listener whose two callbacks either swap the AdView into the frame or hide both
 * layouts. getAdSize takes the width from the display in dp and picks a height that is capped by
 * the screen height.
 */
package app.videotrimmer.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.ed0;
import com.google.android.gms.internal.ads.j02;
import com.google.android.gms.internal.ads.r30;
import com.google.gson.Gson;
import com.cyrara.audiovideoplayer.Model.Adsdetails;
import com.cyrara.audiovideoplayer.R;

public final class AdBannerHelper {

    /**
     * Both layouts end up gone when the stored details are missing or unparsable or the id is
     * blank. When either ed0 check fails, only the RelativeLayout is hidden. Any exception is
     * swallowed, so the layouts stay as they were set up to that point.
     */
    public static void loadBanner(final Activity activity, FrameLayout frameLayout, RelativeLayout relativeLayout) {
        try {
            if (ed0.c(activity)) {

                frameLayout.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);

                SharedPreferences sharedPref = activity.getSharedPreferences("ADPref", 0);
                sharedPref.edit();
                if (ed0.d(activity)) {
                    Adsdetails adsdetails;
                    try {
                        // A missing key yields the empty string, which Gson turns into null. A
                        // malformed string throws and is caught below. Either way the code falls
                        // to the branch that hides both layouts.
                        adsdetails = new Gson().fromJson(sharedPref.getString("AdsDetails", ""), Adsdetails.class);
                    } catch (Exception e) {
                        adsdetails = null;
                    }

                    boolean admobbanner = adsdetails != null && adsdetails.getAdmobbanner() != null && !TextUtils.isEmpty(adsdetails.getAdmobbanner());
                    if (admobbanner) {
                        AdView adView = new AdView(activity);

                        // The loading_banner layout is added first as a placeholder and stays in
                        // the frame until one of the callbacks below clears it.
                        frameLayout.addView(activity.getLayoutInflater().inflate(R.layout.loading_banner, null, false));

                        adView.setAdUnitId(adsdetails.getAdmobbanner());
                        adView.setAdSize(getAdSize(activity));
                        adView.a(new o6.e_2(new o6.e_2.a_2()));

                        adView.setAdListener(new o6.b_2() {
                            @Override
                            public final void h() {
                                // Removes the placeholder, but only when the frame has a parent,
                                // then puts the AdView in its place and makes both layouts
                                // visible.
                                if (frameLayout.getParent() != null) {
                                    frameLayout.removeAllViews();
                                }
                                frameLayout.addView(adView);
                                frameLayout.setVisibility(View.VISIBLE);
                                relativeLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public final void e(o6.j_2 error) {
                                // Removes the placeholder and collapses both layouts so that no
                                // empty space is left behind.
                                frameLayout.removeAllViews();
                                frameLayout.setVisibility(View.GONE);
                                relativeLayout.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        frameLayout.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.GONE);
                    }
                } else {
                    relativeLayout.setVisibility(View.GONE);
                }
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Banner loading is best-effort; failures are ignored.
        }
    }

    public static o6.f getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels are divided by density to get dp; for example, 1080 px at density 3.0 gives 360
        // dp.
        int widthDp = (int) (((float) outMetrics.widthPixels) / outMetrics.density);
        o6.f type = o6.f.i;
        j02 adsClient = r30.b;
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity).getResources();
        // -1 marks that no resources or metrics were found; in that case the preset o6.f.q is
        // returned instead of a computed size.
        int screenHeightDp = -1;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null && resources.getConfiguration() != null) {
                screenHeightDp = Math.round(((float) displayMetrics.heightPixels) / displayMetrics.density);
            }
        }
        if (screenHeightDp == -1) {
            type = o6.f.q;
        } else {
            int min = Math.min(90, Math.round(((float) screenHeightDp) * 0.15f));
            int adHeight;
            // Widths above 655 and from 527 to 632 scale linearly, 633 to 655 and 433 to 526 use
            // fixed heights, and 432 or less scales by the last ratio.
            if (widthDp > 655) {
                adHeight = Math.round((((float) widthDp) / 728.0f) * 90.0f);
            } else if (widthDp > 632) {
                adHeight = 81;
            } else if (widthDp > 526) {
                adHeight = Math.round((((float) widthDp) / 468.0f) * 60.0f);
            } else if (widthDp > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round((((float) widthDp) / 320.0f) * 50.0f);
            }
            // On a 400 dp tall screen that is 700 dp wide, the band gives round(700 / 728 * 90) =
            // 87 but the cap is 60, so the size is 700 x 60.
            type = new o6.f(widthDp, Math.max(Math.min(adHeight, min), 50));
        }
        type.d = true;
        return type;
    }
}
