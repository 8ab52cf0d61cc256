/*
 * Keeps one CoreController reference and has no behavior of its own.
 */
package crashlytics.bridge;

import crashcore.CoreController;

public final class TaskHolder {

  public final CoreController controller;

  public TaskHolder(final CoreController controller) {
    this.controller = controller;
  }

}
