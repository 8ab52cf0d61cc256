/*
 * Runnable whose run does nothing, so posting it has no effect.
 */
package app.ui.handlers;

public final class TrimmerNoOpTask implements Runnable {
    @Override
    public final void run() {
    }
}
