// Stand-in for Remote Config's realtime handler (no realtime updates without a backend).
package jb;

public final class ConfigRealtimeHandler {
}
