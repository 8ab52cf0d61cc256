package app.crash.breadcrumbs;

import android.util.Log;

/**
 * {@link BreadcrumbSource} that registers no handler; it only logs at debug level
 * that the handler could not be registered.
 */
public final class BreadcrumbHandlerRegistrar implements BreadcrumbSource {

  @Override
  public void registerHandler(BreadcrumbHandler breadcrumbHandler) {
    // Checked first so nothing is logged unless debug logging is enabled for this tag. The handler
    // is ignored.
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
    }
  }

}
