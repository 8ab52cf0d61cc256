package common;

/**
 * One gate for the start screen's buttons: a tap within a second of the last accepted one is
 * ignored, so a double tap opens one page only.
 */
public final class AccessGate {
    public static long lastClickTime = 0;

    public static boolean canClick() {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
