/*
 * Captures the generic type of a list of PlayListModel so Gson can rebuild a stored playlist list.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import com.google.gson.reflect.TypeToken;
import com.cyrara.audiovideoplayer.Model.PlayListModel;

import java.util.ArrayList;

class ConstantPlaylist$1 extends TypeToken<ArrayList<PlayListModel>> {
    public ConstantPlaylist$1() {}
}
