/*
 * Builds the cast framework's configuration in one call to getCastOptions. It sets up a media
 * notification with toggle-playback and stop-casting actions, and shows both in the compact view.
 * It names CastingActivity as the expanded controller and sets the receiver application ID used
 * for sessions. The compact indices are checked against the action list before they are handed to
 * the notification builder.
 */
package com.cyrara.audiovideoplayer.casting.provider;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CastOptionsProvider implements OptionsProvider {

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

    @Override
    public CastOptions getCastOptions(Context context) {
        ArrayList arrayList = new ArrayList();
        arrayList.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        arrayList.add("com.google.android.gms.cast.framework.action.STOP_CASTING");
        // These are positions in arrayList for the compact notification view: 0 is toggle playback
        // and 1 is stop casting.
        int[] compatActionIndices = {0, 1};

        NotificationOptions.Builder builder = new NotificationOptions.Builder();

        // Validate the compact action indices against the action list before applying them
        int size = arrayList.size();
        // The compact view takes 2 actions, so the action list needs at least 2 entries; here size
        // is 2, so the check passes.
        if (2 > size) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.",
                    Integer.valueOf(2), Integer.valueOf(size)));
        }
        // Each compact index must lie in [0, size - 1]. With size 2, indices 0 and 1 both pass, so
        // the current lists never throw.
        for (int i = 0; i < 2; i++) {
            int index = compatActionIndices[i];
            if (index < 0 || index >= size) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Index %d in compatActionIndices out of range: [0, %d]", Integer.valueOf(index),
                        Integer.valueOf(--size)));
            }
        }
        // The builder keeps its own copies, so later writes to compatActionIndices do not reach it.
        builder.setActions(arrayList, compatActionIndices);
        NotificationOptions notificationOptions = builder.build();
        new NotificationOptions.Builder().build();

        // The expanded controller is referred to by fully qualified class name, so moving or
        // renaming CastingActivity updates this value with it.
        String name = CastingActivity.class.getName();

        CastMediaOptions castMediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(name)
                .build();

        // The receiver ID is a literal here, while CastDialog builds its discovery category from
        // the app_id string resource, so changing one leaves the other as it was.
        return new CastOptions.Builder().setReceiverApplicationId("CC1AD845")
                .setCastMediaOptions(castMediaOptions).build();

    }

}
