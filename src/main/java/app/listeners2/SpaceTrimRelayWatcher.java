package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * When the first field starts with a space, replaces its text with the second field's text minus
 * the first character; otherwise moves focus to the third field once the first one is not blank.
 */
public final class SpaceTrimRelayWatcher implements TextWatcher {

    public final EditText firstField;
    public final EditText secondField;
    public final EditText thirdField;

    public SpaceTrimRelayWatcher(EditText firstField, EditText secondField, EditText thirdField) {
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The callback arguments are ignored, and both checks reread the first field's current
        // text.
        if (StringsKt.startsWith(this.firstField.getText().toString(), " ", false)) {
            // The second field must hold at least one character here, or substring(1) throws
            // StringIndexOutOfBoundsException.
            String substring = this.secondField.getText().toString().substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            this.firstField.setText(substring);
        } else if (StringsKt.trim(this.firstField.getText().toString()).toString().length() > 0) {
            this.thirdField.requestFocus();
        }
    }
}
