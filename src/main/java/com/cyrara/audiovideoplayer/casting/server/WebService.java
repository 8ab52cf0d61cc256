/*
 * Runs a NanoHTTPD server on port 8088 as an Android service so a cast device can stream a local
 * video. onStartCommand creates and starts a single static server when none is alive, and
 * onDestroy stops it. Each request is checked against the current cast path in PathHolder. It is
 * then answered with the whole file (200), one byte range (206), 404 or 416.
 */
package com.cyrara.audiovideoplayer.casting.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cyrara.audiovideoplayer.casting.PathHolder;

import io.github.dkbai.tinyhttpd.nanohttpd.core.protocols.http.IHTTPSession;
import io.github.dkbai.tinyhttpd.nanohttpd.core.protocols.http.NanoHTTPD;
import io.github.dkbai.tinyhttpd.nanohttpd.core.protocols.http.response.Response;
import io.github.dkbai.tinyhttpd.nanohttpd.core.protocols.http.response.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The web server the cast device fetches the video from. CastingActivity loads
 * http://<wifi ip>:8088/<path less /storage/emulated/0/> on the device; the server answers that path
 * with the file being cast (PathHolder.CURRENT_Path), in part when a byte range is asked for.
 */
public class WebService extends Service {

    /**
     * The load URL built for the device must use this same port.
     */
    public static final int PORT = 8088;
    /** Host the device is given for this server instead of the Wi-Fi address, when set (runs on this machine). */
    public static final String HOST_PROPERTY = "casting.server.host";

    /**
     * Static, so it outlives each start command and is shared by all of them; null when stopped or
     * when starting failed.
     */
    private static VideoServer server;

    @Override
    public IBinder onBind(Intent intent) {
        // Started, not bound: no binder is offered.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // One server for all casts: each cast starts the service again.
        if (server == null || !server.isAlive()) {
            server = new VideoServer();
            try {
                server.start();
            } catch (IOException e) {
                Log.e("WebService", "Server not started on port " + PORT, e);
                // Cleared so the next start command tries again instead of keeping a server that
                // never ran.
                server = null;
            }
        }
        // Not sticky: a killed process does not bring the service back on its own; the next cast
        // starts it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (server != null) {
            server.stop();
            server = null;
        }
        super.onDestroy();
    }

    static final class VideoServer extends NanoHTTPD {

        VideoServer() {
            super(PORT);
        }

        @Override
        public Response serve(IHTTPSession session) {
            // Read on each request, so switching the cast file changes what the running server
            // serves.
            String path = PathHolder.CURRENT_Path;
            // For /storage/emulated/0/Movies/a.mp4 the only accepted URI is /Movies/a.mp4; any
            // other URI, an empty path or a path that is not a regular file gets 404.
            File file = new File(path);
            // The same path the load request was given for the file.
            if (path.isEmpty() || !session.getUri().equals("/" + path.replace("/storage/emulated/0/", ""))
                    || !file.isFile()) {
                return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "Not Found");
            }
            String mimeType = NanoHTTPD.getMimeTypeForFile(file.getName());
            long length = file.length();
            try {
                String range = session.getHeaders().get("range");
                // With no bytes= range the whole file goes out as 200, with Accept-Ranges set so
                // the player can seek later.
                if (range == null || !range.startsWith("bytes=")) {
                    Response response = Response.newFixedLengthResponse(Status.OK, mimeType, new FileInputStream(file), length);
                    response.addHeader("Accept-Ranges", "bytes");
                    return response;
                }
                // bytes=start-end, bytes=start- or bytes=-suffixLength
                String[] bounds = range.substring("bytes=".length()).split(",")[0].trim().split("-", 2);
                // start defaults past the end so an unparsable range ends as 416; end defaults to
                // the last byte.
                long start = length;
                long end = length - 1;
                try {
                    if (bounds[0].isEmpty()) {
                        // Suffix form: bytes=-500 on a 2000-byte file gives start 1500, end 1999;
                        // a suffix larger than the file clamps start to 0.
                        start = Math.max(0, length - Long.parseLong(bounds[1]));
                    } else {
                        start = Long.parseLong(bounds[0]);
                        if (bounds.length > 1 && !bounds[1].isEmpty()) {
                            // An end past the file is cut to the last byte: bytes=0-9999 on 2000
                            // bytes serves 0-1999.
                            end = Math.min(end, Long.parseLong(bounds[1]));
                        }
                    }
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    start = length;
                }
                // A start at or past the end, or after the end, is answered 416 with the total
                // length in Content-Range.
                if (start >= length || start > end) {
                    Response response = Response.newFixedLengthResponse(Status.RANGE_NOT_SATISFIABLE, "text/plain", "");
                    response.addHeader("Content-Range", "bytes */" + length);
                    return response;
                }
                InputStream in = new FileInputStream(file);
                long skipped = 0;
                // skip may pass fewer bytes than asked, so it repeats until start bytes are
                // behind.
                while (skipped < start) {
                    skipped += in.skip(start - skipped);
                }
                // The length counts both ends: 100-199 sends 100 bytes.
                Response response = Response.newFixedLengthResponse(Status.PARTIAL_CONTENT, mimeType, in, end - start + 1);
                response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
                response.addHeader("Accept-Ranges", "bytes");
                return response;
            } catch (IOException e) {
                // A file that cannot be opened or read is answered 404, like a missing one.
                return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "Not Found");
            }
        }
    }
}
