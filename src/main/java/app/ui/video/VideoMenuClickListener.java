/*
 * Opens a popup of actions for one video. It hides the keyboard, inflates all_video_pop_up into a
 * PopupWindow and shows it. It then wires five entries to the info, trim, share, rename and delete
 * listeners, and each listener gets the popup, the video and the activity.
 */
package app.ui.video;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.util.ArrayList;

import app.video.popup.DeleteClickListener;
import app.video.popup.RenameClickListener;
import app.video.popup.ShareClickListener;
import app.video.popup.TrimClickListener;
import app.video.popup.VideoInfoClickListener;
import app.video.popup.VideoUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class VideoMenuClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoModel video;

    public VideoMenuClickListener(VideoAdapter videoAdapter, VideoModel videoModel) {
        this.adapter = videoAdapter;
        this.video = videoModel;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter videoAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
        VideoModel videoModel = this.video;
        Intrinsics.checkNotNullParameter(videoModel, "$videoModel");
        BaseActivity baseActivity = videoAdapter.activity;
        baseActivity.getClass();
        BaseActivity.hideKeyboard(baseActivity);
        ArrayList<VideoModel> arrayList = VideoUtilsKt.videos;
        // This check sits outside the try, so a null anchor view throws here and is not caught by
        // the catch below.
        Intrinsics.checkNotNull(view);
        try {
            View inflate = baseActivity.getLayoutInflater().inflate(R.layout.all_video_pop_up, (ViewGroup) null);
            Intrinsics.checkNotNullExpressionValue(inflate, "activity.layoutInflater.…op_up, null\n            )");
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, and true makes
            // the popup focusable.
            PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
            int[] location = new int[2];
            // If getLocationOnScreen throws a NullPointerException, location keeps its initial {0,
            // 0} and placement starts from the screen origin.
            try {
                view.getLocationOnScreen(location);
            } catch (NullPointerException unused) {
            }
            // The rect holds the anchor's bounds on screen. With left 100 and width 50, centerX is
            // 125, so the first placement's x offset is 125 - 200 = -75.
            Rect rect = new Rect();
            int left = location[0];
            rect.left = left;
            rect.top = location[1];
            rect.right = view.getWidth() + left;
            rect.bottom = view.getHeight() + rect.top;
            // Gravity 51 is Gravity.TOP | Gravity.LEFT, so the offsets are measured from the
            // window's top-left corner.
            popupWindow.showAtLocation(view, 51, rect.centerX() - 200, rect.centerY());
            popupWindow.setContentView(inflate);
            // Gravity 17 is Gravity.CENTER, used here with zero offsets.
            popupWindow.showAtLocation(view, 17, 0, 0);
            // Each view found here is cast to ConstraintLayout and used without a null check, so
            // an id missing from all_video_pop_up ends in the catch below.
            ConstraintLayout deleteLayout = (ConstraintLayout) inflate.findViewById(R.id.pop_up_delete_linear);
            ConstraintLayout atpLayout = (ConstraintLayout) inflate.findViewById(R.id.pop_up_atp_linear);
            ConstraintLayout cutLayout = (ConstraintLayout) inflate.findViewById(R.id.pop_up_cut_linear);
            ConstraintLayout shareLayout = (ConstraintLayout) inflate.findViewById(R.id.pop_up_share_linear);
            ((ConstraintLayout) inflate.findViewById(R.id.pop_up_info_linear)).setOnClickListener(new VideoInfoClickListener(popupWindow, videoModel, baseActivity));
            cutLayout.setOnClickListener(new TrimClickListener(popupWindow, videoModel, baseActivity));
            shareLayout.setOnClickListener(new ShareClickListener(popupWindow, videoModel, baseActivity));
            atpLayout.setOnClickListener(new RenameClickListener(popupWindow, videoModel, baseActivity));
            deleteLayout.setOnClickListener(new DeleteClickListener(popupWindow, videoModel, baseActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
