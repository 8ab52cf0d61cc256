// Stand-in for the Google Cast framework (play-services-cast-framework, needs Google Play services):
// a session starts when the device's route is chosen in MediaRouter and ends when it is dropped; the
// listeners hear of each step.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import devicehost.CastReceiverDevice;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SessionManager {

    private final Context context;
    private final CastContext castContext;
    private final List<SessionManagerListener> listeners = new ArrayList<>();
    private CastSession session;
    private int sessions;
    CastReceiverDevice device;

    /** The device's news, turned into the session's steps. */
    final CastReceiverDevice.Link link = new CastReceiverDevice.Link() {
        @Override
        public void selected() {
            session = new CastSession(device);
            for (SessionManagerListener listener : new ArrayList<>(listeners)) {
                listener.onSessionStarting(session);
            }
            castContext.castStateChanged(CastState.CONNECTING);
        }

        @Override
        public void connected() {
            if (session == null) {
                return;
            }
            session.connecting = false;
            session.connected = true;
            session.remoteMediaClient = new RemoteMediaClient(device);
            // Ids are a local count (session-1, session-2, ...), not ids from the receiver as in
            // the Cast SDK.
            String id = "session-" + (++sessions);
            for (SessionManagerListener listener : new ArrayList<>(listeners)) {
                listener.onSessionStarted(session, id);
            }
            castContext.castStateChanged(CastState.CONNECTED);
        }

        @Override
        public void disconnected() {
            CastSession ended = session;
            if (ended == null) {
                return;
            }
            for (SessionManagerListener listener : new ArrayList<>(listeners)) {
                listener.onSessionEnding(ended);
            }
            ended.connecting = false;
            ended.connected = false;
            session = null;
            for (SessionManagerListener listener : new ArrayList<>(listeners)) {
                // The error is always 0, and no start failure, resume or suspension is ever
                // reported.
                listener.onSessionEnded(ended, 0);
            }
            castContext.castStateChanged(CastState.NOT_CONNECTED);
        }

        @Override
        public void statusUpdated() {
            if (session != null && session.remoteMediaClient != null) {
                session.remoteMediaClient.statusUpdated();
            }
        }
    };

    SessionManager(Context context, CastContext castContext) {
        this.context = context;
        this.castContext = castContext;
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.add(listener);
    }

    // The sessionClass is ignored: the listener hears every session, where the Cast SDK reports
    // only sessions of that class.
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return session;
    }

    /** Ends the session: the device's route is dropped (stopping what it plays when stopCasting). */
    public void endCurrentSession(boolean stopCasting) {
        if (session != null) {
            MediaRouter.getInstance(context).unselect(stopCasting
                    ? MediaRouter.UNSELECT_REASON_STOPPED : MediaRouter.UNSELECT_REASON_DISCONNECTED);
        }
    }
}
