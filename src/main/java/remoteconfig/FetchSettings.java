/*
 * Immutable holder for the minimum fetch interval, copied from a Builder that starts at a_2.i, the
 * same fallback that fetchIfStale uses.
 */
package remoteconfig;

public final class FetchSettings {
    public final long minimumFetchInterval;

    public FetchSettings(Builder builder) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static final class Builder {
        public long minimumFetchInterval;

        public Builder() {
            this.minimumFetchInterval = com.google.firebase.remoteconfig.internal.a_2.i;
        }
    }
}
