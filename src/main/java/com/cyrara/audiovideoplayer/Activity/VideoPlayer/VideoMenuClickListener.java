/*
 * Shows one video's action popup when its menu icon in a search row is clicked. The popup is
 * centered and has five rows, and each row gets its own listener holding the popup, the video and
 * the activity. The adapter's context must be a BaseActivity.
 */
package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import app.video.popup.DeleteClickListener;
import app.video.popup.RenameClickListener;
import app.video.popup.ShareClickListener;
import app.video.popup.TrimClickListener;
import app.video.popup.VideoInfoClickListener;

/**
 * A search row's menu icon in VideoListActivity: the same video popup as the other lists (info,
 * rename, delete, share, trim).
 */
public final class VideoMenuClickListener implements View.OnClickListener {
    public final VideoListActivity.VideoListAdapter adapter;
    public final VideoModel video;
    public final int position;

    public VideoMenuClickListener(VideoListActivity.VideoListAdapter adapter, VideoModel video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The cast fails with a ClassCastException if the adapter was built with any other kind of
        // context.
        BaseActivity activity = (BaseActivity) this.adapter.context;
        BaseActivity.hideKeyboard(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.all_video_pop_up, (ViewGroup) null);
        // -2 is WRAP_CONTENT for both width and height, and true makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
        // Gravity 17 is CENTER, so the popup sits at the middle of the window holding the clicked
        // view.
        popupWindow.showAtLocation(view, 17, 0, 0);
        // The popup is shown before the row listeners are attached.
        inflate.findViewById(R.id.pop_up_info_linear).setOnClickListener(new VideoInfoClickListener(popupWindow, this.video, activity));
        inflate.findViewById(R.id.pop_up_cut_linear).setOnClickListener(new TrimClickListener(popupWindow, this.video, activity));
        inflate.findViewById(R.id.pop_up_share_linear).setOnClickListener(new ShareClickListener(popupWindow, this.video, activity));
        inflate.findViewById(R.id.pop_up_atp_linear).setOnClickListener(new RenameClickListener(popupWindow, this.video, activity));
        inflate.findViewById(R.id.pop_up_delete_linear).setOnClickListener(new DeleteClickListener(popupWindow, this.video, activity));
    }
}
