/*
 * Editor action listener for the second hour box. Send or Done hands focus to the field given at
 * construction.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

public final class HourSecondFocusListener implements TextView.OnEditorActionListener {
    public final EditText field;

    public HourSecondFocusListener(EditText field) {
        this.field = field;
    }

    @Override
    public boolean onEditorAction(TextView it, int actionId, KeyEvent keyEvent) {
        int noState = BottomSheetBehaviourView.NO_STATE;
        // Send or Done moves focus to the given field
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            field.requestFocus();
            // Returning true consumes the action, so the keyboard's default handling does not also
            // run. False leaves every other action to that default.
            return true;
        } else {
            return false;
        }
    }
}
