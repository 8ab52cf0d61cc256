package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a playlist name from starting with a space: a leading space typed into the field is
 * dropped.
 */
public final class PlaylistNameWatcher implements TextWatcher {
    public final EditText nameField;

    public PlaylistNameWatcher(EditText nameField) {
        this.nameField = nameField;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String name = this.nameField.getText().toString();
        // setText re-enters this watcher, so a run of spaces goes one at a time.
        if (name.startsWith(" ")) {
            this.nameField.setText(name.substring(1));
        }
    }
}
