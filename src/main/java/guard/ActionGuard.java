package guard;

import android.os.SystemClock;

/**
 * Lets an action through at most once per half second, so a double tap on a share button opens
 * one chooser, not two.
 */
public final class ActionGuard {
    public static long lastActionTime;

    private ActionGuard() {
    }

    public static boolean isAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastActionTime < 500L) {
            return false;
        }
        lastActionTime = now;
        return true;
    }
}
