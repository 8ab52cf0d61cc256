/*
 * Runs music playback in a foreground service whose custom notification sends its button taps back
 * to this same service. onStartCommand creates the notification channel on API 26 and later and
 * makes sure EarPhoneService is running. It then dispatches on the intent action: start shows the
 * notification, prev/play/next are forwarded to playPauseActivity, and stop hides the mini player,
 * pauses and stops the service. showNotification fills two RemoteViews from
 * FileScanner.playingSong and wires each button to a PendingIntent carrying one of those actions.
 * State is shared through static fields of FileScanner, EightDPlayPauseActivity and
 * EightDMainActivity, and the audio focus listener pauses on every kind of focus loss.
 */
package com.cyrara.audiovideoplayer.EightD;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import c.j.e.j_2;

import com.cyrara.audiovideoplayer.EightD.EightActivtiy.EightDMainActivity;
import com.cyrara.audiovideoplayer.EightD.EightActivtiy.EightDPlayPauseActivity;
import com.cyrara.audiovideoplayer.EightD.EightDModel.ModelAudio;
import com.cyrara.audiovideoplayer.R;

import app.player.audio.common.PlaybackController;
import app.player.audio.common.FileScanner;

import java.io.File;
import java.util.ArrayList;

public class EightAudioService extends Service {
  public class LocalBinder extends Binder {
  }

  public String channelId;
  /**
   * Overwritten with FileScanner.playingSong on each showNotification call, so it reflects the
   * song of the latest notification.
   */
  public static ModelAudio currentSong = new ModelAudio();
  public LocalBinder binder = new LocalBinder();
  public MediaPlayer mediaPlayer = new MediaPlayer();
  /**
   * This class only ever sets the flag to false: on stop, on focus loss and in onDestroy. The play
   * action reads FileScanner.audioService.playing instead.
   */
  public boolean playing = false;
  public Context context;
  /**
   * Must hold an EightDPlayPauseActivity before any prev, play or next action arrives, because
   * those branches cast it and call into it.
   */
  public PlaybackController playPauseActivity;
  public AudioManager audioManager;
  /**
   * Both static views are replaced by fresh RemoteViews on every showNotification call.
   */
  public static RemoteViews expandedNotificationView;
  public static RemoteViews notificationView;

  @Override
  public IBinder onBind(Intent intent) {
    return this.binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    this.context = this;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Channels exist only from API 26, so older versions use an empty id. Creating the same
    // "Music" channel again on later starts leaves the existing channel in place.
    if (Build.VERSION.SDK_INT < 26) {
      channelId = "";
    } else {
      channelId = "Music";
      NotificationChannel mChannel = null;
      mChannel = new NotificationChannel("Music", "player notification", NotificationManager.IMPORTANCE_LOW);
      ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);
    }


    // Starting EarPhoneService runs its onStartCommand, which itself toggles playback through
    // EightDPlayPauseActivity.instance.
    if (!FileScanner.isServiceRunning(EarPhoneService.class, context)) {
      startService(new Intent(context, EarPhoneService.class));
    }

