package tc;

/**
 * Told when the range bar is laid out: currentX is its width, offsetX the width of a handle, by
 * which the bars under it are inset so that they line up with the handles.
 */
public interface OnOffsetChangedListener {
    void onOffsetChanged(float currentX, int offsetX);
}
