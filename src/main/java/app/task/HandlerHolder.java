/*
 * Keeps a main-thread Handler that runs each posted Runnable and afterwards decrements the
 * RefCounter carried in message.obj, doing that bookkeeping under the refCounts lock.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public final class HandlerHolder {
  public static final HashMap refCounts = new HashMap();

  public static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public final void handleMessage(final Message message) {
      // Dispatch messages executed from the main thread to Runnables
      Runnable runnable = message.getCallback();
      if (runnable != null) {
        runnable.run();
        RefCounter ref = (RefCounter) message.obj;
        synchronized (refCounts) {
          // When the count reaches zero, the entry stored under the null key is removed and put
          // back unless it is this same counter, so only the finished counter is dropped.
          if (--ref.count == 0) {
            RefCounter other = (RefCounter) refCounts.remove(null);
            if (other != ref) {
              refCounts.put(null, other);
            }
          }
        }
      } else {
        super.handleMessage(message);
      }
    }
  };

  public static final class RefCounter {
    public int count;

    // not meant to be instantiated
    public RefCounter() {
      throw null;
    }
  }
}
