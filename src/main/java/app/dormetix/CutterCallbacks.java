package app.dormetix;

import android.net.Uri;
import android.os.Bundle;

import com.cyrara.audiovideoplayer.dormeTix.soundfile.SoundFile;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * One object serving two roles: a progress callback that never asks to stop, and ExoPlayer's
 * ID3 frame filter of its MP3 extractor.
 */
public final class CutterCallbacks implements SoundFile.ProgressCallback, Id3Decoder.FramePredicate {
    /**
     * Multiplies before dividing, so truncation happens once: scale(5, 3, 2, 1) = 15 / 2 + 1 = 8.
     * The product can overflow int for large inputs.
     */
    public static int scale(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    @Override
    public final boolean evaluate(int version, int id0, int id1, int id2, int id3) {
        // With version 2, only the first three ids are compared and the fourth is ignored.
        // 'C','O','M','M' or 'M','L','L','T'
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2);
    }

    @Override
    public final boolean onProgress(double progress) {
        int defaultState = AudioSaveThread.DEFAULT_STATE;
        return true;
    }

}
