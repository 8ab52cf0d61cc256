/*
 * Keeps the favorites in a static list backed by the "favoriteList" preferences file, stored as
 * JSON under the key "courses". Adding and removing reload from storage first, so they act on what
 * is stored rather than on earlier in-memory edits. Loading also prunes entries whose audio files
 * are gone. Saving writes the JSON and then refreshes the favorite views of any open activities.
 * Entries are matched by audio path, and a shared toast slot keeps only the latest message on
 * screen.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Model.MusicModel;

import common.ToastHolder;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ConstantFavorite {
    /**
     * Shared by all callers and replaced with a new list on each load, so references kept by other
     * code can become stale.
     */
    public static ArrayList<MusicModel> favorites;

    public static final void addFavorite(Context context, final MusicModel musicModel) {

        // Reloading first makes the duplicate check and the append work on the stored list.
        loadFavorites(context);

        // Matching is by audio path only, so two models with the same path but different other
        // fields count as the same favorite.
        if (isFavorite(musicModel.getAudioPath())) {
            // Cancel the previous toast so messages do not queue up
            Toast lastToast = ToastHolder.toast;
            if (lastToast != null) {
                try {
                    lastToast.cancel();
                } catch (Exception ignored) {
                }
            }
            Toast toast = Toast.makeText(context, "Already Exist", Toast.LENGTH_SHORT);
            ToastHolder.toast = toast;
            toast.show();
        } else {
            // Saving right after the append persists the entry and triggers the view refresh in
            // saveFavorites.
            favorites.add(musicModel);
            saveFavorites(context);
        }
    }

    /**
     * Scans the in-memory list without reloading, so callers that need stored data should call
     * loadFavorites first.
     */
    public static final boolean isFavorite(final String audioPath) {
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).getAudioPath().equals(audioPath)) {
                return true;
            }
        }

        return false;
    }

    public static final ArrayList<MusicModel> loadFavorites(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("favoriteList", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // When nothing is stored, the JSON is null; Gson then returns null, and the check below
        // substitutes an empty list.
        String json = sharedPreferences.getString("courses", (String) null);
        Type type = new TypeToken<ArrayList<MusicModel>>() {
        }.getType();
        favorites = (ArrayList) gson.fromJson(json, type);
        if (favorites == null) {
            favorites = new ArrayList<>();
        }

        // Drop entries whose files no longer exist
        ArrayList<MusicModel> newFavourites = new ArrayList<>();
        for (int i = 0; i < favorites.size(); i++) {
            // Example: with three stored entries and one deleted file, the new list has two items,
            // the sizes differ, and the pruned list is saved back.
            if (new File(favorites.get(i).getAudioPath()).exists()) {
                newFavourites.add(favorites.get(i));
            }
        }

        // Saving only when something was dropped avoids a write and a view refresh on every load.
        if (newFavourites.size() != favorites.size()) {
            favorites = newFavourites;
            saveFavorites(context);
        }

        return favorites;
    }

    public static final void removeFavorite(Context context, final MusicModel musicModel) {
        loadFavorites(context);

        // Only the first match is removed, and the "Removed" toast is shown even when nothing
        // matched.
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).getAudioPath().equals(musicModel.getAudioPath())) {
                favorites.remove(i);
                break;
            }
        }

        // Cancel the previous toast so messages do not queue up
        Toast lastToast = ToastHolder.toast;
        if (lastToast != null) {
            try {
                lastToast.cancel();
            } catch (Exception ignored) {
            }
        }
        Toast toast = Toast.makeText(context, "Removed", Toast.LENGTH_SHORT);
        ToastHolder.toast = toast;
        toast.show();

        saveFavorites(context);
    }

    public static final void saveFavorites(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("favoriteList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        editor.putString("courses", json);
        // The apply call updates the in-memory preferences at once and writes to disk in the
        // background, so an immediate reload sees the new JSON.
        editor.apply();

        // The bottom sheets of the other two activities are refreshed only inside this check, so
        // when the main music activity has no instance none of them is refreshed.
        if (MusicActivity.instance != null) {
            MusicActivity.instance.getFavoriteFragment().refreshAdapter();
            if (MusicActivity.instance != null && MusicActivity.instance.getBottomSheetBehaviourView().getVisibility() == View.VISIBLE) {
                MusicActivity.instance.getBottomSheetBehaviourView().refreshFavoriteState();
            }

            if (SubMusicListActivity.instance != null && SubMusicListActivity.instance.getBottomSheet().getVisibility() == View.VISIBLE) {
                SubMusicListActivity.instance.getBottomSheet().refreshFavoriteState();
            }

            if (EightDActivity.instance != null && EightDActivity.instance.getBottomSheetView().getVisibility() == View.VISIBLE) {
                EightDActivity.instance.getBottomSheetView().refreshFavoriteState();
            }
        }
    }

    static {
        // Starting with an empty list lets isFavorite run before the first load.
        favorites = new ArrayList<>();
    }
}
