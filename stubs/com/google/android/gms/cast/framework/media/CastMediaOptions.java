// Stand-in for the Google Cast framework (play-services-cast-framework, needs Google Play services):
// the media options (notification, expanded controller screen); the stand-in shows no notification.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {

    private NotificationOptions notificationOptions;
    private String expandedControllerActivityClassName;

    public static final class Builder {
        private final CastMediaOptions options = new CastMediaOptions();

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            options.notificationOptions = notificationOptions;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            options.expandedControllerActivityClassName = className;
            return this;
        }

        public CastMediaOptions build() {
            return options;
        }
    }
}
