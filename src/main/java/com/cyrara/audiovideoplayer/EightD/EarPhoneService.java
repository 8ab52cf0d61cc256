/*
 * Bridges headset media buttons to playback. onCreate builds a media session whose callback
 * restarts this same service on a fresh key press. Each onStartCommand then flips the published
 * state between 3 (playing) and 2 (paused) and calls resume or pause on the static
 * EightDPlayPauseActivity.instance. Because every start runs onStartCommand, even the first start
 * of the service toggles playback.
 */
package com.cyrara.audiovideoplayer.EightD;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.cyrara.audiovideoplayer.EightD.EightActivtiy.EightDPlayPauseActivity;

import java.util.ArrayList;

public class EarPhoneService extends Service {
  public MediaSessionCompat mediaSession;

  /**
   * Only media button intents are handled here. One with no key event goes to the superclass, and
   * any other action returns false.
   */
  public final MediaSessionCompat.a mediaSessionCallback = new MediaSessionCompat.a() {
    @Override
    public boolean c(Intent intent) {
      if ("android.intent.action.MEDIA_BUTTON".equals(intent.getAction())) {
        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
        if (keyEvent == null) {
          return super.c(intent);
        }
        keyEvent.getKeyCode();
        int action = keyEvent.getAction();
        // A single key press toggles playback through onStartCommand
        if (keyEvent.getRepeatCount() == 0 && action == KeyEvent.ACTION_DOWN) {
          // Starting a service that is already running delivers another onStartCommand call, which
          // is how the press reaches the toggle. Returning true marks the event as handled.
          EarPhoneService.this.startService(new Intent(EarPhoneService.this.getApplicationContext(),
                  EarPhoneService.class));
          return true;
        }
      }
      return false;
    }
  };

  @Override
  @SuppressLint("WrongConstant")
  public void onCreate() {
    super.onCreate();
    ComponentName mediaButtonReceiver = new ComponentName(this.getPackageName(), EightDPlayPauseActivity.class.getName());
    Intent mediaButtonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
    mediaButtonIntent.setComponent(mediaButtonReceiver);
    PendingIntent mediaButtonPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
            0/* request code */, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE/* flags */);
    mediaSession = new MediaSessionCompat(getApplicationContext(), "PlayServer", mediaButtonReceiver, mediaButtonPendingIntent);
    mediaSession.a_4.setFlags(3);
    // Publishes state 2 with speed 0 and 512 as the only action before any button is pressed.
    mediaSession.a_4.j(
            new PlaybackStateCompat(2, 0, 0, 0f, 512, 0, null, SystemClock.elapsedRealtime(), new ArrayList<>(), (long) -1, null));
    mediaSession.f(mediaSessionCallback, null);
    mediaSession.e(true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mediaSession.a_4.a();
    stopSelf();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // If the read state is 3, state 2 with speed 0 is written and playback paused. Otherwise, such
    // as 2 after onCreate, state 3 with speed 1 is written and playback resumed.
    // EightDPlayPauseActivity.instance must be set before any start, or either call throws
    // NullPointerException.
    if (mediaSession.b.a_4.D().a_4 == 3) {
      mediaSession.a_4.j(
              new PlaybackStateCompat(2, 0, 0, 0f, 512, 0, null, SystemClock.elapsedRealtime(), new ArrayList<>(), (long) -1, null));
      EightDPlayPauseActivity.instance.pausePlayback();
    } else {
      mediaSession.a_4.j(
              new PlaybackStateCompat(3, 0, 0, 1f, 512, 0, null, SystemClock.elapsedRealtime(), new ArrayList<>(), (long) -1, null));
      EightDPlayPauseActivity.instance.resumePlayback();
    }
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
  }
}
