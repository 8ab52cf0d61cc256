/*
 * Click listener whose action is fixed by mode. With 0 it dismisses the Dialog held in target, and
 * with any other value it finishes the VideoListActivity held in target. target must have the type
 * that mode expects, or the cast throws ClassCastException on the click.
 */
package app.dormetix;

import android.app.Dialog;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    /**
     * mode never changes after construction, so each listener instance always performs the same
     * one of the two actions.
     */
    public final int mode;

    public ClickDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode){
            case 0:
                Dialog dialogSaveName = (Dialog) target;
                DormeTixActivity cutterInstance = DormeTixActivity.instance;
                Intrinsics.checkNotNullParameter(dialogSaveName, "$dialogSaveName");
                dialogSaveName.dismiss();
                break;
            default:
                VideoListActivity videoListActivity = (VideoListActivity) target;
                VideoListActivity listInstance = VideoListActivity.instance;
                Intrinsics.checkNotNullParameter(videoListActivity, "this$0");
                videoListActivity.finish();
        }
    }
}
