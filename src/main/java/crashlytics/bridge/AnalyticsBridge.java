/*
 * Holds a single target object. then returns that target inside an already completed task.
 * logEvent treats the target as an EventBroker and forwards each bundle to whatever sink that
 * broker holds at the moment of the call.
 */
package crashlytics.bridge;

import android.os.Bundle;

import analyticsevents.EventLogger;
import config.ConfigSnapshot;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

// One captured value serves two callbacks; each callback expects a different type in it.
public final class AnalyticsBridge implements EventLogger, SuccessContinuation {

  public final Object target;

  public AnalyticsBridge(final Object target) {
    this.target = target;
  }

  @Override
  public final Task then(final Object input) {
    final com.google.firebase.remoteconfig.internal.a_2.a_3 resolver =
        (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
    // This cast throws ClassCastException if the previous step's result is not a ConfigSnapshot.
    final ConfigSnapshot snapshot = (ConfigSnapshot) input;

    int[] keys = com.google.firebase.remoteconfig.internal.a_2.j;
    return Tasks.forResult(resolver);
  }

  @Override
  public final void logEvent(final Bundle eventData) {
    final EventBroker broker = (EventBroker) this.target;
    broker.deferredSink.logEvent(eventData);
  }

}
