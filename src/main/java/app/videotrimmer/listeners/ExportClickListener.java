/*
 * Checks the name typed into the trimmer's name dialog. When the name is not blank, closes that
 * dialog and shows a non-cancelable progress dialog. Then schedules an ExportRunnable on the main
 * thread half a second later. The progress dialog is kept in the static
 * MusicPlayerVideoTrimmer.progressDialog, and ExportRunnable reads it from there.
 */
package app.videotrimmer.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

public final class ExportClickListener implements View.OnClickListener {
    public final ExportSetupTask task;

    public ExportClickListener(ExportSetupTask exportSetupTask) {
        this.task = exportSetupTask;
    }

    @Override
    public final void onClick(View view) {
        // A name that is empty or only whitespace gets an error on the field, and the name dialog
        // stays open.
        if (this.task.trimmer.videoNameInput.getText().toString().isEmpty() ||
                this.task.trimmer.videoNameInput.getText().toString().trim().length() == 0 ||
                this.task.trimmer.videoNameInput.getText().toString().trim().equals("")) {
            this.task.trimmer.videoNameInput.setError("Enter Video Name");
            return;
        }

        this.task.trimmer.nameDialog.dismiss();
        Toast.makeText(this.task.trimmer.getContext(), "Please Wait....", Toast.LENGTH_SHORT).show();
        MusicPlayerVideoTrimmer.progressDialog = new Dialog(this.task.trimmer.getContext());
        MusicPlayerVideoTrimmer.progressDialog.setContentView(R.layout.dialog_trimming_running);
        MusicPlayerVideoTrimmer.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = MusicPlayerVideoTrimmer.progressDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        MusicPlayerVideoTrimmer.progressDialog.show();
        MusicPlayerVideoTrimmer.progressDialog.setCancelable(false);

        // The runnable runs on the main looper 500 ms after the progress dialog is shown. The
        // clicked view is passed along so its window token can be used to hide the keyboard.
        new Handler(Looper.getMainLooper()).postDelayed(new ExportRunnable(this, view), 500);
    }
}
