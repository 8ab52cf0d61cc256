/*
 * TextWatcher that, on each change, strips one leading space from the first field or, if that
 * field holds non-blank text, moves focus to the second field.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Drops a leading space from the first field; otherwise moves focus to the second field once the
 * first one is not blank.
 */
public final class SelfTrimFocusWatcher implements TextWatcher {

    public final EditText firstField;
    public final EditText secondField;

    public SelfTrimFocusWatcher(EditText firstField, EditText secondField) {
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
        // Removes exactly one character per call: " ab" becomes "ab", and "  ab" becomes " ab".
        if (StringsKt.startsWith(this.firstField.getText().toString(), " ", false)) {
            String substring = this.firstField.getText().toString().substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            this.firstField.setText(substring);
        } else if (StringsKt.trim(this.firstField.getText().toString()).toString().length() > 0) {
            this.secondField.requestFocus();
        }
    }
}
