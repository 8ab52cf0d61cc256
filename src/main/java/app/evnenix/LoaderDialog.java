/*
 * Shows a non-cancelable loading dialog with a transparent window background and a message text,
 * and closes it on request.
 */
package app.evnenix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.R;

public final class LoaderDialog {

    public Dialog dialog;
    public final Context context;

    public LoaderDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new Dialog and replaces the field, so dismiss closes only the most recent
     * one.
     */
    public void show(String message) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_loader);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView dialogText = dialog.findViewById(R.id.dialogText);
        dialogText.setText(message);
        dialog.create();
        dialog.show();
    }

    /**
     * show must run first, since dialog is null until then.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
