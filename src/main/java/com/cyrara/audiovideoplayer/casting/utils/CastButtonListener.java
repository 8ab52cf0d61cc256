/*
 * Handles taps on the device dialog's cast button. When CastManager's session is connected, it
 * opens CastingActivity and dismisses the dialog; otherwise the tap does nothing.
 */
package com.cyrara.audiovideoplayer.casting.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoPlayerActivity;

public final class CastButtonListener implements View.OnClickListener {

    final Context context;

    public CastButtonListener(VideoPlayerActivity activity) {
        this.context = activity;
    }


    @Override
    public final void onClick(View view) {
        // This reads CastManager.mCastSession directly, so a session object must already exist
        // when the button is pressed.
        if (CastManager.mCastSession.isConnected()) {
            Intent intent = new Intent(context, CastingActivity.class);
            context.startActivity(intent);
            CastDialog.alert_text.dismiss();
        }
    }

}
