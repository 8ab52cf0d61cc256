/*
 * Checks, under Robolectric, the HTTP answers the app's WebService gives for a video being cast,
 * and the time text CastingActivity.formatDuration produces. setUp writes a 10-second video with
 * ffmpeg, points PathHolder.CURRENT_Path at it and gives the service one start command, as a cast
 * would. Each test then fetches over real HTTP through get and reads the status, Content-Range and
 * body from the array it returns, in that index order.
 */
package com.cyrara.audiovideoplayer.casting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity;
import com.cyrara.audiovideoplayer.casting.server.WebService;
import com.cyrara.audiovideoplayer.host.AppHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** The rules casting rests on: what the app's web server answers, and how times are shown. */
@RunWith(RobolectricTestRunner.class)
public class CastRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File video;
    byte[] bytes;

    @Before
    public void setUp() throws Exception {
        // AppHost.video runs ffmpeg, so these tests need an ffmpeg on the path.
        video = AppHost.video(new File(tmp.newFolder("media"), "v.mp4"), 10);
        // The file's bytes are kept so each served body can be compared byte for byte.
        bytes = Files.readAllBytes(video.toPath());
        // a cast of the video has started the server
        PathHolder.CURRENT_Path = video.getPath();
        Robolectric.buildService(WebService.class).create().startCommand(0, 1);
    }

    /** An answer of the server: its status, Content-Range and body. */
    static Object[] get(String url, String range) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        // getResponseCode sends the request; for codes 400 and up HttpURLConnection's
        // getInputStream throws, so the body is read from the error stream instead.
        int status = connection.getResponseCode();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            // getErrorStream returns null when the server sent no body.
            if (in != null) {
                in.transferTo(body);
            }
        }
        // The status is boxed to an Integer, so assertEquals(200, whole[0]) compares two Integer
        // objects.
        return new Object[]{status, connection.getHeaderField("Content-Range"), body.toByteArray()};
    }

    @Test
    public void serverAnswersTheCastVideoWholeOrInPart() throws Exception {
        String url = CastVideoTest.url(video);
        Object[] whole = get(url, null);
        assertEquals(200, whole[0]);
        assertArrayEquals(bytes, (byte[]) whole[2]);

        // Both ends are inclusive: 100-199 is 100 bytes, which copyOfRange gives with the
        // exclusive end 200.
        Object[] part = get(url, "bytes=100-199");
        assertEquals(206, part[0]);
        assertEquals("bytes 100-199/" + bytes.length, part[1]);
        assertArrayEquals(Arrays.copyOfRange(bytes, 100, 200), (byte[]) part[2]);

        // An open-ended range from length minus 10 is the file's last 10 bytes.
        Object[] rest = get(url, "bytes=" + (bytes.length - 10) + "-");
        assertEquals(206, rest[0]);
        assertArrayEquals(Arrays.copyOfRange(bytes, bytes.length - 10, bytes.length), (byte[]) rest[2]);

        // A suffix range is the last 50 bytes; for a 1000-byte file the header reads "bytes
        // 950-999/1000".
        Object[] last = get(url, "bytes=-50");
        assertEquals("bytes " + (bytes.length - 50) + "-" + (bytes.length - 1) + "/" + bytes.length, last[1]);

        // a range past the end can't be served
        Object[] beyond = get(url, "bytes=" + bytes.length + "-");
        assertEquals(416, beyond[0]);
        assertEquals("bytes */" + bytes.length, beyond[1]);
    }

    @Test
    public void serverAnswersNotFoundForAMissingFileOrAnotherPath() throws Exception {
        // the server's root (where the subtitle track points) and another file are not served
        assertEquals(404, get("http://127.0.0.1:8088/", null)[0]);
        // newFile makes an empty file beside the media folder, so its path is not the one being
        // cast.
        File other = tmp.newFile("other.mp4");
        assertEquals(404, get(CastVideoTest.url(other), null)[0]);

        // the video being cast was deleted
        assertEquals(true, video.delete());
        assertEquals(404, get(CastVideoTest.url(video), null)[0]);
    }

    @Test
    public void timesShowMinutesAndSecondsAndHoursOnlyWhenThereAreAny() {
        assertEquals("00:00", CastingActivity.formatDuration(0));
        // 65000 ms is 1 min 5 s, so the result is "01:05".
        assertEquals("01:05", CastingActivity.formatDuration(65000));
        // One millisecond short of an hour is cut down to 59:59, not rounded up.
        assertEquals("59:59", CastingActivity.formatDuration(3599999));
        // 3725000 ms is 1 h 2 min 5 s, and the hours are not padded.
        assertEquals("1:02:05", CastingActivity.formatDuration(3725000));
        // the sign is dropped
        assertEquals("01:05", CastingActivity.formatDuration(-65000));
    }
}
