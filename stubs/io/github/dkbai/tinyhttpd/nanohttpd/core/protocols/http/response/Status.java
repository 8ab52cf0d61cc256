// Stand-in for the NanoHTTPD fork io.github.dkbai.tinyhttpd (not served): the HTTP statuses the app
// answers with, handed on to org.nanohttpd:nanohttpd 2.3.1's statuses of the same name.
package io.github.dkbai.tinyhttpd.nanohttpd.core.protocols.http.response;

public enum Status {
    OK,
    PARTIAL_CONTENT,
    NOT_FOUND,
    RANGE_NOT_SATISFIABLE;

    fi.iki.elonen.NanoHTTPD.Response.Status served() {
        return fi.iki.elonen.NanoHTTPD.Response.Status.valueOf(name());
    }
}
