/*
 * Writes session events as UTF-8 JSON files in per-session directories kept by SessionFileStore,
 * and trims each session to the maxEvents setting. persistEvent encodes the event, names its file
 * from a per-instance counter, writes it, then lists that session's event files, sorts them and
 * deletes the surplus. Static helpers read, write and delete files. Another helper lists the files
 * in the open, closed and invalid session directories in one ordered list.
 */
package app.crashlytics;

import android.util.Log;

import com.google.firebase.crashlytics.internal.model.k_2;

import config.SettingsController;
import config.SettingsProvider;
import encoding.TextEncoder;
import serialization.ReportSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class SessionEventWriter {
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    public static final int defaultLimit = 15;
    public static final ReportSerializer encoder = new ReportSerializer();
    public static final SessionDirFilter sessionFilter = new SessionDirFilter();
    public static final SessionFileComparator timestampComparator = new SessionFileComparator();
    /**
     * Atomic, so concurrent calls to persistEvent get distinct event numbers.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final SessionFileStore fileStore;
    public final SettingsProvider settings;

    public SessionEventWriter(SessionFileStore sessionFileStore, SettingsController settingsController) {
        this.fileStore = sessionFileStore;
        this.settings = settingsController;
    }

    /**
     * The result of each delete is ignored, so a failed delete leaves its file in place.
     */
    public static void deleteFiles(List list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ((File) iterator.next()).delete();
        }
    }

    /**
     * Reads in 8 KB chunks until read returns -1, then decodes all bytes at once, so a UTF-8
     * character split across chunks still decodes. The stream is closed on both paths, and a close
     * failure is attached to the read error as suppressed.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        while (true) {
            try {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    String content = new String(byteArrayOutputStream.toByteArray(), utf8Charset);
                    fileInputStream.close();
                    return content;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            } catch (Throwable error) {
                try {
                    fileInputStream.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        }
    }

    /**
     * Replaces any existing content. If writing fails, the writer is still closed and the original
     * error is rethrown.
     */
    public static void writeFile(File file, String content) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), utf8Charset);
        try {
            outputStreamWriter.write(content);
            outputStreamWriter.close();
        } catch (Throwable error) {
            try {
                outputStreamWriter.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    /**
     * Open and closed session files are sorted together. Invalid ones are sorted separately and
     * appended, so they always come after the others whatever their timestamps.
     */
    public final ArrayList listAllSessionFiles() {
        ArrayList arrayList = new ArrayList();
        SessionFileStore sessionFileStore = this.fileStore;
        arrayList.addAll(SessionFileStore.filesOrEmpty(sessionFileStore.openSessionsDir.listFiles()));
        arrayList.addAll(SessionFileStore.filesOrEmpty(sessionFileStore.closedSessionsDir.listFiles()));
        SessionFileComparator sessionFileComparator = timestampComparator;
        Collections.sort(arrayList, sessionFileComparator);
        List<File> listFilesOrEmpty = SessionFileStore.filesOrEmpty(sessionFileStore.invalidSessionsDir.listFiles());
        Collections.sort(listFilesOrEmpty, sessionFileComparator);
        arrayList.addAll(listFilesOrEmpty);
        return arrayList;
    }

    public final void persistEvent(k_2 event, String sessionId, boolean suffixed) {
        SessionFileStore sessionFileStore = this.fileStore;
        // The cast requires settings to be a SettingsController.
        int maxEvents = ((SettingsController) this.settings).currentSettings.get().session.maxEvents;
        encoder.getClass();
        TextEncoder jsonEncoder = ReportSerializer.jsonEncoder;
        jsonEncoder.getClass();
        StringWriter stringWriter = new StringWriter();
        try {
            // An IOException from encoding is ignored, and whatever text was produced is still
            // written.
            jsonEncoder.encode(event, stringWriter);
        } catch (IOException unused) {
        }
        String json = stringWriter.toString();
        int eventNumber = this.eventCounter.getAndIncrement();
        Locale locale = Locale.US;
        // The number is zero-padded to ten digits, for example 42 becomes 0000000042. The suffixed
        // flag chooses "_" or "" as the last argument.
        String eventFileName = android.support.v4.media.b_2.a("event", String.format(locale, "%010d", Integer.valueOf(eventNumber)), suffixed ? "_" : "");
        try {
            writeFile(sessionFileStore.sessionFile(sessionId, eventFileName), json);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        EventFileFilter eventFilter = new EventFileFilter();
        sessionFileStore.getClass();
        File file = new File(sessionFileStore.sessionsRoot, sessionId);
        // Creates the directory if needed before listing it.
        file.mkdirs();
        List listFilesOrEmpty = SessionFileStore.filesOrEmpty(file.listFiles(eventFilter));
        Collections.sort(listFilesOrEmpty, new EventFileComparator());
        // Delete event files beyond the configured limit
        int size = listFilesOrEmpty.size();
        Iterator iterator = listFilesOrEmpty.iterator();
        while (iterator.hasNext()) {
            File eventFile = (File) iterator.next();
            // With 12 event files and maxEvents 10, the first two in EventFileComparator order are
            // deleted, then size reaches 10 and the method returns.
            if (size <= maxEvents) {
                return;
            }
            SessionFileStore.deleteFile(eventFile);
            size--;
        }
    }
}
