/*
 * Text watcher for one digit box of the hours entry. Once the box holds a non-blank character,
 * focus jumps to the next box, and a leading space is stripped instead.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.text.StringsKt;

public final class HourFieldWatcher implements TextWatcher {
    public final EditText nextField, previousField, field;

    /**
     * Argument order is current field, previous field, next field.
     */
    public HourFieldWatcher(EditText editText, EditText editText1, EditText editText2) {
        field = editText;
        previousField = editText1;
        nextField = editText2;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringsKt.startsWith(field.getText().toString(), " ", false)) {
            String text = field.getText().toString().substring(1);
            // setText fires this watcher again with the shortened text, so leading spaces are
            // removed one per call until none remain.
            field.setText(text);
        } else if (StringsKt.trim(field.getText().toString()).toString().length() > 0) {
            nextField.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
