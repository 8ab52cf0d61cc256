package com.cyrara.audiovideoplayer.casting.utils;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Process-wide cast state: the session the listener last saw start, its media client and the
 * listener itself. Companion holds the look-ups of the framework's current session.
 */
public final class CastManager {

    public static final CastUtilsCompanion Companion = new CastUtilsCompanion();
    private static final CastManager instance = new CastManager();

    public static CastSession mCastSession;
    public static SessionManagerListener<Session> mSessionManagerListener;

    private static RemoteMediaClient remoteMediaClient;
    private static boolean connected;

    private CastManager() {
    }

    public static RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    public static void setRemoteMediaClient(RemoteMediaClient client) {
        remoteMediaClient = client;
    }

    public static RemoteMediaClient getRemoteClient() {
        return remoteMediaClient;
    }

    public static RemoteMediaClient getCurrent() {
        return remoteMediaClient;
    }

    public static void setConnected(boolean isConnected) {
        connected = isConnected;
    }

    public static final class CastUtilsCompanion {

        /** The framework's current cast session; null when none is running. */
        public static CastSession getCurrentCastSession() {
            return CastContext.getSharedInstance().getSessionManager().getCurrentCastSession();
        }

        public static CastSession getSession() {
            return getCurrentCastSession();
        }

        public static CastManager getInstance() {
            return instance;
        }
    }
}
