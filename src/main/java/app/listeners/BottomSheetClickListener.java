/*
 * Routes a click by the type code. Type 0 casts the stored callback to
 * SelectConvertingListActivity and clears its search field. Any other type casts it to
 * BottomSheetBehaviourView and asks MusicPlayerManager to play the previous track using the view's
 * context. The field is typed as KeyEvent.Callback so one class can hold either an activity or a
 * view, and a wrong pairing shows up as a ClassCastException on click.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.SelectConvertingListActivity;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int type;
    public final KeyEvent.Callback view;

    public BottomSheetClickListener(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.view = callback;
    }

    @Override
    public final void onClick(View clickedView) {
        int type = this.type;
        KeyEvent.Callback callback = this.view;
        switch (type) {
            case 0:
                SelectConvertingListActivity selectConvertingListActivity = (SelectConvertingListActivity) callback;
                SelectConvertingListActivity currentInstance = SelectConvertingListActivity.currentInstance;
                Intrinsics.checkNotNullParameter(selectConvertingListActivity, "this$0");
                // The clear icon hides along with emptying the text and closing the keyboard.
                selectConvertingListActivity.getIvClear().setVisibility(View.GONE);
                selectConvertingListActivity.getEtSearch().setText("");
                BaseActivity.hideKeyboard(selectConvertingListActivity.baseActivity);
                return;
            default:
                BottomSheetBehaviourView this$0 = (BottomSheetBehaviourView) callback;
                int noState = BottomSheetBehaviourView.NO_STATE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The view's own context is passed to the player call, and
                // checkNotNullExpressionValue throws if getContext returns null instead of passing
                // null on.
                Context context = this$0.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                MusicPlayerManager.playPrevious(context);
                return;
        }
    }
}
