/*
 * Runs a countdown that calls onTick about once per interval and onFinish when time runs out,
 * driven by messages to its own Handler. A remaining value above zero means paused with that many
 * milliseconds frozen, while zero means running toward endTime on the elapsed-realtime clock.
 * pause freezes the time left and drops queued ticks, and resume restarts from that frozen value.
 */
package app.evnenix;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableCountdown {

    public final long interval;
    public final boolean countsDown;
    /**
     * Handler() binds to the constructing thread's Looper, so the countdown must be created on a
     * thread that has one.
     */
    public final TickHandler tickHandler = new TickHandler();

    public boolean paused = false;
    public long duration, remaining, endTime;

    public PausableCountdown(long millisInTheFuture) {
        this.duration = millisInTheFuture;
        this.interval = 1000;
        this.countsDown = true;
    }

    public abstract void onTick();

    public abstract void onFinish();

    public final void pause() {
        if (remaining <= 0) {
            remaining = remainingMillis();
            tickHandler.removeMessages(1);
        }
    }

    public final void resume() {
        if (remaining > 0) {
            duration = remaining;
            endTime = SystemClock.elapsedRealtime() + duration;
            // sendMessage only queues the tick, so when resume runs on the handler's thread,
            // remaining is cleared before handleMessage reads it.
            tickHandler.sendMessage(tickHandler.obtainMessage(1));
            remaining = 0;
        }
    }

    public final long remainingMillis() {
        if (paused) return 0;
        long millisLeft = remaining > 0 ? remaining : (endTime - SystemClock.elapsedRealtime());
        return millisLeft < 0 ? 0 : millisLeft;
    }

    public final class TickHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            synchronized (PausableCountdown.this) {
                if (remaining > 0) {
                    return;
                }

                final long millisLeft = remainingMillis();

                if (millisLeft <= 0) {
                    tickHandler.removeMessages(1);
                    onFinish();
                } else if (millisLeft < interval) {
                    // With less than one interval left there is no tick; the handler just wakes at
                    // the end to finish.
                    Message m = obtainMessage(1);
                    sendMessageDelayed(m, millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();

                    onTick();

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + interval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += interval;

                    // For example, if onTick takes 2300 ms, delay starts at 1000 - 2300 = -1300
                    // and becomes 700, so the next tick lands on the next whole-interval boundary.
                    Message m = obtainMessage(1);
                    sendMessageDelayed(m, delay);
                }
            }
        }
    }
}
