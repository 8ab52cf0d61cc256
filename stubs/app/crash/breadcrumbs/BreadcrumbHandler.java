// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler.
package app.crash.breadcrumbs;

public interface BreadcrumbHandler {
}
