/*
 * Handles a confirm click with two behaviours picked by type. Type 0 reads the selection held in
 * the SelectConvertingListActivity's adapter. An empty selection shows a toast, and a non-empty
 * one is returned to the caller as the result under "convertAudioList" before the activity closes.
 * Any other type hands the stored BottomSheetBehaviourView to its static
 * togglePlaybackFromExpanded. Toasts go through the shared ToastHolder, so a new message replaces
 * one still showing.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.SelectConvertingListActivity;
import com.cyrara.audiovideoplayer.Activity.EightDMusic.SelectConvertingListActivity.SelectConvertAdapter;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;
import common.ToastHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmSelectionListener implements View.OnClickListener {
    public final int type;
    public final KeyEvent.Callback view;

    public ConfirmSelectionListener(KeyEvent.Callback callback, int type) {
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
                SelectConvertAdapter selectConvertAdapter = selectConvertingListActivity.convertAdapter;
                // An unset adapter makes the call throw an uninitialized-property error, so the
                // throw null after it is never reached.
                if (selectConvertAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectConvertListAdapter");
                    throw null;
                } else if (selectConvertAdapter.filteredList.size() == 0) {
                    BaseActivity context = selectConvertingListActivity.baseActivity;
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // Cancelling the previous toast first stops messages from queueing up, and any
                    // exception from cancel is ignored.
                    Toast toast = ToastHolder.toast;
                    if (toast != null) {
                        try {
                            toast.cancel();
                        } catch (Exception unused) {
                        }
                    }
                    Toast makeText = Toast.makeText(context, "Select audio to convert", Toast.LENGTH_SHORT);
                    Intrinsics.checkNotNullExpressionValue(makeText, "makeText(context, text, duration)");
                    ToastHolder.toast = makeText;
                    makeText.show();
                } else {
                    // -1 is Activity.RESULT_OK. The ArrayList goes in through the Serializable
                    // overload of putExtra, and finishing right after delivers it to the launching
                    // screen.
                    selectConvertingListActivity.setResult(-1, new Intent().putExtra("convertAudioList", selectConvertAdapter.filteredList));
                    selectConvertingListActivity.finish();
                }
                return;
            default:
                BottomSheetBehaviourView.togglePlaybackFromExpanded((BottomSheetBehaviourView) callback);
                return;
        }
    }
}
