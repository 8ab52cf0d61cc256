/*
 * Decodes the activity's mFile into a SoundFile on a worker thread, reports progress through the
 * given listener, and stores the result in mSoundFile. A null result is reported as a file-type
 * error built from the extension of the file name. An exception is written to statusText and
 * passed to an ExceptionTaskRunnable. On success it wraps the SoundFile in a Player and dismisses
 * the loader dialog. If keepLoading is still set, it also posts an ActivityTaskRunnable of kind 2.
 * mFile, handler and loaderDialog must be set before start().
 */
package app.dormetix;

import android.os.Handler;

import app.evnenix.LoaderDialog;
import ads.Player;
import kotlin.collections.CollectionsKt;
import jobs.ActivityTaskRunnable;
import tasks.ExceptionTaskRunnable;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.dormeTix.soundfile.SoundFile;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.collections.EmptyList;
import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

public final class SoundFileLoaderThread extends Thread {
    public final DormeTixActivity activity;
    public final SoundFile.ProgressCallback progressListener;
    public static final int DEFAULT_STATE = 0;

    public SoundFileLoaderThread(DormeTixActivity dormeTixActivity, ProgressListener listener) {
        this.activity = dormeTixActivity;
        this.progressListener = listener;
    }

    @Override
    public final void run() {
        DormeTixActivity dormeTixActivity = this.activity;
        try {
            File file = dormeTixActivity.mFile;
            Intrinsics.checkNotNull(file);
            SoundFile soundFile = SoundFile.create(file.getAbsolutePath(), this.progressListener);
            // mSoundFile is assigned before the null check, so a failed decode also clears any
            // earlier SoundFile.
            dormeTixActivity.mSoundFile = soundFile;
            if (soundFile == null) {
                LoaderDialog loaderDialog = dormeTixActivity.loaderDialog;
                Intrinsics.checkNotNull(loaderDialog);
                loaderDialog.dismiss();
                File currentFile = dormeTixActivity.mFile;
                Intrinsics.checkNotNull(currentFile);
                String name = currentFile.getName();
                Intrinsics.checkNotNullExpressionValue(name, "mFile!!.name");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                String lowerCase = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                // The pattern is a literal dot, and Kotlin's Regex.split keeps trailing empty
                // parts, so "song." splits into "song" and "".
                Pattern pattern = Pattern.compile("\\.");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                List split = new Regex(pattern).split(lowerCase, 0);
                // drop trailing empty parts; nothing left means an empty list
                List list = EmptyList.INSTANCE;
                if (!split.isEmpty()) {
                    // The walk goes back from the end, and the first non-empty part sets the cut.
                    // For ["song", ""], previous() returns "" and then "song", nextIndex() is 0,
                    // and take(1) keeps ["song"]. If every part is empty, the list stays empty.
                    ListIterator listIterator = split.listIterator(split.size());
                    while (listIterator.hasPrevious()) {
                        if (((String) listIterator.previous()).length() != 0) {
                            list = CollectionsKt.take(split, listIterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                Collection collection = (Collection) list;
                String[] strArr = (String[]) collection.toArray(new String[0]);
                String errorMessage;
                // Fewer than two parts means no extension, so "song" and "song." give
                // no_extension_error. "Track.One.XYZ" is lowercased to "track.one.xyz" and reports
                // bad_extension_error followed by "xyz".
                if (strArr.length < 2) {
                    errorMessage = dormeTixActivity.getResources().getString(R.string.no_extension_error);
                    Intrinsics.checkNotNullExpressionValue(errorMessage, "{\n                      …                        }");
                } else {
                    errorMessage = dormeTixActivity.getResources().getString(R.string.bad_extension_error) + " " + strArr[strArr.length - 1];
                }
                ShowErrorRunnable showErrorRunnable = new ShowErrorRunnable(dormeTixActivity, errorMessage);
                Handler handler = dormeTixActivity.handler;
                Intrinsics.checkNotNull(handler);
                handler.post(showErrorRunnable);
                return;
            }
            dormeTixActivity.player = new Player(soundFile);
        } catch (Exception e) {
            LoaderDialog loaderDialog = dormeTixActivity.loaderDialog;
            Intrinsics.checkNotNull(loaderDialog);
            loaderDialog.dismiss();
            e.printStackTrace();
            // statusText is written here, before UpdateStatusTextRunnable shows it on the UI
            // thread.
            dormeTixActivity.statusText = e.toString();
            dormeTixActivity.runOnUiThread(new UpdateStatusTextRunnable(dormeTixActivity));
            ExceptionTaskRunnable exceptionTask = new ExceptionTaskRunnable(dormeTixActivity, e, 1);
            Handler handler = dormeTixActivity.handler;
            Intrinsics.checkNotNull(handler);
            handler.post(exceptionTask);
            return;
        }
        LoaderDialog loaderDialog = dormeTixActivity.loaderDialog;
        Intrinsics.checkNotNull(loaderDialog);
        loaderDialog.dismiss();
        // When keepLoading is false, the dialog is still dismissed but no follow-up task is
        // posted.
        if (dormeTixActivity.keepLoading) {
            ActivityTaskRunnable finishTask = new ActivityTaskRunnable(2, dormeTixActivity);
            Handler handler = dormeTixActivity.handler;
            Intrinsics.checkNotNull(handler);
            handler.post(finishTask);
        }
    }
}
