/*
 * Stand-in for a cast device on the phone's Wi-Fi (a Chromecast running the app's receiver), for
 * running the app under Robolectric, where no such device can be had. There is one device. A route
 * scan for the receiver's cast category finds it: it shows in the app's MediaRouter as a route, which
 * then reports its status. Choosing the route connects to it. Asked to load a URL, it fetches it with
 * a real HTTP GET (reading the whole stream, as a player would) after the short time a load request
 * takes to reach it, and plays it if the answer was good: its position follows the device clock
 * (SystemClock), and it reports each change of state to the Cast framework stand-in. What it fetched
 * last is kept in lastUrl, lastStatus and lastBody for the host to see.
 */
package devicehost;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteDiscoveryRequest;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public final class CastReceiverDevice {

    public static final String ROUTE_ID = "living-room-tv";
    public static final String NAME = "Living Room TV";

    /** Player states, as the Cast SDK numbers them. */
    public static final int IDLE = 1;
    public static final int PLAYING = 2;
    public static final int PAUSED = 3;
    public static final int BUFFERING = 4;

    /** Time a load request takes to reach the device before it starts fetching. */
    static final long LOAD_DELAY_MS = 100;

    /** What the device fetched last: the URL, the HTTP status (-1: no answer) and the body's bytes. */
    public static volatile String lastUrl;
    public static volatile int lastStatus;
    public static volatile byte[] lastBody;

    /** The framework's side of the link: told when the route is chosen or dropped and when state changes. */
    public interface Link {
        void selected();

        void connected();

        void disconnected();

        void statusUpdated();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String category;
    private final Link link;
    final Provider provider;

    private boolean found;
    private int connectionState = MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED;
    private double volume = 0.5;
    private boolean muted;

    private String contentUrl;
    private long duration;
    private int state = IDLE;
    private long position;
    private long playingSince;
    private int loads;

    private CastReceiverDevice(Context context, String category, Link link) {
        this.category = category;
        this.link = link;
        this.provider = new Provider(context);
    }

    /** Puts the device on the app's network: its routes show in the app's MediaRouter. */
    public static CastReceiverDevice attach(Context context, String category, Link link) {
        CastReceiverDevice device = new CastReceiverDevice(context, category, link);
        MediaRouter.getInstance(context).addProvider(device.provider);
        return device;
    }

    public boolean isConnected() {
        return connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = Math.max(0.0, Math.min(1.0, volume));
    }

    public boolean isMute() {
        return muted;
    }

    public void setMute(boolean muted) {
        this.muted = muted;
    }

    /** The URL being played, or null when nothing is loaded. */
    public String getContentUrl() {
        return contentUrl;
    }

    public long getDuration() {
        return contentUrl == null ? 0 : duration;
    }

    public int getPlayerState() {
        position();
        return state;
    }

    /** The position in ms; playing past the end finishes the item. */
    public long position() {
        if (state == PLAYING) {
            long now = SystemClock.elapsedRealtime();
            position += now - playingSince;
            playingSince = now;
            if (duration > 0 && position >= duration) {
                position = duration;
                state = IDLE;
            }
        }
        return position;
    }

    public void load(final String url, final long streamDuration, final boolean autoplay, final long startAt) {
        if (!isConnected()) {
            return;
        }
        final int load = ++loads;
        contentUrl = url;
        duration = streamDuration;
        position = startAt;
        state = BUFFERING;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (load == loads) {
                    fetch(url, load, autoplay);
                }
            }
        }, LOAD_DELAY_MS);
    }

    private void fetch(final String url, final int load, final boolean autoplay) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                byte[] body = null;
                try {
                    URL parsed = new URL(url);
                    // The URL as a player sends it: characters a URL can't hold are escaped.
                    URL request = new URI(parsed.getProtocol(), parsed.getAuthority(), parsed.getPath(),
                            parsed.getQuery(), null).toURL();
                    HttpURLConnection connection = (HttpURLConnection) request.openConnection();
                    connection.setRequestProperty("Range", "bytes=0-");
                    status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        in.close();
                    }
                    body = out.toByteArray();
                    connection.disconnect();
                } catch (IOException | java.net.URISyntaxException e) {
                    status = -1;
                }
                lastUrl = url;
                lastBody = body;
                lastStatus = status;
                final boolean good = status == 200 || status == 206;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (load != loads || !isConnected()) {
                            return;
                        }
                        if (good) {
                            state = autoplay ? PLAYING : PAUSED;
                            playingSince = SystemClock.elapsedRealtime();
                        } else {
                            state = IDLE;
                            contentUrl = null;
                        }
                        link.statusUpdated();
                    }
                });
            }
        }, "cast-device-fetch").start();
    }

    public void play() {
        if (contentUrl != null && getPlayerState() == PAUSED) {
            state = PLAYING;
            playingSince = SystemClock.elapsedRealtime();
            link.statusUpdated();
        }
    }

    public void pause() {
        if (contentUrl != null && getPlayerState() == PLAYING) {
            state = PAUSED;
            link.statusUpdated();
        }
    }

    public void seek(long to) {
        if (contentUrl != null) {
            position();
            position = Math.max(0, duration > 0 ? Math.min(to, duration) : to);
            playingSince = SystemClock.elapsedRealtime();
            link.statusUpdated();
        }
    }

    public void stop() {
        reset();
        link.statusUpdated();
    }

    /** No content any more: a load still on its way is dropped, and the player is idle. */
    private void reset() {
        loads++;
        contentUrl = null;
        position = 0;
        state = IDLE;
    }

    private void publish(String status) {
        MediaRouteDescriptor route = new MediaRouteDescriptor.Builder(ROUTE_ID, NAME)
                .setDescription(status)
                .addControlFilter(filter())
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                .setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE)
                .setVolumeMax(20)
                .setVolume((int) Math.round(volume * 20))
                .setConnectionState(connectionState)
                .setCanDisconnect(true)
                .setEnabled(true)
                .build();
        provider.setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
    }

    private IntentFilter filter() {
        IntentFilter filter = new IntentFilter();
        filter.addCategory(category);
        return filter;
    }

    private String status() {
        return connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED ? "Casting" : "Ready to cast";
    }

    final class Provider extends MediaRouteProvider {

        Provider(Context context) {
            super(context);
        }

        @Override
        public void onDiscoveryRequestChanged(MediaRouteDiscoveryRequest request) {
            // A scan for the receiver's devices finds this one; its status follows a moment later.
            if (!found && request != null && request.getSelector().hasControlCategory(category)) {
                found = true;
                publish(null);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        publish(status());
                    }
                });
            }
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            return ROUTE_ID.equals(routeId) ? new Controller() : null;
        }
    }

    final class Controller extends MediaRouteProvider.RouteController {

        @Override
        public void onSelect() {
            connectionState = MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING;
            publish(status());
            link.selected();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING) {
                        connectionState = MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED;
                        link.connected();
                        publish(status());
                    }
                }
            });
        }

        @Override
        public void onUnselect(int reason) {
            if (connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED) {
                return;
            }
            reset();
            connectionState = MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED;
            link.disconnected();
            publish(status());
        }
    }
}
