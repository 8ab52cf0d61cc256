/*
 * Receives the Cast framework's session callbacks and maps them onto two helpers. Started and
 * resumed sessions store the session and its RemoteMediaClient in CastManager and set it
 * connected, while start failure, resume failure and end clear the connected flag. Both helpers
 * then invalidate the activity's options menu so it is rebuilt for the new state. The starting,
 * ending, resuming and suspended callbacks do nothing.
 */
package com.cyrara.audiovideoplayer.casting.utils;

import android.app.Activity;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * Keeps CastManager in step with the cast session: a started or resumed session becomes the current
 * one with its media client; an ended one marks the app disconnected.
 */
public final class CastSessionListener implements SessionManagerListener<Session> {

    /**
     * The activity whose options menu is rebuilt on each change.
     */
    final Activity activity;

    public CastSessionListener(Activity activity) {
        this.activity = activity;
    }

    private void onApplicationConnected(Session session) {
        // Sessions given here must be CastSessions; the cast throws ClassCastException otherwise.
        CastSession castSession = (CastSession) session;
        CastManager.mCastSession = castSession;
        CastManager.setRemoteMediaClient(castSession.getRemoteMediaClient());
        CastManager.setConnected(true);
        activity.invalidateOptionsMenu();
    }

    private void onApplicationDisconnected() {
        // Only the flag changes: mCastSession and the media client keep the old session's values.
        CastManager.setConnected(false);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onSessionStarting(Session session) {
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        onApplicationConnected(session);
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
        onApplicationDisconnected();
    }

    @Override
    public void onSessionEnding(Session session) {
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        onApplicationDisconnected();
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        onApplicationConnected(session);
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
        onApplicationDisconnected();
    }

    /**
     * Suspension leaves the state as it is; a later resume reconnects through onSessionResumed.
     */
    @Override
    public void onSessionSuspended(Session session, int reason) {
    }
}
