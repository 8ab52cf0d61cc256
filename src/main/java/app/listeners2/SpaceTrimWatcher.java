/*
 * TextWatcher that acts only in onTextChanged: when the first field's text begins with a space, it
 * sets the first field's text to the second field's text from index 1 onward. The other two
 * callbacks do nothing.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * When the first field starts with a space, replaces its text with the second field's text minus
 * the first character.
 */
public final class SpaceTrimWatcher implements TextWatcher {

    public final EditText firstField;
    public final EditText secondField;

    public SpaceTrimWatcher(EditText firstField, EditText secondField) {
        this.firstField = firstField;
        this.secondField = secondField;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (StringsKt.startsWith(this.firstField.getText().toString(), " ", false)) {
            // substring(1) drops the first character, so "xyz" gives "yz"; it throws when the
            // second field is empty.
            String substring = this.secondField.getText().toString().substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            this.firstField.setText(substring);
        }
    }
}
