/*
 * Text watcher for one digit box of the seconds entry. Non-blank text sends focus to the next box,
 * and text that begins with a space is replaced instead.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.text.StringsKt;

public final class SecondFieldWatcher implements TextWatcher {
    public final EditText nextField;
    public final EditText previousField;
    public final EditText field;

    /**
     * The parameters come in the same order as in the hour and minute watchers: current, previous,
     * next.
     */
    public SecondFieldWatcher(EditText field, EditText previousField, EditText nextField) {
        this.field = field;
        this.previousField = previousField;
        this.nextField = nextField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringsKt.startsWith(field.getText().toString(), " ", false)) {
            // The new text is the previous box's text without its first character. setText then
            // re-triggers this watcher.
            String text = previousField.getText().toString().substring(1);
            field.setText(text);
        } else if (StringsKt.trim(field.getText().toString()).toString().length() > 0) {
            nextField.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
