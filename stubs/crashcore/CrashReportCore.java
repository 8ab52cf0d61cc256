// Stand-in for Crashlytics' CrashlyticsCore: holds the collection settings.
package crashcore;

public final class CrashReportCore {
    public final CollectionSettings collectionSettings;

    public CrashReportCore(CollectionSettings collectionSettings) {
        this.collectionSettings = collectionSettings;
    }
}
