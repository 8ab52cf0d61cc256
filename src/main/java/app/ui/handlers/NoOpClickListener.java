/*
 * Click handler whose onClick does nothing with the view it receives.
 */
package app.ui.handlers;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
