package trimmer;

import android.net.Uri;

/**
 * Told by the video trimmer how a trim goes: started, finished with the saved file, cancelled, or
 * a message (an error) to show.
 */
public interface TrimListener {
    void onTrimStarted();

    void onTrimFinished(Uri uri);

    void onTrimCancelled();

    void onMessage(String message);
}
