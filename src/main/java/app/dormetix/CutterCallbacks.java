package app.dormetix;

import android.net.Uri;
import android.os.Bundle;

import com.cyrara.audiovideoplayer.dormeTix.soundfile.SoundFile;

import extractors.AudioExtractor;
import frames.FrameDecoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * One object serving three roles: a progress callback that never asks to stop, a factory that
 * builds an object from a Bundle, and a frame-header filter.
 */
public final class CutterCallbacks implements SoundFile.ProgressCallback, com.google.android.exoplayer2.f.a_2, FrameDecoder.FrameFilter {
    /**
     * Multiplies before dividing, so truncation happens once: scale(5, 3, 2, 1) = 15 / 2 + 1 = 8.
     * The product can overflow int for large inputs.
     */
    public static int scale(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    @Override
    public final boolean matchesHeader(int version, int id0, int id1, int id2, int id3) {
        // With version 2, only the first three ids are compared and the fourth is ignored.
        CutterCallbacks requiredFilter = AudioExtractor.REQUIRED_FRAME_FILTER;
        // 'C','O','M','M' or 'M','L','L','T'
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2);
    }

    @Override
    public final com.google.android.exoplayer2.f c(Bundle bundle) {
        // The uri is required. The numbers default to 0 and the strings may be null.
        Uri uri = (Uri) bundle.getParcelable(com.google.android.exoplayer2.p_2.j_2.A);
        Intrinsics.checkNotNull(uri);
        String firstText = bundle.getString(com.google.android.exoplayer2.p_2.j_2.B);
        String secondText = bundle.getString(com.google.android.exoplayer2.p_2.j_2.C);
        int firstNumber = bundle.getInt(com.google.android.exoplayer2.p_2.j_2.D, 0);
        int secondNumber = bundle.getInt(com.google.android.exoplayer2.p_2.j_2.E, 0);
        String thirdText = bundle.getString(com.google.android.exoplayer2.p_2.j_2.F);
        String fourthText = bundle.getString(com.google.android.exoplayer2.p_2.j_2.G);
        com.google.android.exoplayer2.p_2.j_2.a_2 builder = new com.google.android.exoplayer2.p_2.j_2.a_2(uri);
        builder.b = firstText;
        builder.c = secondText;
        builder.d = firstNumber;
        builder.e = secondNumber;
        builder.f = thirdText;
        builder.g = fourthText;
        return new com.google.android.exoplayer2.p_2.j_2(builder);
    }

    @Override
    public final boolean onProgress(double progress) {
        int defaultState = AudioSaveThread.DEFAULT_STATE;
        return true;
    }

}
