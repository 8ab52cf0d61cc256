// Stand-in for FirebaseCrashlytics: holds its core; nothing is ever sent.
package crashreport;

import crashcore.CrashReportCore;

public final class CrashReporter {
    public final CrashReportCore core;

    public CrashReporter(CrashReportCore core) {
        this.core = core;
    }
}
