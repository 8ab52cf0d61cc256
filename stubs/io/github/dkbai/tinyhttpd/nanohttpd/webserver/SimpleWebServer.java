// Stand-in for the NanoHTTPD fork io.github.dkbai.tinyhttpd (not served): the web server's one-time
// set-up state that the app fills in itself (the set-up flag, the log and the licence text it reads
// from the asset nanohttpd/LICENSE.md).
package io.github.dkbai.tinyhttpd.nanohttpd.webserver;

import java.util.logging.Logger;

public class SimpleWebServer {

    public static boolean inited;

    public static final Logger LOG = Logger.getLogger(SimpleWebServer.class.getName());

    public static String LICENCE;
}
