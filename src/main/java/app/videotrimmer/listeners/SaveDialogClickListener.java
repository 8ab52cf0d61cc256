/*
 * Opens the export name dialog and stores its name field and export button on the trimmer for
 * ExportClickListener. It then pauses playback, reads the media duration from the file and adjusts
 * the trim range. It schedules ExportSetupTask when a trimListener exists, and fills in the name
 * from the file name. The export button must be assigned before the task runs, because the task
 * attaches its click listener to that button.
 */
package app.videotrimmer.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

import java.io.File;

import app.task.TaskRunner;

public final class SaveDialogClickListener implements View.OnClickListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public SaveDialogClickListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final void onClick(View v) {
        this.trimmer.nameDialog = new Dialog(this.trimmer.getContext());
        this.trimmer.nameDialog.setContentView(R.layout.dialog_trim_set_name);
        this.trimmer.videoNameInput = (EditText) this.trimmer.nameDialog.findViewById(R.id.et_getVideoName);
        this.trimmer.exportButton = (ImageView) this.trimmer.nameDialog.findViewById(R.id.iv_exportVideo);
        this.trimmer.nameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = this.trimmer.nameDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.trimmer.nameDialog.show();
        // When the range still spans the whole video (start at 0 or less, end at maxDuration or
        // more), the start is moved to 1000 ms.
        if (this.trimmer.startPosition <= 0 && this.trimmer.endPosition >= this.trimmer.maxDuration) {
            this.trimmer.startPosition = 1000;
        }
        this.trimmer.playButton.setVisibility(View.VISIBLE);
        this.trimmer.videoView.pause();
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        long mediaDurationMs;
        try {
            mediaMetadataRetriever.setDataSource(this.trimmer.videoPath);
            // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, returned as a string of
            // milliseconds. A missing value makes parseLong throw, and that exception leaves
            // onClick after the retriever is released.
            mediaDurationMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                // ignored
            }
        }
        File inputFile = new File(this.trimmer.videoPath);
        // Clips shorter than one second are widened to one second, at the end if there is room, else at the start.
        if (this.trimmer.trimDuration < 1000) {
            // Example: trimDuration 400 needs 600 more. With a 10000 ms file and an end of 5000,
            // 5000 ms remain, so the end becomes 5600. If the end were 9800, the start moves back
            // 600, but only when it is above 600. Otherwise the range stays short.
            if (mediaDurationMs - this.trimmer.endPosition > 1000 - this.trimmer.trimDuration) {
                this.trimmer.endPosition += 1000 - this.trimmer.trimDuration;
            } else if (this.trimmer.startPosition > 1000 - this.trimmer.trimDuration) {
                this.trimmer.startPosition -= 1000 - this.trimmer.trimDuration;
            }
        }
        if (this.trimmer.trimListener != null) {
            // The export listener is only attached when trimListener is set, so without one the
            // export button has no handler from this code.
            TaskRunner.schedule(new ExportSetupTask(this.trimmer, inputFile));
        }
        // Every occurrence of the literal ".mp4" is removed from the file name; any other
        // extension stays in the suggested name.
        this.trimmer.videoNameInput.setText(new File(this.trimmer.videoPath).getName().replace(".mp4", ""));
    }
}
