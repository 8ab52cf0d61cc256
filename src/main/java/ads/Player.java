package ads;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.cyrara.audiovideoplayer.dormeTix.soundfile.SoundFile;

import java.nio.ShortBuffer;

import app.ads.CutterTrackListener;

/**
 * The audio cutter's player: streams the decoded samples of a SoundFile to an AudioTrack from a
 * position, on a thread of its own. Positions are milliseconds from the start of the song. The
 * track's marker sits on the last sample; when it is reached, CutterTrackListener stops the player
 * (notifyMarker) and tells the listener.
 */
public class Player {

    /** Told, through CutterTrackListener, when playback reaches the end of the song. */
    public interface Listener {
    }

    public Listener listener;

    private final ShortBuffer samples;
    private final int sampleRate;
    private final int channels;
    private final int numSamples;
    private final int bufferSize;
    private final AudioTrack audioTrack;
    /** The sample (per channel) the track started from. */
    private int playbackStart;
    private Thread playThread;
    private volatile boolean keepPlaying;

    public Player(SoundFile soundFile) {
        samples = soundFile.getSamples();
        sampleRate = soundFile.getSampleRate();
        channels = soundFile.getChannels();
        numSamples = soundFile.getNumSamples();
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        // half a second of sound, or more if the device needs it
        bufferSize = Math.max(minBufferSize, sampleRate * channels);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        audioTrack.setPlaybackPositionUpdateListener(new CutterTrackListener(this));
    }

    public boolean isPlaying() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public void start() {
        if (isPlaying()) {
            return;
        }
        final int from = playbackStart;
        keepPlaying = true;
        audioTrack.flush();
        audioTrack.setNotificationMarkerPosition(Math.max(1, numSamples - 1 - from));
        audioTrack.play();
        playThread = new Thread(() -> {
            ShortBuffer source = samples.duplicate();
            source.position(from * channels);
            byte[] buffer = new byte[bufferSize];
            while (keepPlaying && source.hasRemaining()) {
                int count = Math.min(buffer.length / 2, source.remaining());
                for (int i = 0; i < count; i++) {
                    short sample = source.get();
                    buffer[2 * i] = (byte) sample;
                    buffer[2 * i + 1] = (byte) (sample >> 8);
                }
                audioTrack.write(buffer, 0, count * 2);
            }
        });
        playThread.start();
    }

    /** Stops the sound and keeps the position, where start goes on from. */
    public void pause() {
        if (isPlaying()) {
            int position = (int) Math.min(numSamples, getPosition() * (long) sampleRate / 1000);
            stopTrack();
            playbackStart = position;
        }
    }

    /** The track reached its marker, the end of the song: playback stops there. */
    public void notifyMarker() {
        if (isPlaying()) {
            playbackStart = numSamples;
            stopTrack();
        }
    }

    private void stopTrack() {
        keepPlaying = false;
        audioTrack.pause();
        // stopping unblocks a write in progress, so the thread can end
        audioTrack.stop();
        try {
            if (playThread != null) {
                playThread.join();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioTrack.flush();
    }

    public void release() {
        if (isPlaying()) {
            stopTrack();
        }
        audioTrack.release();
    }

    public void seekTo(int msec) {
        boolean wasPlaying = isPlaying();
        if (wasPlaying) {
            stopTrack();
        }
        playbackStart = (int) Math.max(0, Math.min(numSamples, msec * (long) sampleRate / 1000));
        if (wasPlaying) {
            start();
        }
    }

    /** The position in milliseconds. */
    public int getPosition() {
        long played = isPlaying() ? audioTrack.getPlaybackHeadPosition() : 0;
        return (int) ((playbackStart + played) * 1000 / sampleRate);
    }
}
