package com.cyrara.audiovideoplayer.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * The start command (see README): the application, then the launcher activity, on a device whose
 * storage is the media folder given as -Dmedia=...; lets the splash run its course and prints the screen it lands on.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        File media = new File(System.getProperty("media", "media")).getAbsoluteFile();
        // The folder is the device's storage: the media store lists it and files open from it.
        ShadowEnvironment.setExternalStorageDirectory(media.toPath());
        AppHost.useMedia(media);
        AppHost.useCodecs();
        AppHost.launch();
        AppHost.run(Duration.ofSeconds(10));
        System.out.println(AppHost.screen());
    }
}
