/*
 * Drives the app end to end under Robolectric, starting from the music home screen. A song is
 * opened from the Songs tab or an album, and each test then works one area: the full player
 * activity, the bottom sheet mini player, the playlist, volume and queue panels, the sleep timer
 * or the equalizer. Others cover the foreground notification or headset and Bluetooth broadcasts.
 * Results are read from view state (text, selection, visibility) and from the static fields of
 * MusicPlayerManager, EqualizerController and the other managers. AppHost.run lets a set time pass
 * before a check, so timers, sheet changes and song ends can happen. play is shared with
 * MusicPlayerRulesTest, and tearDown calls AppHost.finish after each test.
 */
package com.cyrara.audiovideoplayer.music;

import static com.cyrara.audiovideoplayer.host.AppHost.row;
import static com.cyrara.audiovideoplayer.host.AppHost.shown;
import static com.cyrara.audiovideoplayer.host.AppHost.tapThroughAd;
import static com.cyrara.audiovideoplayer.host.AppHost.text;
import static com.cyrara.audiovideoplayer.music.MusicHome.song;
import static com.cyrara.audiovideoplayer.music.MusicHome.tab;
import static com.cyrara.audiovideoplayer.music.PlayerHelp.current;
import static com.cyrara.audiovideoplayer.music.PlayerHelp.drag;
import static com.cyrara.audiovideoplayer.music.PlayerHelp.image;
import static com.cyrara.audiovideoplayer.music.PlayerHelp.notification;
import static com.cyrara.audiovideoplayer.music.PlayerHelp.playing;
import static com.cyrara.audiovideoplayer.music.PlayerHelp.press;
import static com.cyrara.audiovideoplayer.music.PlayerHelp.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AlbumFragment;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AllMusicFragment;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.ConstantFavorite;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.EqualizerController;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;
import com.cyrara.audiovideoplayer.host.AppHost;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Playing music, from the home screen: the mini and full player, sleep timer, equalizer, notification. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    /** Home screen, then a tap on a song of the Songs tab: the full player opens on it. */
    static MusicPlayerActivity play(String name) throws Exception {
        MusicHome.start();
        // The tapped row is the one whose name view reads name. tapThroughAd returns the activity
        // it lands on, and the cast below fails if that is not the full player.
        Activity player = tapThroughAd(row(AllMusicFragment.audioRecyclerView, R.id.tvMusicName, name));
        // A 100 ms wait lets the new song start before callers check playing.
        AppHost.run(Duration.ofMillis(100));
        return (MusicPlayerActivity) player;
    }

    @Test
    public void tapSong_playsIt_andTheSheetShowsItAndExpands() throws Exception {
        MusicPlayerActivity player = play("Bravo.mp3");
        assertTrue(playing());
        assertEquals("Bravo.mp3", text(player, R.id.tvExpendName));
        assertEquals("Papa", text(player, R.id.tvExpendArtist));
        // 00:03 is Bravo.mp3's length, shown as minutes and seconds.
        assertEquals("00:03", text(player, R.id.tvExpendTimeEnd));

        // Back returns to the home screen, where the bottom sheet keeps showing the song and
        // playback goes on.
        MusicActivity home = (MusicActivity) AppHost.back();
        BottomSheetBehaviourView sheet = home.getBottomSheetBehaviourView();
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals("Bravo.mp3", text(sheet, R.id.tvCollapsedName));
        assertTrue(playing());

        // Tapping the collapsed row expands the sheet and ivClose collapses it. Each 500 ms wait
        // covers the sheet's change of state.
        press(sheet.findViewById(R.id.rlCollapsedView));
        AppHost.run(Duration.ofMillis(500));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getMBottomSheetBehavior().getState());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rlExpendView).getVisibility());
        press(sheet.findViewById(R.id.ivClose));
        AppHost.run(Duration.ofMillis(500));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getMBottomSheetBehavior().getState());
    }

    @Test
    public void miniPlayer_playPauseNextAndPrevious() throws Exception {
        MusicActivity home = MusicHome.start();
        tab(home, "Album");
        SubMusicListActivity album = (SubMusicListActivity) tapThroughAd(row(AlbumFragment.albumRecycler, R.id.tvAlbumName, "Xray"));
        // Tapping a song opens a player on top of the album, so back must land on the same album
        // activity.
        tapThroughAd(row(album.findViewById(R.id.rvSubMusicList), R.id.tvMusicName, "Bravo.mp3"));
        assertEquals(album, AppHost.back());
        AppHost.run(Duration.ofMillis(100));
        BottomSheetBehaviourView sheet = album.getBottomSheet();
        View playPause = sheet.findViewById(R.id.ivCollapsedPlayPause);
        assertEquals("Bravo.mp3", text(sheet, R.id.tvCollapsedName));
        // The play/pause button is selected while playing and unselected while paused, and the
        // presses below check both directions.
        assertTrue(playPause.isSelected());

        press(playPause);
        assertFalse(playing());
        assertFalse(playPause.isSelected());
        press(playPause);
        assertTrue(playing());
        assertTrue(playPause.isSelected());

        // Next and previous from the mini player change the song and keep it playing.
        press(sheet.findViewById(R.id.ivCollapsedNext));
        assertEquals("Charlie.mp3", text(sheet, R.id.tvCollapsedName));
        assertTrue(playing());
        press(sheet.findViewById(R.id.ivCollapsedPrevious));
        assertEquals("Bravo.mp3", text(sheet, R.id.tvCollapsedName));
        assertTrue(playing());
    }

    @Test
    public void fullPlayer_playPauseNextPreviousSeekRepeatAndShuffle() throws Exception {
        MusicPlayerActivity player = play("Bravo.mp3");
        View playPause = player.findViewById(R.id.ivExpendPlayPause);
        assertTrue(playPause.isSelected());
        press(playPause);
        assertFalse(playing());
        assertFalse(playPause.isSelected());
        press(playPause);
        assertTrue(playing());

        press(player.findViewById(R.id.ivExpendNext));
        assertEquals("Charlie.mp3", text(player, R.id.tvExpendName));
        press(player.findViewById(R.id.ivExpendPrevious));
        assertEquals("Bravo.mp3", text(player, R.id.tvExpendName));

        // Dragging the seek bar to 2000 ms shows 00:02 at once, and 50 ms later the MediaPlayer
        // position is at least 2000.
        drag(player.findViewById(R.id.sbExpendMusic), 2000);
        assertEquals("00:02", text(player, R.id.tvExpendTimeStart));
        AppHost.run(Duration.ofMillis(50));
        assertTrue(MusicPlayerManager.mediaPlayer.getCurrentPosition() >= 2000);

        // repeat: off -> all -> one -> off, each with its icon
        View repeat = player.findViewById(R.id.ivExpendRepeat);
        // RepeatList selects the button with music_repeat_img, Repeat shows repeat_one, and None
        // unselects it.
        press(repeat);
        assertEquals(com.cyrara.audiovideoplayer.Enum.MusicRepeatMode.RepeatList, MusicPlayerManager.repeatMode);
        assertTrue(repeat.isSelected());
        assertEquals(R.drawable.music_repeat_img, image(repeat));
        press(repeat);
        assertEquals(com.cyrara.audiovideoplayer.Enum.MusicRepeatMode.Repeat, MusicPlayerManager.repeatMode);
        assertEquals(R.drawable.repeat_one, image(repeat));
        press(repeat);
        assertEquals(com.cyrara.audiovideoplayer.Enum.MusicRepeatMode.None, MusicPlayerManager.repeatMode);
        assertFalse(repeat.isSelected());

        View shuffle = player.findViewById(R.id.ivExpendShuffle);
        // Shuffle toggles its button's selection and keeps Bravo as the current song both ways.
        press(shuffle);
        assertTrue(shuffle.isSelected());
        assertEquals("Bravo.mp3", current());
        press(shuffle);
        assertFalse(shuffle.isSelected());
        assertEquals("Bravo.mp3", current());
    }

    @Test
    public void fullPlayer_favouriteAddToPlaylistVolumeAndQueue() throws Exception {
        MusicPlayerActivity player = play("Bravo.mp3");
        // The favourite row toggles. The first press marks the song's path as a favourite and
        // shows Unfavorite; the second shows Favorite again.
        press(player.findViewById(R.id.llFavourite));
        assertEquals("Unfavorite", text(player, R.id.tvExpendFavorite));
        assertTrue(ConstantFavorite.isFavorite(song("Music/Bravo.mp3").getPath()));
        press(player.findViewById(R.id.llFavourite));
        assertEquals("Favorite", text(player, R.id.tvExpendFavorite));

        // add to playlist: a new playlist from the panel, then the song into it
        press(player.findViewById(R.id.llAddToPlaylist));
        // The 400 ms waits let the panel show or hide before its visibility is read.
        AppHost.run(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, player.findViewById(R.id.rlAddToPlaylist).getVisibility());
        press(player.findViewById(R.id.rlCreateNewList));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.etPlaylistName)).setText("Road");
        // A playlist named Road is created from the dialog. The add panel stays open, so the new
        // row can be tapped at once.
        press(create.findViewById(R.id.tvCreateNew));
        AppHost.run(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, player.findViewById(R.id.rlAddToPlaylist).getVisibility());
        // Tapping the Road row adds Bravo's path to it, shows the Added. toast and then closes the
        // panel.
        press(row(player.findViewById(R.id.addToPlaylist), R.id.tvPlaylistName, "Road"));
        assertEquals("Added.", ShadowToast.getTextOfLatestToast());
        assertTrue(PlaylistManager.containsSong("Road", song("Music/Bravo.mp3").getPath()));
        AppHost.run(Duration.ofMillis(400));
        assertEquals(View.GONE, player.findViewById(R.id.rlAddToPlaylist).getVisibility());

        // volume: the bar sets the music volume, and a volume change moves the bar
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        SeekBar volume = player.findViewById(R.id.sbVolume);
        // The bar's range is the music stream's own 0 to max, so a drag to 3 sets stream volume 3
        // directly.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        drag(volume, 3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A VOLUME_CHANGED_ACTION broadcast with stream value 7 must move the bar to 7; settle
        // lets the receiver run before the check.
        player.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 7));
        AppHost.settle();
        assertEquals(7, volume.getProgress());

        // the queue drawer lists the songs; a tap plays one
        press(player.findViewById(R.id.ivSlideToOpen));
        // The arrow opens the drawer at the end edge, and frames is given 500 so the opening can
        // complete before isDrawerOpen is read.
        PlayerHelp.frames(player, 500);
        assertTrue(((DrawerLayout) player.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.END));
        RecyclerView queue = player.findViewById(R.id.rvSongList);
        // The queue lists all four songs in case-insensitive name order. Tapping Delta plays it,
        // and the full player shows its name.
        assertEquals(List.of("alpha.mp3", "Bravo.mp3", "Charlie.mp3", "Delta.mp3"), shown(queue, R.id.tvMusicName));
        press(row(queue, R.id.tvMusicName, "Delta.mp3"));
        AppHost.run(Duration.ofMillis(300));
        assertEquals("Delta.mp3", current());
        assertTrue(playing());
        assertEquals("Delta.mp3", text(player, R.id.tvExpendName));
    }

    @Test
    public void sleepTimer_stopsPlaybackWhenItRunsOut() throws Exception {
        MusicPlayerActivity player = play("Bravo.mp3");
        // A 1 s timer is set in the seconds ones field. 500 ms in, the button reads Reset, the
        // countdown row shows, and the hours:minutes:seconds text still begins 00:00:0.
        press(player.findViewById(R.id.llSleepTimer));
        AppHost.run(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, player.findViewById(R.id.rlSleepTimer).getVisibility());
        press(player.findViewById(R.id.tvSetTime));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.second_second_et)).setText("1");
        press(dialog.findViewById(R.id.tvSetTimeOk));
        assertFalse(dialog.isShowing());
        AppHost.run(Duration.ofMillis(500));
        assertEquals("Reset", text(player, R.id.tvSetTime));
        assertEquals(View.VISIBLE, player.findViewById(R.id.st_timing_linear).getVisibility());
        assertTrue(text(player, R.id.tvExpendSleepTimer).startsWith("00:00:0"));
        assertTrue(playing());

        // Another 1000 ms passes the 1 s mark. Playback stops on the same song, the button returns
        // to Set and the bottom countdown reads 00:00:00.
        AppHost.run(Duration.ofMillis(1000));
        assertFalse(playing());
        assertEquals("Bravo.mp3", current());
        assertEquals("Set", text(player, R.id.tvSetTime));
        assertEquals("00:00:00", text(player, R.id.tvSleepTimerBottomView));
    }

    @Test
    public void equalizer_onOffPresetsBandsAndBass() throws Exception {
        MusicPlayerActivity player = play("Bravo.mp3");
        press(player.findViewById(R.id.llEqualizer));
        AppHost.run(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, player.findViewById(R.id.rlEqualizer).getVisibility());
        // Opening the panel creates the equalizer object, while its on/off switch starts
        // unselected.
        assertNotNull(EqualizerController.equalizer);
        // the first preset (Normal) is on until the user picks another
        assertTrue(player.findViewById(R.id.normal_txt).isSelected());

        View onOff = player.findViewById(R.id.ivEqualizerOnOff);
        // Switching on selects the button and enables both the stored flag and the equalizer
        // object.
        press(onOff);
        assertTrue(onOff.isSelected());
        assertTrue(EqualizerController.enabled);
        assertTrue(EqualizerController.equalizer.getEnabled());

        // Rock is preset index 9, and picking it moves the selection off Normal.
        press(player.findViewById(R.id.rock_txt));
        assertEquals(9, EqualizerController.presetIndex);
        assertTrue(player.findViewById(R.id.rock_txt).isSelected());
        assertFalse(player.findViewById(R.id.normal_txt).isSelected());

        // moving a band switches to the custom preset and keeps the level
        SeekBar band = player.findViewById(R.id.seekBar2);
        // seekBar2 is the second band, so its level 500 lands in bandLevels at index 1. Moving a
        // band switches to preset 0, Custom.
        drag(band, 500);
        assertEquals(0, EqualizerController.presetIndex);
        assertTrue(player.findViewById(R.id.custom_txt).isSelected());
        assertEquals(Integer.valueOf(500), EqualizerController.bandLevels.get(1));

        // The bass bar's progress is stored as bassStrength unchanged.
        drag(player.findViewById(R.id.sbBassController), 300);
        assertEquals(300, EqualizerController.bassStrength);

        // the dimmed background closes the panel
        press(player.findViewById(R.id.dialogBg));
        AppHost.run(Duration.ofMillis(400));
        assertEquals(View.GONE, player.findViewById(R.id.rlEqualizer).getVisibility());
    }

    @Test
    public void notification_showsTheSongAndItsButtonsDriveThePlayer() throws Exception {
        play("Bravo.mp3");
        // The sends below show the action slots: 0 is previous, 1 is play/pause, 2 is next and 3
        // is close. 101 is the id the service runs in the foreground with.
        Notification shown = notification();
        assertEquals("notificationServiceChannel", shown.getChannelId());
        assertEquals("Bravo.mp3", title(shown));
        assertEquals(101, shadowOf(PlayerHelp.service()).getLastForegroundNotificationId());
        // Slot 1 shows pause_noti while playing and play_noti while paused.
        assertEquals(R.drawable.pause_noti, shown.actions[1].getIcon().getResId());

        shown.actions[1].actionIntent.send();
        AppHost.run(Duration.ofMillis(100));
        assertFalse(playing());
        assertEquals(R.drawable.play_noti, notification().actions[1].getIcon().getResId());
        notification().actions[1].actionIntent.send();
        AppHost.run(Duration.ofMillis(100));
        assertTrue(playing());

        // Next moves to Charlie and previous goes back to Bravo, each seen in the refreshed
        // notification's title.
        notification().actions[2].actionIntent.send();
        AppHost.run(Duration.ofMillis(100));
        assertEquals("Charlie.mp3", title(notification()));
        notification().actions[0].actionIntent.send();
        AppHost.run(Duration.ofMillis(100));
        assertEquals("Bravo.mp3", title(notification()));

        // swiped away while playing: it comes back
        notification().deleteIntent.send();
        // Idling the main looper delivers the delete intent. With the song playing, it asks for
        // the service again with action startNotification, and settle then lets that start run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("startNotification", shadowOf(AppHost.app()).peekNextStartedService().getAction());
        AppHost.settle();

        // close: playback pauses and the service stops
        com.cyrara.audiovideoplayer.Service.NotificationService service = PlayerHelp.service();
        // The service was taken before the close, so the same instance is checked after close
        // pauses playback and the service stops itself.
        notification().actions[3].actionIntent.send();
        AppHost.run(Duration.ofMillis(100));
        assertFalse(playing());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void headsetUnplugAndBluetoothDisconnect_pausePlayback() throws Exception {
        MusicPlayerActivity player = play("Bravo.mp3");
        // A plug event with state 1 keeps playing; state 0, an unplug, pauses.
        player.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        AppHost.run(Duration.ofMillis(50));
        assertTrue(playing());
        player.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        AppHost.run(Duration.ofMillis(50));
        assertFalse(playing());

        press(player.findViewById(R.id.ivExpendPlayPause));
        assertTrue(playing());
        // A Bluetooth ACL disconnect also pauses playback.
        player.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        AppHost.run(Duration.ofMillis(50));
        assertFalse(playing());
        // a disconnect or an unplug while paused leaves it paused
        player.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        player.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        AppHost.run(Duration.ofMillis(50));
        assertFalse(playing());
    }
}
