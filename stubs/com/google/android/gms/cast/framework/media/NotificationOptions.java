// Stand-in for the Google Cast framework (play-services-cast-framework, needs Google Play services):
// the cast notification's actions; the stand-in shows no notification.
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationOptions {

    private List<String> actions = new ArrayList<>();
    private int[] compatActionIndices = {0, 1};

    public static final class Builder {
        private final NotificationOptions options = new NotificationOptions();

        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            options.actions = new ArrayList<>(actions);
            options.compatActionIndices = Arrays.copyOf(compatActionIndices, compatActionIndices.length);
            return this;
        }

        public NotificationOptions build() {
            return options;
        }
    }
}
