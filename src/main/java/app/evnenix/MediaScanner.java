/*
 * Asks the media scanner to rescan one file. The constructor opens the connection, the connected
 * callback scans the file's absolute path with no MIME type, and the completion callback
 * disconnects. Creating the object is enough to start this, and the work finishes asynchronously
 * after the constructor returns.
 */
package app.evnenix;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.io.File;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    public final MediaScannerConnection mediaScanner;
    public final File file;

    public MediaScanner(BaseActivity activity, File file) {
        this.file = file;
        mediaScanner = new MediaScannerConnection(activity, this);
        mediaScanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        mediaScanner.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mediaScanner.disconnect();
    }
}
