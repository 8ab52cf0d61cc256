package trimmer;

/**
 * Told by the video trimmer once its video is prepared and the range handles are set.
 */
public interface K4LVideoListener {
    void onVideoReady();
}
