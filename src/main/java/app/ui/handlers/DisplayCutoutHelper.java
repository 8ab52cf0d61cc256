/*
 * Static helper that writes cutout mode 1 into the given window layout params.
 */
package app.ui.handlers;

import android.view.WindowManager;

public final class DisplayCutoutHelper {
    public static void allowCutoutOverlay(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
