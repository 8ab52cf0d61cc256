/*
 * Runnable for two UI follow-ups, chosen by kind. Kind 0 marks the DormeTixActivity start marker
 * as faded in and makes it fully opaque. Any other kind focuses the SearchVideoActivity search
 * view and opens the soft keyboard for it. The activity is cast by kind, so the pair must match.
 */
package app.dormetix;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SearchVideoActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredUiTask implements Runnable {
    public final int kind;
    public final BaseActivity activity;

    public DeferredUiTask(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DormeTixActivity cutter = (DormeTixActivity) activity;
                DormeTixActivity instance = DormeTixActivity.instance;
                Intrinsics.checkNotNullParameter(cutter, "this$0");
                // The flag and the opaque alpha are set together; startMarker must already exist
                // or checkNotNull throws.
                cutter.startMarkerFadedIn = true;
                View startMarker = cutter.startMarker;
                Intrinsics.checkNotNull(startMarker);
                startMarker.setAlpha(1.0f);
                return;
            }
            default: {
                SearchVideoActivity search = (SearchVideoActivity) activity;
                ArrayList<VideoModel> videoList = SearchVideoActivity.videoList;
                Intrinsics.checkNotNullParameter(search, "this$0");
                View searchView = search.getSearchView();
                // Focus is requested first because showSoftInput acts on the view that is to
                // receive input.
                searchView.requestFocus();
                // 2 == InputMethodManager.SHOW_FORCED
                ((InputMethodManager) search.getSystemService("input_method")).showSoftInput(searchView, 2);
                return;
            }
        }
    }
}
