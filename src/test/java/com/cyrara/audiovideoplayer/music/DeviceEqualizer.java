package com.cyrara.audiovideoplayer.music;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The device's equalizer effect, as a phone's has it: five bands whose level runs from -15 to
 * +15 dB and starts flat. (Robolectric's own answers a band level with four bytes where the
 * framework reads two, and gives no level range.)
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    private static final int PARAM_LEVEL_RANGE = 1;
    private static final int PARAM_BAND_LEVEL = 2;

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        int param = parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0);
        if (param == PARAM_LEVEL_RANGE) {
            return Optional.of(shorts((short) -1500, (short) 1500));
        }
        if (param == PARAM_BAND_LEVEL) {
            return Optional.of(shorts((short) 0));
        }
        return super.getDefaultParameter(parameter);
    }

    private static ByteBuffer shorts(short... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 2).order(ByteOrder.nativeOrder());
        for (short value : values) {
            buffer.putShort(value);
        }
        buffer.rewind();
        return buffer;
    }
}
