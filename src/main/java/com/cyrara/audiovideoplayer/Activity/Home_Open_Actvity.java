/*
 * Hosts the home screen, with music and video entry images, a side drawer of share, rate, privacy
 * and more-apps cards, and a native ad slot. Each player button first asks FileScanner for storage
 * permission under its own request code. If permission is already granted, the player opens right
 * away; otherwise onRequestPermissionsResult picks up the same path once the user answers. Every
 * player launch and the more-apps screen go through GPrMusleAs.showInPrMusvte, which receives an
 * action or callback that does the actual start. historyPrefs is assigned in onCreate, so
 * checkStorageAndOpenPlayer must not run before it.
 */
package com.cyrara.audiovideoplayer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.musicss.AppDetail;
import com.cyrara.audiovideoplayer.musicss.DMusUmnlication;
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs;
import com.cyrara.audiovideoplayer.musicss.MoreActivity;
import com.cyrara.audiovideoplayer.musicss.NatiPrMusvdlsAll;

import media.player.app.listeners.SafeClickListener;
import media.player.app.tasks.OpenEightDPlayerAction;
import media.player.app.tasks.OpenMusicPlayerAction;
import media.player.app.tasks.OpenVideoPlayerAction;
import media.player.app.utils.FileScanner;

public class Home_Open_Actvity extends AppCompatActivity {
    public DrawerLayout drawerLayout;
    public SharedPreferences historyPrefs;
    public ImageView homeMusicImage;
    public ImageView homeVideoImage;
    public ImageView menuButton;

    public ConstraintLayout moreAppsCard;
    public ConstraintLayout privacyCard;
    public ConstraintLayout rateCard;
    public ConstraintLayout shareCard;
    /**
     * The two request codes differ so that onRequestPermissionsResult can tell which button asked
     * and resume that flow: 3910 resumes the music path and 6010 resumes the video path.
     */
    public int storagePermissionRequestCode = 3910;
    public int videoPermissionRequestCode = 6010;

    /**
     * Returns without doing anything when FileScanner reports no permission yet, and the
     * permission callback calls it again later. If the "EightDPlayerON" flag in the "history"
     * prefs is true, the 8D player action is used. Otherwise two stored values are reset ("P" in
     * "jems" to false, and "set_viewpager_item" to 0) before the music player action is handed to
     * GPrMusleAs.
     */
    public final void checkStorageAndOpenPlayer() {
        if (FileScanner.checkStoragePermission(this, this.storagePermissionRequestCode)) {
            if (this.historyPrefs.getBoolean("EightDPlayerON", false)) {
                GPrMusleAs.getInstance().showInPrMusvte(this, new OpenEightDPlayerAction(this));
                return;
            }
            getSharedPreferences("jems", 0).edit().putBoolean("P", false).apply();
            getSharedPreferences("mySharedPreference", 0).edit().putInt("set_viewpager_item", 0).apply();
            GPrMusleAs.getInstance().showInPrMusvte(this, new OpenMusicPlayerAction(this));
        }
    }

    /**
     * Static entry point that the music image's click listener uses to reach
     * checkStorageAndOpenPlayer.
     */
    public static void launchMusicPlayer(Home_Open_Actvity activity) {
        activity.checkStorageAndOpenPlayer();
    }

