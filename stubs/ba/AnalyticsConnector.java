// Stand-in for Firebase's AnalyticsConnector (nothing is connected).
package ba;

public final class AnalyticsConnector {
}
