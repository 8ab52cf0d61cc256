/*
 * Hands a click on a song row to MusicListHelper.showSongPopup, with the clicked view and the song
 * this listener was built with.
 */
package app.musicui

import android.view.View
import com.cyrara.audiovideoplayer.Model.MusicModel
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper

class MusicItemClickListener(
    val adapter: SongAdapter,
    val musicModel: MusicModel
) :
    View.OnClickListener {
    override fun onClick(view: View) {

        // Throws ClassCastException if the adapter's context is not a BaseActivity.
        MusicListHelper.showSongPopup(
            adapter.context as BaseActivity,
            view,
            musicModel
        )
    }


}
