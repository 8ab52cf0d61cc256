/*
 * Click handler that only dismisses the dialog it was given; the song info dialog attaches it to
 * its close text.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
