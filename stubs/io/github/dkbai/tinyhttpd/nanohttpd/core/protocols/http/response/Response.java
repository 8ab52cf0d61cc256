// Stand-in for the NanoHTTPD fork io.github.dkbai.tinyhttpd (not served): a response, handed on to
// org.nanohttpd:nanohttpd 2.3.1's response.
package io.github.dkbai.tinyhttpd.nanohttpd.core.protocols.http.response;

import java.io.InputStream;

public class Response {

    /** The served library's response this one stands for. */
    public final fi.iki.elonen.NanoHTTPD.Response response;

    Response(fi.iki.elonen.NanoHTTPD.Response response) {
        this.response = response;
    }

    public static Response newFixedLengthResponse(Status status, String mimeType, InputStream data, long totalBytes) {
        return new Response(fi.iki.elonen.NanoHTTPD.newFixedLengthResponse(status.served(), mimeType, data, totalBytes));
    }

    public static Response newFixedLengthResponse(Status status, String mimeType, String txt) {
        return new Response(fi.iki.elonen.NanoHTTPD.newFixedLengthResponse(status.served(), mimeType, txt));
    }

    public void addHeader(String name, String value) {
        response.addHeader(name, value);
    }
}
