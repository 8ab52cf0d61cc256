/*
 * Passes each breadcrumb to the broker's current handler, and first buffers it in pendingEvents
 * while that handler is still the BreadcrumbHandlerRegistrar default.
 */
package crashlytics.bridge;

import app.crash.breadcrumbs.BreadcrumbEvent;
import app.crash.breadcrumbs.BreadcrumbHandler;
import app.crash.breadcrumbs.BreadcrumbHandlerRegistrar;

public final class ForwardingListener implements BreadcrumbHandler {

  public final EventBroker broker;

  public ForwardingListener(final EventBroker broker) {
    this.broker = broker;
  }

  @Override
  public final void handleBreadcrumb(final BreadcrumbEvent breadcrumb) {
    EventBroker broker = this.broker;
    // Locking the broker makes the type check, the buffering and the hand-off one step against
    // other code that locks it.
    synchronized (broker) {
      // Events are also kept while the placeholder handler is still installed.
      if (broker.listener instanceof BreadcrumbHandlerRegistrar) {
        broker.pendingEvents.add(breadcrumb);
      }
      broker.listener.handleBreadcrumb(breadcrumb);
    }
  }

}
