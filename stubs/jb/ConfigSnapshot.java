// Stand-in for Remote Config's ConfigContainer: the values of one fetch and when it was made.
package jb;

import org.json.JSONObject;

import java.util.Date;

public final class ConfigSnapshot {
    public final JSONObject configs;
    public final Date fetchTime;

    public ConfigSnapshot(JSONObject configs, Date fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }
}
