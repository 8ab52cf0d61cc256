/*
 * Click handler for a confirm dialog that empties the recently played list. It swaps
 * ConstantRecentPlayed.recentPlayed for a new empty list, persists it through saveRecentPlayed,
 * replaces any earlier toast with a confirmation, and dismisses the dialog.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.util.ArrayList;

import common.ToastHolder;

public final class ClearRecentListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public ClearRecentListener(BaseActivity baseActivity, Dialog dialog) {
        this.context = baseActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A new list is assigned rather than clearing the old one in place, so any code still
        // holding the old list reference keeps its items.
        ConstantRecentPlayed.recentPlayed = new ArrayList<>();
        ConstantRecentPlayed.saveRecentPlayed(this.context);
        // Cancel the previous toast before showing a new one
        Toast lastToast = ToastHolder.toast;
        if (lastToast != null) {
            try {
                lastToast.cancel();
            } catch (Exception ignored) {
            }
        }
        Toast toast = Toast.makeText(this.context, "Deleted all Recent Song!", Toast.LENGTH_SHORT);
        // Storing the toast in ToastHolder lets the next handler cancel it before showing its own.
        ToastHolder.toast = toast;
        toast.show();
        this.dialog.dismiss();
    }
}
