/*
 * Keeps the recently played tracks in a static list, stored as JSON under the key "courses" in the
 * "recentPlayedList" preferences file. Loading replaces the field, drops entries whose audio files
 * no longer exist, and writes the pruned list back. Saving serializes the field and refreshes the
 * recent-played fragment when the main music activity has an instance.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Model.MusicModel;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ConstantRecentPlayed {
    public static ArrayList<MusicModel> recentPlayed;

    public static final ArrayList<MusicModel> loadRecentPlayed(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("recentPlayedList", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // When nothing is stored, the JSON is null; Gson then returns null, and the check below
        // turns that into an empty list.
        String json = sharedPreferences.getString("courses", (String) null);
        Type type = new TypeToken<ArrayList<MusicModel>>() {
        }.getType();
        recentPlayed = (ArrayList) gson.fromJson(json, type);
        if (recentPlayed == null) {
            recentPlayed = new ArrayList<>();
        }

        // Drop entries whose files no longer exist
        ArrayList<MusicModel> newRecentPlayed = new ArrayList<>();
        for (int i = 0; i < recentPlayed.size(); i++) {
            if (new File(recentPlayed.get(i).getAudioPath()).exists()) {
                newRecentPlayed.add(recentPlayed.get(i));
            }
        }

        // Example: five stored entries with two missing files leave three; the sizes differ, so
        // the list is saved, which also refreshes the fragment.
        if (newRecentPlayed.size() != recentPlayed.size()) {
            recentPlayed = newRecentPlayed;
            saveRecentPlayed(context);
        }

        return recentPlayed;
    }

    public static final void saveRecentPlayed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("recentPlayedList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(recentPlayed);
        editor.putString("courses", json);
        // The apply call updates memory immediately and writes to disk in the background.
        editor.apply();

        if (MusicActivity.instance != null) {
            MusicActivity.instance.getRecentPlayedFragment().refreshData();
        }
    }

    static {
        // Starting with an empty list means readers see no entries, rather than null, before the
        // first load.
        recentPlayed = new ArrayList<>();
    }
}
