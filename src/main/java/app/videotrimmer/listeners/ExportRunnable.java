/*
 * Carries out the export started by ExportClickListener. It notifies trimListener, then passes the
 * typed name, the source file, the destination path and the trimmer's start and end positions to
 * VideoCutter.cutVideoUnique. Finally it hides the soft keyboard from the clicked view's window.
 */
package app.videotrimmer.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

import java.io.IOException;

import app.task.VideoCutter;

public final class ExportRunnable implements Runnable {
    public final ExportClickListener clickListener;
    public final View view;

    public ExportRunnable(ExportClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public final void run() {
        // trimListener is not null-checked here. SaveDialogClickListener only schedules the
        // ExportSetupTask that leads to this path when trimListener is set.
        clickListener.task.trimmer.trimListener.onTrimStarted();
        try {
            String name = clickListener.task.trimmer.videoNameInput.getText().toString();
            Dialog dialog = MusicPlayerVideoTrimmer.progressDialog;
            try {
                VideoCutter.cutVideoUnique(name, clickListener.task.file, MusicPlayerVideoTrimmer.getDestinationPath(clickListener.task.trimmer), clickListener.task.trimmer.startPosition, clickListener.task.trimmer.endPosition, clickListener.task.trimmer.trimListener, clickListener.task.trimmer.getContext().getApplicationContext());
            } catch (IOException e) {
                // An IOException is printed and the progress dialog dismissed; the keyboard is
                // still hidden afterward.
                e.printStackTrace();
                dialog.dismiss();
            }
            ((InputMethodManager) clickListener.task.trimmer.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        } catch (Exception e2) {
            // Any other exception after onTrimStarted, including one from the keyboard lookup,
            // goes straight to the default uncaught exception handler instead of being swallowed.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e2);
        }
    }
}
