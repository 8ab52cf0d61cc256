/*
 * Dispatches a click to one of two screens chosen by the type code given at construction. Type 0
 * treats the held activity as an EightDActivity and resets its search box, and any other value
 * treats it as a VideoTrimmerActivity and sends it back. The cast happens at click time, so a
 * mismatched type and activity fails only then.
 */
package app.listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoTrimmerActivity;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public ActionClickListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        BaseActivity baseActivity = this.activity;
        // Type 0 clears the search; every other value, such as 1 or -3, falls to the back-press
        // branch.
        switch (type) {
            case 0:
                EightDActivity eightDActivity = EightDActivity.instance;
                EightDActivity this$0 = (EightDActivity) baseActivity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The clear icon hides while the text is emptied and the keyboard closes.
                this$0.getClearImageView().setVisibility(View.GONE);
                this$0.getSearchEditText().setText("");
                BaseActivity.hideKeyboard(this$0.baseActivity);
                return;
            default:
                VideoTrimmerActivity videoTrimmerActivity = VideoTrimmerActivity.instance;
                VideoTrimmerActivity trimmerActivity = (VideoTrimmerActivity) baseActivity;
                Intrinsics.checkNotNullParameter(trimmerActivity, "this$0");
                trimmerActivity.onBackPressed();
                return;
        }
    }
}
