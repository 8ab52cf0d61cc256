/*
 * Start screen with four image buttons. Start opens Home_Open_Actvity once the GPrMusleAs callback
 * runs, rate opens the app's Play Store page, share sends a text link through a chooser with a
 * two-second cooldown, and privacy opens a link taken from DMusUmnlication's app detail. A back
 * press starts Apps_Close_Open_Activity. During creation, the layout's frame and card view are
 * handed to NatiPrMusvdlsAll.
 */
package com.cyrara.audiovideoplayer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.media.base.click.DebounceClickListener;
import c.b.k.g_2;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.musicss.AppDetail;
import com.cyrara.audiovideoplayer.musicss.DMusUmnlication;
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs;
import com.cyrara.audiovideoplayer.musicss.NatiPrMusvdlsAll;

public class Start_Open_Activity extends g_2 {

    public ImageView startImage, rateImage, shareImage, privacyImage;

    /**
     * Both fields start at 0, so the first share click always passes the cooldown check, and only
     * a completed share sets the interval to 2000 ms.
     */
    public long lastShareTime;
    public long shareInterval;

    @Override
    public void onBackPressed() {
      // super is not called, so back opens Apps_Close_Open_Activity on top instead of finishing
      // this screen.
      startActivity(new Intent(Start_Open_Activity.this, Apps_Close_Open_Activity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_open);

        startImage = (ImageView) findViewById(R.id.start_start_img);
        rateImage = (ImageView) findViewById(R.id.start_rateus_img);
        shareImage = (ImageView) findViewById(R.id.start_share_img);
        privacyImage = (ImageView) findViewById(R.id.start_pp_img);

        FrameLayout frameLayout123 = findViewById(R.id.admobNativeLarge);
        CardView cardView123 = findViewById(R.id.c);

        NatiPrMusvdlsAll.getInstance().natiPrMusvdlShowAll(frameLayout123,Start_Open_Activity.this,cardView123);

        startImage.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onDebounceClick(View view) {

                // Home_Open_Actvity is started only from the aPrMusvl callback, not directly by
                // the click.
                GPrMusleAs.getInstance().showInPrMusvte(Start_Open_Activity.this, new GPrMusleAs.pMusUmnInterface() {
                    @Override
                    public void aPrMusvl() {
                        Intent intent = new Intent(Start_Open_Activity.this, Home_Open_Actvity.class);
                        startActivity(intent);
                    }
                });

            }
        });

        rateImage.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onDebounceClick(View view) {
                // Any exception from starting the view intent, such as no app handling the URL, is
                // caught and ignored so the click does nothing instead of crashing.
                try {
                    String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });


        shareImage.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onDebounceClick(View view) {
                long currentTime = System.currentTimeMillis();
                // For example, a share at time t sets lastShareTime to t, and a click at t + 1500
                // gives 1500 < 2000, so it is ignored, while a click at t + 2000 proceeds.
                if (currentTime - lastShareTime < shareInterval) {
                    // Click too soon, ignore it
                    return;
                }

                // Click is not too soon, proceed with sharing logic
                String appPackageName = getPackageName();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The link is built from this app's own package name, so it points to its store
                // listing.
                String shareBody = "Check out the App at: https://play.google.com/store/apps/details?id=" + appPackageName;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.setType("text/plain");

                // Use createChooser to ensure the chooser dialog is shown
                startActivity(Intent.createChooser(shareIntent, "Share App"));

                // Update the last share time
                lastShareTime = System.currentTimeMillis();
                shareInterval = 2000L;  // 2000ms = 2 seconds
            }
        });

        privacyImage.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onDebounceClick(View view) {
                // The privacy link comes from the app detail held by the DMusUmnlication
                // singleton. When that detail is null or its privacy string is empty, a toast is
                // shown instead.
                AppDetail appDetail = DMusUmnlication.getInstance().getAPrMusvdltail();
                String privacyUrl = "Url not found...";

                if (appDetail != null && !appDetail.getPrivacy().equals("")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appDetail.getPrivacy()));
                    // NEW_TASK is added to the browser intent. A missing handler is reported by a
                    // toast rather than thrown.
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Start_Open_Activity.this, "Unable to open chrome", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Start_Open_Activity.this, privacyUrl, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
