package com.cyrara.audiovideoplayer.casting.provider;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.internal.cast.d1_2;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import m7.f;
import m7.j_2;

/**
 * Builds the cast options. The notification gets two actions, both shown in compact view, and
 * CastingActivity's class name is passed as the activity name.
 */
public final class CastOptionsProvider implements f {

    @Override
    public List<j_2> getAdditionalSessionProviders(Context context) {
        return null;
    }

    @Override
    public CastOptions getCastOptions(Context context) {
        ArrayList arrayList = new ArrayList();
        arrayList.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        arrayList.add("com.google.android.gms.cast.framework.action.STOP_CASTING");
        // Indices into arrayList: 0 is TOGGLE_PLAYBACK and 1 is STOP_CASTING. Each must stay below
        // the list size, or the checks below throw.
        int[] compatActionIndices = {0, 1};

        NotificationOptions.Builder builder = new NotificationOptions.Builder();

        // Validate the compact action indices against the action list before applying them
        int size = arrayList.size();
        if (2 > size) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.",
                    Integer.valueOf(2), Integer.valueOf(size)));
        }
        for (int i = 0; i < 2; i++) {
            int index = compatActionIndices[i];
            if (index < 0 || index >= size) {
                // --size turns the count into the highest valid index. For example, 2 actions give
                // the range [0, 1].
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Index %d in compatActionIndices out of range: [0, %d]", Integer.valueOf(index),
                        Integer.valueOf(--size)));
            }
        }
        builder.a = new ArrayList<>(arrayList);
        // Arrays.copyOf gives the builder its own array, so later writes to compatActionIndices do
        // not reach it.
        builder.b = Arrays.copyOf(compatActionIndices, 2);
        NotificationOptions notificationOptions = builder.build();
        new NotificationOptions.Builder().build();

        String name = CastingActivity.class.getName();

        CastMediaOptions castMediaOptions = new CastMediaOptions(
                "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                name, null, notificationOptions, false, true
        );

        ArrayList arrayList1 = new ArrayList();
        LaunchOptions launchOptions = new LaunchOptions();
        ArrayList arrayList2 = new ArrayList();
        d1_2 mediaOptionsHolder = new d1_2(castMediaOptions);

        // The 0.05f volume step is widened to double, so it arrives as about 0.0500000007, not
        // exactly 0.05.
        return new CastOptions("CC1AD845", arrayList1,
                false, launchOptions,
                true, (CastMediaOptions) mediaOptionsHolder.a,
                true,
                ((double) 0.05000000074505806f),
                false, false,
                false, arrayList2, true, 0);

    }

}
