/*
 * Orders music entries by name, A to Z, ignoring letter case.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer

import com.cyrara.audiovideoplayer.Model.MusicModel

object NameComparator : Comparator<MusicModel> {
    override fun compare(a: MusicModel, b: MusicModel): Int =
        a.audioName.compareTo(b.audioName, ignoreCase = true)
}
