/*
 * Closes the given dialog on click; both type branches end in the same dismiss call.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import app.video.popup.VideoUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DismissDialogListener implements View.OnClickListener {
    public final int type;
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Dialog dialog = this.dialog;
        // Only the name given to the null check differs between branches, "$dialog" for type 0 and
        // "$dialogInfo" otherwise, so that name is what a null-dialog error reports.
        switch (type) {
            case 0:
                EightDActivity eightDActivity = EightDActivity.instance;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                ArrayList<VideoModel> videos = VideoUtilsKt.videos;
                Intrinsics.checkNotNullParameter(dialog, "$dialogInfo");
                dialog.dismiss();
                return;
        }
    }
}
