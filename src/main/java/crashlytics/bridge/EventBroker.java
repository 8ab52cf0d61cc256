/*
 * Holds the sink for analytics events and the handler for breadcrumbs. Both start as defaults, and
 * an AnalyticsReadyHandler is registered with the deferred analytics hub.
 */
package crashlytics.bridge;

import com.google.android.gms.internal.ads.gm;

import analyticsevents.EventLogger;
import analyticshub.AnalyticsHub;
import app.crash.breadcrumbs.BreadcrumbEvent;
import app.crash.breadcrumbs.BreadcrumbHandler;
import app.crash.breadcrumbs.BreadcrumbHandlerRegistrar;
import components.DeferredProvider;
import inject.Deferred;

import java.util.ArrayList;

public final class EventBroker {

  /**
   * Volatile, so a sink or handler replaced on another thread is seen by readers without locking.
   */
  public volatile EventLogger deferredSink;
  public volatile BreadcrumbHandler listener;
  /**
   * Collects breadcrumbs that arrive while the handler is still a BreadcrumbHandlerRegistrar;
   * ForwardingListener adds to it while holding this broker's lock.
   */
  public final ArrayList<BreadcrumbEvent> pendingEvents;

  public EventBroker(final Deferred<AnalyticsHub> analyticsDeferred) {
    final EventLogger defaultSink = new gm();
    final BreadcrumbHandler defaultListener = new BreadcrumbHandlerRegistrar();

    this.listener = defaultListener;
    this.pendingEvents = new ArrayList<BreadcrumbEvent>();
    this.deferredSink = defaultSink;

    final AnalyticsReadyHandler handler = new AnalyticsReadyHandler(this);

    // Register for the analytics connection once it becomes available
    ((DeferredProvider) analyticsDeferred).whenAvailable(handler);
  }

}
