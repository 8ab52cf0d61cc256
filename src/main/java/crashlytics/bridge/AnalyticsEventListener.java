/*
 * Receives analytics hub messages and routes each named event by the origin in its params: origin
 * clx goes to crashlyticsSink and any other origin goes to analyticsSink.
 */
package crashlytics.bridge;

import android.os.Bundle;
import android.util.Log;

import analyticsevents.EventReceiver;
import analyticshub.AnalyticsHub;

import java.util.Locale;

public final class AnalyticsEventListener implements AnalyticsHub.MessageListener {

  public EventReceiver analyticsSink;
  public EventReceiver crashlyticsSink;

  @Override
  public final void onMessage(final int eventId, final Bundle eventData) {
    String logMessage = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", eventId, eventData);
    // Priority 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled
    // for this tag.
    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
      Log.v("FirebaseCrashlytics", logMessage, null);
    }

    String type = eventData.getString("name");
    if (type == null) {
      return;
    }

    Bundle context = eventData.getBundle("params");
    // A missing params bundle becomes an empty Bundle, whose origin reads as null, so such events
    // go to analyticsSink.
    if (context == null) {
      context = new Bundle();
    }

    // Events whose origin is "clx" go to the Crashlytics receiver
    boolean isSystemEvent = "clx".equals(context.getString("_o"));

    EventReceiver targetSink;
    if (isSystemEvent) {
      targetSink = this.crashlyticsSink;
    } else {
      targetSink = this.analyticsSink;
    }

    if (targetSink != null) {
      targetSink.onEvent(context, type);
    }
  }

}
