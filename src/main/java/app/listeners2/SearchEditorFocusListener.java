/*
 * Editor-action listener that, on the keyboard's send or done action, gives focus to the EditText
 * passed to its constructor.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;

/**
 * On the IME "send" or "done" action, moves focus to the given field.
 */
public final class SearchEditorFocusListener implements TextView.OnEditorActionListener {

    public final EditText input;

    public SearchEditorFocusListener(EditText editText) {
        this.input = editText;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        MusicPlayerActivity musicPlayerActivity = MusicPlayerActivity.instance;
        // 4 is IME_ACTION_SEND and 6 is IME_ACTION_DONE; returning false for other actions leaves
        // them to default handling, and returning true consumes the event.
        if (actionId != 4 && actionId != 6) {
            return false;
        }
        this.input.requestFocus();
        return true;
    }
}
