/*
 * Click listener whose onClick body is empty, so it reacts to nothing.
 */
package app.ui.handlers;

import android.view.View;

public final class PlayerImageClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
