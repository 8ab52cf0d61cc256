/*
 * Shows a yes/no exit prompt. The yes button calls finishAffinity, which closes this screen and
 * every activity below it in the same task. The no button and the back key only finish this
 * screen, which returns the user to the screen that opened it.
 */
package com.cyrara.audiovideoplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrara.audiovideoplayer.R;

import media.player.app.listeners.SafeClickListener;

public class Apps_Close_Open_Activity extends AppCompatActivity {
    public TextView btnNo;
    public TextView btnYes;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_apps_close_open);
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the display stays awake
        // while the prompt is showing.
        getWindow().addFlags(128);
        this.btnNo = (TextView) findViewById(R.id.btn_no);
        this.btnYes = (TextView) findViewById(R.id.btn_yes);
        this.btnYes.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Apps_Close_Open_Activity.this.finishAffinity();
            }
        });
        this.btnNo.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Apps_Close_Open_Activity.this.finish();
            }
        });
    }
}
