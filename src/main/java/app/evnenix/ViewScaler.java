package app.evnenix;

import android.view.View;

public final class ViewScaler {

    /**
     * Must be set before applyScaledSize, or views get 0 by 0.
     */
    public static int baseWidth;

    // Sizes the view relative to a 1080-unit reference width.
    public static void applyScaledSize(View v) {
        // With baseWidth 540, height is 550 and width 460.
        v.getLayoutParams().height = baseWidth * 1100 / 1080;
        v.getLayoutParams().width = baseWidth * 920 / 1080;
    }
}