    /**
     * Converts a view's position on screen plus its size into a Rect. For example, a view at (100,
     * 200) that is 50 wide and 30 tall gives left 100, top 200, right 150 and bottom 230. A null
     * view, or a NullPointerException during the lookup, yields null.
     */
    public static Rect getViewScreenRect(View view) {
        if (view == null) {
            return null;
        }
        Rect rect = null;
        try {
            int[] locationOnScreen = new int[2];
            view.getLocationOnScreen(locationOnScreen);
            Rect rect2 = new Rect();
            rect2.left = locationOnScreen[0];
            rect2.top = locationOnScreen[1];
            rect2.right = locationOnScreen[0] + view.getWidth();
            rect2.bottom = locationOnScreen[1] + view.getHeight();
            return rect2;
        } catch (NullPointerException unused) {
            return rect;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        DMusUmnlication instance = DMusUmnlication.getInstance();
        // The exit prompt opens in two cases: when the screen number from DMusUmnlication is
        // exactly "0", or when it cannot be read because the detail or the number is null or
        // empty. Any other non-empty value, such as "1", finishes this activity directly. When the
        // prompt is started, this activity stays open underneath it.
        if (instance.getAPrMusvdltail() == null || instance.getAPrMusvdltail().getAppscreennumber() == null || TextUtils.isEmpty(instance.getAPrMusvdltail().getAppscreennumber()) || !instance.getAPrMusvdltail().getAppscreennumber().equals("0")) {
            if (instance.getAPrMusvdltail() == null || instance.getAPrMusvdltail().getAppscreennumber() == null || TextUtils.isEmpty(instance.getAPrMusvdltail().getAppscreennumber())) {
                intent = new Intent(this, Apps_Close_Open_Activity.class);
            } else {
                finish();
                return;
            }
        } else {
            intent = new Intent(this, Apps_Close_Open_Activity.class);
        }
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home_open_actvity);
        this.homeMusicImage = (ImageView) findViewById(R.id.home_music_p_img);
        this.homeVideoImage = (ImageView) findViewById(R.id.home_video_p_img);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.shareCard = (ConstraintLayout) findViewById(R.id.cvShare);
        this.rateCard = (ConstraintLayout) findViewById(R.id.cvRate);
        this.privacyCard = (ConstraintLayout) findViewById(R.id.cvPp);
        this.moreAppsCard = (ConstraintLayout) findViewById(R.id.cvMoreApp);
        this.menuButton = (ImageView) findViewById(R.id.btMenu);
        this.historyPrefs = getSharedPreferences("history", 0);
        this.historyPrefs.edit();
        // MoreActivity is started inside the callback, so the screen opens only when GPrMusleAs
        // invokes aPrMusvl on that callback.
        this.moreAppsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GPrMusleAs.getInstance().showInPrMusvte(Home_Open_Actvity.this, new GPrMusleAs.pMusUmnInterface() {
                    @Override
                    public void aPrMusvl() {
                        Home_Open_Actvity.this.startActivity(new Intent(Home_Open_Actvity.this, MoreActivity.class));
                    }
                });
            }
        });
        NatiPrMusvdlsAll.getInstance().natiPrMusvdlShowAll((FrameLayout) findViewById(R.id.admobNativeLarge), this, (CardView) findViewById(R.id.c));
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drawer on the start side
                Home_Open_Actvity.this.drawerLayout.openDrawer(Gravity.START);
            }
        });
        // Sends a plain-text message containing a store listing link built from this app's own
        // package name, shown through a chooser titled "Share App".
        this.shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName = Home_Open_Actvity.this.getPackageName();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName);
                intent.setType("text/plain");
                Home_Open_Actvity.this.startActivity(Intent.createChooser(intent, "Share App"));
            }
        });
        // Opens the store listing URL with ACTION_VIEW. If no app can handle it, a short toast
        // appears; toast length 0 is Toast.LENGTH_SHORT. Any other exception is caught and ignored
        // without feedback.
        this.rateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String str = "https://play.google.com/store/apps/details?id=" + Home_Open_Actvity.this.getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    Home_Open_Actvity.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(Home_Open_Actvity.this, " unable to find market app", 0).show();
                } catch (Exception unused2) {
                }
            }
        });
        // Reads the privacy URL from the shared app detail. A null detail or an empty URL string
        // shows a toast instead of navigating.
        this.privacyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDetail aPrMusvdltail = DMusUmnlication.getInstance().getAPrMusvdltail();
                if (aPrMusvdltail == null || aPrMusvdltail.getPrivacy().equals("")) {
                    Toast.makeText(Home_Open_Actvity.this, "Url not found...", 0).show();
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(aPrMusvdltail.getPrivacy()));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the browser starts in its own
                // task.
                intent.addFlags(268435456);
                try {
                    Home_Open_Actvity.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(Home_Open_Actvity.this, "Unable to open chrome", 0).show();
                }
            }

        });

        this.homeMusicImage.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Home_Open_Actvity.launchMusicPlayer(Home_Open_Actvity.this);
            }
        });
        // Uses the video request code, so a permission dialog raised from here is resumed by the
        // video branch of onRequestPermissionsResult. When permission is already granted, the
        // Video_Player_Open_Activity intent is wrapped in OpenVideoPlayerAction and started
        // through GPrMusleAs.
        this.homeVideoImage.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (FileScanner.checkStoragePermission(Home_Open_Actvity.this, Home_Open_Actvity.this.videoPermissionRequestCode)) {
                    Intent intent = new Intent(Home_Open_Actvity.this, Video_Player_Open_Activity.class);
                    GPrMusleAs.getInstance().showInPrMusvte(Home_Open_Actvity.this, new OpenVideoPlayerAction(Home_Open_Actvity.this, intent));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ignores grantResults and instead checks both READ and WRITE external storage directly; 0 is
     * PERMISSION_GRANTED. Only when both are granted does it resume the flow that matches the
     * request code. If either is missing for one of the two known codes, it falls through to
     * FileScanner.onStoragePermissionDenied. Any other request code returns with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.videoPermissionRequestCode) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                Intent intent = new Intent(this, Video_Player_Open_Activity.class);
                GPrMusleAs.getInstance().showInPrMusvte(this, new OpenVideoPlayerAction(this, intent));
                return;
            }
        } else if (requestCode != this.storagePermissionRequestCode) {
            return;
        } else {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                checkStorageAndOpenPlayer();
                return;
            }
        }
        FileScanner.onStoragePermissionDenied(this);
    }
}
