/*
 * A TaskRunner task that attaches an ExportClickListener to the trimmer's export button, carrying
 * the input file that the later export uses.
 */
package app.videotrimmer.listeners;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

import java.io.File;

import app.task.TaskRunner;

public final class ExportSetupTask extends TaskRunner.Task {
    public final File file;
    public final MusicPlayerVideoTrimmer trimmer;

    public ExportSetupTask(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer, File file) {
        super();
        this.trimmer = musicPlayerVideoTrimmer;
        this.file = file;
    }

    @Override
    public final void execute() {
        try {
            // exportButton is assigned by SaveDialogClickListener before this task is scheduled.
            // Any failure here is only printed.
            this.trimmer.exportButton.setOnClickListener(new ExportClickListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
