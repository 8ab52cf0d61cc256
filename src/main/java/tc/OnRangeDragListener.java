package tc;

/**
 * Told as a handle of the trimmer's range bar is dragged; index 0 is the start handle, 1 the end
 * handle, and value is the handle's place in percent of the video (0 to 100).
 */
public interface OnRangeDragListener {
    void onDragStart(int index, float value);

    void onDragMove(int index, float value);

    void onDragSeek(int index, float value);

    void onDragEnd(int index, float value);
}
