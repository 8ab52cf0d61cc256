// Stand-in for the NanoHTTPD fork io.github.dkbai.tinyhttpd (not served): one request, as
// org.nanohttpd:nanohttpd 2.3.1 received it (the URI decoded, header names in lower case).
package io.github.dkbai.tinyhttpd.nanohttpd.core.protocols.http;

import java.util.Map;

public interface IHTTPSession {

    String getUri();

    Map<String, String> getHeaders();
}
