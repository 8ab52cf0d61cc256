/*
 * Opens a popup with edit and delete actions for one playlist when its menu button is clicked.
 * Each action is handed to a dialog listener along with the playlist and the popup.
 */
package app.musicui

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.cyrara.audiovideoplayer.Model.PlayListModel
import com.cyrara.audiovideoplayer.R

class PlaylistMenuClickListener(val fragment: PlaylistAdapter2, val playList: PlayListModel) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val popupView = fragment.activity.layoutInflater.inflate(R.layout.popup_add_playlist, null)
        // The last argument makes the popup focusable, so it receives touches and the back key.
        val popupWindow = PopupWindow(
            popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, true
        )
        val location = IntArray(2)

        // A null view leaves this rectangle null. For example, a view at (100, 500) sized 300 by
        // 80 gives a centre of (250, 540), so the popup's left edge is placed at x 50.
        val anchorRect: Rect? = try {
            view?.getLocationOnScreen(location)
            Rect(
                location[0], location[1], location[0] + view?.width!!,
                location[1] + view.height
            )
        } catch (e: NullPointerException) {
            null
        }
        popupWindow.showAtLocation(
            view, Gravity.TOP or Gravity.LEFT,
            anchorRect!!.centerX() - 200, anchorRect.centerY()
        )
        popupWindow.contentView = popupView
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        val ivDelete = popupView.findViewById<View>(R.id.ivDelete) as LinearLayout
        val ivEdit = popupView.findViewById<View>(R.id.ivEdit) as LinearLayout
        ivEdit.setOnClickListener(PlaylistRenameDialogListener(fragment, playList, popupWindow))
        ivDelete.setOnClickListener(PlaylistDeleteDialogListener(fragment, playList, popupWindow))
    }
}