    // The intent must be non-null and carry an action. Each action string matches one set on a
    // PendingIntent in showNotification.
    if (intent.getAction().equals("com.xh.customnotification.action.startforeground")) {
      showNotification(R.drawable.music_pause_img);

    } else if (intent.getAction().equals("com.xh.customnotification.action.prev")) {
      ((EightDPlayPauseActivity) playPauseActivity).playPrevious();

    } else if (intent.getAction().equals("com.xh.customnotification.action.play")) {
      // Toggle between pause and resume depending on the current playback state
      if (FileScanner.audioService.playing) {
        ((EightDPlayPauseActivity) playPauseActivity).pausePlayback();
      } else {
        ((EightDPlayPauseActivity) playPauseActivity).resumePlayback();
      }
    } else if (intent.getAction().equals("com.xh.customnotification.action.next")) {
      ((EightDPlayPauseActivity) playPauseActivity).playNext();
    } else if (intent.getAction().equals("com.xh.customnotification.action.stopforeground")) {
      // The stop action hides the mini player, pauses if playing, and shows the play icon. It then
      // removes the notification and stops the service, which leads to onDestroy.
      if (EightDMainActivity.playingSongView.getVisibility() == View.VISIBLE) {
        EightDMainActivity.playingSongView.setVisibility(View.GONE);
      }
      if (this.playing) {
        this.playing = false;
        this.mediaPlayer.pause();
      }
      if (EightDPlayPauseActivity.playPauseButton != null) {
        EightDPlayPauseActivity.playPauseButton.setImageResource(R.drawable.music_play_img);
      }
      stopForeground(true);
      stopSelf();
    }
    return START_NOT_STICKY;
  }

  /**
   * The icon argument picks the play button image. Passing music_pause_img shows pause, and any
   * other value shows play; the focus listener passes music_play_img after pausing.
   */
  public void showNotification(int icon) {
    ArrayList<ModelAudio> arrayList = FileScanner.songList;
    currentSong = FileScanner.playingSong;
    notificationView = new RemoteViews(getPackageName(), R.layout.notification_song);
    expandedNotificationView = new RemoteViews(getPackageName(), R.layout.notification_expand_song);
    notificationView.setViewVisibility(R.id.ivNotificationImage, 0);
    notificationView.setViewVisibility(R.id.ivNotificationImage, View.GONE);
    RemoteViews remoteViews = expandedNotificationView;
    BitmapFactory.Options BitmapOptions = new BitmapFactory.Options();
    int i = R.id.ivNotificationImage;
    int  s1 = R.drawable.music_icon_dark;
    Bitmap btimap = null;
    // A decoding failure is swallowed and leaves the bitmap null. Both views later get album art
    // in the same image view anyway.
    try {
      btimap = BitmapFactory.decodeResource(this.getResources(), s1, BitmapOptions);
    }catch (Error | Exception   e)
    {

    }
    remoteViews.setImageViewBitmap(i, btimap);
    Intent notificationIntent = new Intent(this, EightDMainActivity.class);
    notificationIntent.setAction("com.xh.customnotification.action.main");
    // 268468224 is 0x10008000, that is FLAG_ACTIVITY_NEW_TASK together with
    // FLAG_ACTIVITY_CLEAR_TASK, so tapping the notification opens the main activity in a fresh
    // task.
    notificationIntent.setFlags(268468224);
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

    // All four service PendingIntents use request code 0 but differ in action. PendingIntent
    // matching compares the action, so each button keeps its own intent rather than reusing
    // another's.
    Intent previousIntent = new Intent(this, EightAudioService.class);
    previousIntent.setAction("com.xh.customnotification.action.prev");
    PendingIntent ppreviousIntent = PendingIntent.getService(this, 0, previousIntent, PendingIntent.FLAG_IMMUTABLE);

    Intent playIntent = new Intent(this, EightAudioService.class);
    playIntent.setAction("com.xh.customnotification.action.play");
    PendingIntent pplayIntent = PendingIntent.getService(this, 0, playIntent, PendingIntent.FLAG_IMMUTABLE);

    Intent nextIntent = new Intent(this, EightAudioService.class);
    nextIntent.setAction("com.xh.customnotification.action.next");
    PendingIntent pnextIntent = PendingIntent.getService(this, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE);

    Intent crossIntent = new Intent(this, EightAudioService.class);
    crossIntent.setAction("com.xh.customnotification.action.stopforeground");
    PendingIntent pcrossIntent = PendingIntent.getService(this, 0, crossIntent, PendingIntent.FLAG_IMMUTABLE);

    // Every intent is set on both the collapsed and the expanded layout, so the buttons work in
    // either form.
    this.notificationView.setOnClickPendingIntent(R.id.ivNotificationPlay, pplayIntent);
    this.expandedNotificationView.setOnClickPendingIntent(R.id.ivNotificationPlay, pplayIntent);
    this.notificationView.setOnClickPendingIntent(R.id.ivNotificationNext, pnextIntent);
    this.expandedNotificationView.setOnClickPendingIntent(R.id.ivNotificationNext, pnextIntent);
    this.notificationView.setOnClickPendingIntent(R.id.ivNotificationPrevious, ppreviousIntent);
    this.expandedNotificationView.setOnClickPendingIntent(R.id.ivNotificationPrevious, ppreviousIntent);

    this.notificationView.setOnClickPendingIntent(R.id.iv_close_img, pcrossIntent);
    this.expandedNotificationView.setOnClickPendingIntent(R.id.iv_close_img, pcrossIntent);

    // Album art is read from the current song's file path, so FileScanner.playingSong must be set
    // and have a path before this runs.
    this.notificationView.setImageViewBitmap(R.id.ivNotificationImage, FileScanner.getAlbumArt(new File(currentSong.getEightFilePath()), this));
    this.expandedNotificationView.setImageViewBitmap(R.id.ivNotificationImage, FileScanner.getAlbumArt(new File(currentSong.getEightFilePath()), this));
    if (icon == R.drawable.music_pause_img) {
      this.notificationView.setImageViewResource(R.id.ivNotificationPlay, R.drawable.music_pause_img);
      this.expandedNotificationView.setImageViewResource(R.id.ivNotificationPlay, R.drawable.music_pause_img);
    } else {
      this.notificationView.setImageViewResource(R.id.ivNotificationPlay, R.drawable.music_play_img);
      this.expandedNotificationView.setImageViewResource(R.id.ivNotificationPlay, R.drawable.music_play_img);
    }

    this.notificationView.setTextViewText(R.id.tvNotificationSongTitle, currentSong.getEightName());
    this.expandedNotificationView.setTextViewText(R.id.tvNotificationSongTitle, currentSong.getEightName());

    this.notificationView.setTextViewText(R.id.tvNotificationArtistName, currentSong.getArtistName());
    this.expandedNotificationView.setTextViewText(R.id.tvNotificationArtistName, currentSong.getArtistName());
    // The builder takes channelId as set in onStartCommand, so that method must run before the
    // first notification is built.
    j_2 builder = new j_2(getApplicationContext(), this.channelId);
    builder.e(2, true);
    builder.d("Music Player");
    builder.i = 4;
    builder.o = "android.mediaSession";
    builder.s = notificationView;
    builder.t = expandedNotificationView;
    builder.z.icon = R.drawable.music_icon_dark;
    builder.g = pendingIntent;
    builder.e(2, true);
    builder.q = getResources().getColor(R.color.black);
    builder.m = true;
    builder.n = true;
    builder.i = 2;
    builder.r = 1;

    Notification notification = builder.a();
    // Calling startForeground again with the same id 6 replaces the shown notification, which is
    // how icon and song changes are refreshed.
    startForeground(6, notification);
  }

  /**
   * Every loss kind, including the duckable one, pauses outright. Focus gain is not handled, so
   * playback never resumes by itself.
   */
  public AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
    public void onAudioFocusChange(int focusChange) {
      AudioManager am = (AudioManager) EightAudioService.this.getSystemService(AUDIO_SERVICE);
      switch (focusChange) {
        case AudioManager.AUDIOFOCUS_LOSS:
          // The steps run in order: pause, refresh the notification with the play icon, then
          // update the button. If any throws, for example when playPauseButton is null, the method
          // returns early and playing stays as it was.
          try {
            FileScanner.audioService.mediaPlayer.pause();
            FileScanner.audioService.showNotification(R.drawable.music_play_img);
            EightDPlayPauseActivity.playPauseButton.setImageResource(R.drawable.music_play_img);
          } catch (Exception e) {
            return;
          }
          try {
            FileScanner.audioService.playing = false;
          } catch (Exception e) {

          }
          break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
          try {
            FileScanner.audioService.mediaPlayer.pause();
            FileScanner.audioService.showNotification(R.drawable.music_play_img);
            EightDPlayPauseActivity.playPauseButton.setImageResource(R.drawable.music_play_img);
          } catch (Exception e) {
            return;
          }
          try {
            FileScanner.audioService.playing = false;
          } catch (Exception e) {

          }
          break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
          try {
            FileScanner.audioService.mediaPlayer.pause();
            FileScanner.audioService.showNotification(R.drawable.music_play_img);
            EightDPlayPauseActivity.playPauseButton.setImageResource(R.drawable.music_play_img);
          } catch (Exception e) {
            return;
          }
          try {
            FileScanner.audioService.playing = false;
          } catch (Exception e) {

          }
          break;
      }
    }
  };

  /**
   * Any earlier focus request is abandoned first, so the listener is not held twice. The request
   * asks for STREAM_MUSIC (3) with AUDIOFOCUS_GAIN (1). Only a result of 1,
   * AUDIOFOCUS_REQUEST_GRANTED, starts the player, which must already be prepared; a denied
   * request leaves it untouched.
   */
  public void requestFocusAndPlay() {
    if (this.audioManager != null) {
      this.audioManager.abandonAudioFocus(this.focusChangeListener);
    }
    this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    int result = this.audioManager.requestAudioFocus(this.focusChangeListener, 3, 1);
    if ((result == 1 ? 1 : null) != null) {
      this.mediaPlayer.start();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The player is stopped if it is playing at that moment, and released either way.
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.stop();
    }
    // The field is not recreated after release, so this service instance cannot play again once
    // destroyed.
    mediaPlayer.release();
    if (this.audioManager != null) {
      this.audioManager.abandonAudioFocus(this.focusChangeListener);
    }
    playing = false;
    stopSelf();
    stopForeground(true);
    // EarPhoneService is stopped together with this service, so the headset button toggle ends
    // when playback does.
    if (FileScanner.isServiceRunning(EarPhoneService.class, context)) {
      stopService(new Intent(context, EarPhoneService.class));
    }
  }
}
