/*
 * Moves focus to a given EditText when the keyboard's send or done action fires in the watched
 * field, so the user can chain from field to field.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class EditorFocusListenerThree implements TextView.OnEditorActionListener {
    public final EditText editText;

    public EditorFocusListenerThree(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled;
        // 4 = IME_ACTION_SEND, 6 = IME_ACTION_DONE: move focus to the next field
        if (i != 4 && i != 6) {
            handled = false;
        } else {
            this.editText.requestFocus();
            handled = true;
        }
        // Returning true marks the action as consumed; false lets the TextView run its default
        // handling for other actions.
        return handled;
    }
}
