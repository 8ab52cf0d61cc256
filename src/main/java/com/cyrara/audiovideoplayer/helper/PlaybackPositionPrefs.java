package com.cyrara.audiovideoplayer.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's store of playback positions, one long per video path.
 */
public final class PlaybackPositionPrefs {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PlaybackPositionPrefs(Context context) {
        this.preferences = context.getSharedPreferences("PlaybackPosition", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }
}
