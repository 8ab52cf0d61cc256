/*
 * Saves the part of the activity's loaded SoundFile between startTime and endTime to a new file
 * named after the user's text. It runs off the UI thread. It first writes an MP3 and falls back to
 * a WAV when that write throws. It then reads the written file back with SoundFile.create. On
 * success it dismisses the loader dialog and posts SaveFinishedRunnable to the activity handler.
 * Every outcome reaches the UI through that handler or runOnUiThread, so handler and mSoundFile
 * must be set before start(), and loaderDialog must be set on the error and success paths.
 */
package app.dormetix;

import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.dormeTix.soundfile.SoundFile;

import actions.ActivityActionRunnable;
import app.evnenix.LoaderDialog;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.jvm.internal.Intrinsics;

public final class AudioSaveThread extends Thread {
    public final DormeTixActivity activity;
    public final CharSequence text;
    public final int startTime;
    public final int endTime;
    /**
     * duration plays no part in the write; it is only passed on to SaveFinishedRunnable for the
     * saved file's media record.
     */
    public final int duration;
    public static final int DEFAULT_STATE = 0;

    public AudioSaveThread(DormeTixActivity dormeTixActivity, Editable editable, int startTime, int endTime, int duration) {
        this.activity = dormeTixActivity;
        this.text = editable;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    @Override
    public final void run() {
        int endTime = this.endTime;
        int startTime = this.startTime;
        DormeTixActivity dormeTixActivity = this.activity;
        CharSequence charSequence = this.text;
        // makeUniqueFilename returns null when it cannot build a name; here that posts an f0_2
        // built with 1 and the activity, and the thread stops before writing anything.
        String outPath = DormeTixActivity.makeUniqueFilename(dormeTixActivity, charSequence, ".mp3");
        if (outPath == null) {
            com.google.android.exoplayer2.ui.f0_2 noFilenameRunnable = new com.google.android.exoplayer2.ui.f0_2(1, dormeTixActivity);
            Handler handler = dormeTixActivity.handler;
            Intrinsics.checkNotNull(handler);
            handler.post(noFilenameRunnable);
            return;
        }
        File file = new File(outPath);
        int writeFailed;
        try {
            SoundFile soundFile = dormeTixActivity.mSoundFile;
            Intrinsics.checkNotNull(soundFile);
            // The third argument is a length, not an end: start 100 and end 250 pass 100 and 150.
            soundFile.writeFile(file, startTime, endTime - startTime);
            writeFailed = 0;
        } catch (Exception e) {
            // A partly written MP3 is removed before the WAV attempt, and writeFailed is set to 1
            // to send control into the fallback block.
            if (file.exists()) {
                file.delete();
            }
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            writeFailed = 1;
        }
        // fall back to a WAV file when the MP3 could not be written
        if (writeFailed != 0) {
            outPath = DormeTixActivity.makeUniqueFilename(dormeTixActivity, charSequence, ".wav");
            if (outPath == null) {
                // Kind 0 of ActionRunnable shows the "Unable to find unique filename" alert on the
                // activity.
                ActionRunnable actionRunnable = new ActionRunnable(dormeTixActivity, 0);
                Handler handler = dormeTixActivity.handler;
                Intrinsics.checkNotNull(handler);
                handler.post(actionRunnable);
                return;
            }
            File wavFile = new File(outPath);
            try {
                SoundFile soundFile = dormeTixActivity.mSoundFile;
                Intrinsics.checkNotNull(soundFile);
                soundFile.writeWavFile(wavFile, startTime, endTime - startTime);
            } catch (Exception e) {
                LoaderDialog loaderDialog = dormeTixActivity.loaderDialog;
                Intrinsics.checkNotNull(loaderDialog);
                loaderDialog.dismiss();
                if (wavFile.exists()) {
                    wavFile.delete();
                }
                // statusText is set from this worker thread before the runnable that reads it is
                // queued on the UI thread.
                dormeTixActivity.statusText = e.toString();
                dormeTixActivity.runOnUiThread(new ActivityActionRunnable(1, dormeTixActivity));
                Resources resources;
                int messageId;
                // Only the exact message "No space left on device" selects no_space_error; any
                // other message, or none, gives write_error.
                if (e.getMessage() != null && Intrinsics.areEqual(e.getMessage(), "No space left on device")) {
                    resources = dormeTixActivity.getResources();
                    messageId = R.string.no_space_error;
                } else {
                    resources = dormeTixActivity.getResources();
                    messageId = R.string.write_error;
                }
                CharSequence errorText = resources.getText(messageId);
                Intrinsics.checkNotNullExpressionValue(errorText, "if (e.message != null &&\u2026                        }");
                // Kind 0 of MultiActionRunnable shows an error alert with this exception and the
                // chosen text.
                MultiActionRunnable multiActionRunnable = new MultiActionRunnable(dormeTixActivity, e, errorText, 0);
                Handler handler = dormeTixActivity.handler;
                Intrinsics.checkNotNull(handler);
                handler.post(multiActionRunnable);
                return;
            }
        }
        try {
            // outPath now holds the MP3 path, or the WAV path after a fallback. The save counts as
            // done only if SoundFile.create can read that file back, and CutterCallbacks lets the
            // read run to the end.
            SoundFile.create(outPath, new CutterCallbacks());
        } catch (Exception e) {
            LoaderDialog loaderDialog = dormeTixActivity.loaderDialog;
            Intrinsics.checkNotNull(loaderDialog);
            loaderDialog.dismiss();
            e.printStackTrace();
            dormeTixActivity.statusText = e.toString();
            dormeTixActivity.runOnUiThread(new UpdateStatusTextOnErrorRunnable(dormeTixActivity));
            // An exception from reading the file back is shown as a plain write error, with the
            // same status text update as a failed WAV write.
            ShowWriteErrorRunnable showWriteErrorRunnable = new ShowWriteErrorRunnable(dormeTixActivity, e);
            Handler handler = dormeTixActivity.handler;
            Intrinsics.checkNotNull(handler);
            handler.post(showWriteErrorRunnable);
            return;
        }
        LoaderDialog loaderDialog = dormeTixActivity.loaderDialog;
        Intrinsics.checkNotNull(loaderDialog);
        loaderDialog.dismiss();
        // Because outPath is the path that was written, SaveFinishedRunnable derives the MIME type
        // from the right extension.
        SaveFinishedRunnable saveFinishedRunnable = new SaveFinishedRunnable(dormeTixActivity, charSequence, outPath, this.duration);
        Handler handler = dormeTixActivity.handler;
        Intrinsics.checkNotNull(handler);
        handler.post(saveFinishedRunnable);
    }
}
