// Stand-in for the NanoHTTPD fork io.github.dkbai.tinyhttpd (not served): the server hands on to
// org.nanohttpd:nanohttpd 2.3.1 (fi.iki.elonen.NanoHTTPD), with the fork's names for what the app calls.
package io.github.dkbai.tinyhttpd.nanohttpd.core.protocols.http;

import android.content.Context;

import io.github.dkbai.tinyhttpd.nanohttpd.core.protocols.http.response.Response;

import java.io.IOException;
import java.util.Map;

public abstract class NanoHTTPD {

    /** The application context the fork reads its assets with (init(Context)). */
    static Context context;

    private final fi.iki.elonen.NanoHTTPD server;

    public NanoHTTPD(int port) {
        this(null, port);
    }

    public NanoHTTPD(String hostname, int port) {
        server = new fi.iki.elonen.NanoHTTPD(hostname, port) {
            @Override
            public Response serve(final IHTTPSession session) {
                // Subclasses' serve sees only the URI and headers; NanoHTTPD's own session also
                // carries the method, parameters and body, which this wrapper does not pass on.
                return NanoHTTPD.this.serve(new io.github.dkbai.tinyhttpd.nanohttpd.core.protocols.http.IHTTPSession() {
                    @Override
                    public String getUri() {
                        return session.getUri();
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        return session.getHeaders();
                    }
                }).response;
            }
        };
    }

    public static void init(Context context) {
        NanoHTTPD.context = context;
    }

    public static String getMimeTypeForFile(String uri) {
        return fi.iki.elonen.NanoHTTPD.getMimeTypeForFile(uri);
    }

    public abstract Response serve(IHTTPSession session);

    public void start() throws IOException {
        server.start(fi.iki.elonen.NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    public void stop() {
        server.stop();
    }

    public final boolean isAlive() {
        return server.isAlive();
    }
}
