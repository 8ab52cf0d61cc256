// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource.
package app.crash.breadcrumbs;

public interface BreadcrumbSource {
    void registerHandler(BreadcrumbHandler breadcrumbHandler);
}
