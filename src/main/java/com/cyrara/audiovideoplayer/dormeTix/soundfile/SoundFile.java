package com.cyrara.audiovideoplayer.dormeTix.soundfile;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * A song decoded to 16-bit PCM for the audio cutter: the samples the player and the save read,
 * and one gain per frame of SAMPLES_PER_FRAME samples that the waveform draws. A 16-bit PCM WAV is
 * read as it is; any other supported kind is first turned into one in the cache folder by FFmpeg.
 */
public class SoundFile {

    /** Told how much of the song is read (0 to 1); returning false stops reading. */
    public interface ProgressCallback {
        boolean onProgress(double fractionComplete);
    }

    private static final String[] EXTENSIONS = {"mp3", "wav", "3gpp", "3gp", "amr", "aac", "m4a", "ogg"};
    private static final int SAMPLES_PER_FRAME = 1024;

    private int sampleRate;
    private int channels;
    private int numSamples;
    private ShortBuffer samples;
    private int[] frameGains;

    /**
     * Decodes the song at path. Returns null when its extension is not one the cutter reads; throws
     * when the file is missing or can't be decoded.
     */
    public static SoundFile create(String path, ProgressCallback progressCallback) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        String extension = name.substring(name.lastIndexOf('.') + 1);
        boolean supported = false;
        for (String known : EXTENSIONS) {
            supported |= name.contains(".") && known.equals(extension);
        }
        if (!supported) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        if (extension.equals("wav") && soundFile.readWav(file, progressCallback)) {
            return soundFile;
        }
        File wav = File.createTempFile("cutter", ".wav");
        try {
            int rc = FFmpeg.execute(new String[]{"-y", "-i", path, "-vn", "-acodec", "pcm_s16le", wav.getPath()});
            if (rc != 0 || !soundFile.readWav(wav, progressCallback)) {
                throw new IOException("Unable to decode " + file.getName());
            }
        } finally {
            wav.delete();
        }
        return soundFile;
    }

    /** Reads a 16-bit PCM WAV; false when the file is another kind of WAV. */
    private boolean readWav(File file, ProgressCallback progressCallback) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            byte[] header = new byte[12];
            in.readFully(header);
            if (!new String(header, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                    || !new String(header, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) {
                return false;
            }
            int format = 0;
            int bits = 0;
            byte[] chunk = new byte[8];
            while (true) {
                in.readFully(chunk);
                String id = new String(chunk, 0, 4, StandardCharsets.US_ASCII);
                long size = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN).getInt(4) & 0xffffffffL;
                if (id.equals("data")) {
                    if (format != 1 || bits != 16 || channels < 1 || sampleRate < 1) {
                        return false;
                    }
                    readSamples(in, Math.min(size, file.length()), progressCallback);
                    return true;
                }
                byte[] body = new byte[(int) (size + (size & 1))];
                in.readFully(body);
                if (id.equals("fmt ")) {
                    ByteBuffer fmt = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
                    format = fmt.getShort(0) & 0xffff;
                    channels = fmt.getShort(2);
                    sampleRate = fmt.getInt(4);
                    bits = fmt.getShort(14);
                    // WAVE_FORMAT_EXTENSIBLE names the real format in its sub-format
                    if (format == 0xfffe && size >= 26) {
                        format = fmt.getShort(24) & 0xffff;
                    }
                }
            }
        }
    }

    private void readSamples(DataInputStream in, long size, ProgressCallback progressCallback) throws IOException {
        ByteBuffer data = ByteBuffer.allocate((int) size).order(ByteOrder.LITTLE_ENDIAN);
        byte[] buffer = new byte[65536];
        while (data.hasRemaining()) {
            int n = in.read(buffer, 0, Math.min(buffer.length, data.remaining()));
            if (n < 0) {
                break;
            }
            data.put(buffer, 0, n);
            if (progressCallback != null && !progressCallback.onProgress((double) data.position() / size)) {
                break;
            }
        }
        data.flip();
        samples = data.asShortBuffer();
        numSamples = samples.limit() / channels;
        // a frame's gain: the square root of its loudest sample (the channels averaged)
        frameGains = new int[(numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME];
        for (int frame = 0; frame < frameGains.length; frame++) {
            int gain = 0;
            int end = Math.min(numSamples, (frame + 1) * SAMPLES_PER_FRAME);
            for (int i = frame * SAMPLES_PER_FRAME; i < end; i++) {
                int value = 0;
                for (int c = 0; c < channels; c++) {
                    value += Math.abs(samples.get(i * channels + c));
                }
                gain = Math.max(gain, value / channels);
            }
            frameGains[frame] = (int) Math.sqrt(gain);
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /** Samples per channel. */
    public int getNumSamples() {
        return numSamples;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    /** The samples, channels interleaved, from the start. */
    public ShortBuffer getSamples() {
        ShortBuffer copy = samples.duplicate();
        copy.rewind();
        return copy;
    }

    /** Writes numFrames frames from startFrame as an MP3 (FFmpeg encodes it from a WAV). */
    public void writeFile(File outputFile, int startFrame, int numFrames) throws IOException {
        File wav = File.createTempFile("cutter", ".wav");
        try {
            writeWavFile(wav, startFrame, numFrames);
            int rc = FFmpeg.execute(new String[]{"-y", "-i", wav.getPath(), outputFile.getPath()});
            if (rc != 0) {
                throw new IOException("Unable to encode " + outputFile.getName());
            }
        } finally {
            wav.delete();
        }
    }

    /** Writes numFrames frames from startFrame as a 16-bit PCM WAV. */
    public void writeWavFile(File outputFile, int startFrame, int numFrames) throws IOException {
        int start = Math.min(numSamples, Math.max(0, startFrame) * SAMPLES_PER_FRAME);
        int end = Math.min(numSamples, Math.max(0, startFrame + numFrames) * SAMPLES_PER_FRAME);
        int dataSize = Math.max(0, end - start) * channels * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile))) {
            out.write(header.array());
            ByteBuffer bytes = ByteBuffer.allocate(dataSize).order(ByteOrder.LITTLE_ENDIAN);
            ShortBuffer source = getSamples();
            source.position(start * channels);
            source.limit(end * channels);
            bytes.asShortBuffer().put(source);
            out.write(bytes.array());
        }
    }
}
