package common;

import android.widget.Toast;

/**
 * The one toast the app shows at a time: callers cancel the previous one before showing theirs.
 */
public final class ToastHolder {
    public static Toast toast;
}
