/*
 * Handles clicks chosen by kind. Kind 0 opens the app's own Play Store page. Any other kind
 * switches the shared AllVideoFragment from list layout to grid layout.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.StartActivity;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;

import common.AccessGate;

public final class RateAppOrToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RateAppOrToggleClickListener(int arg1, Object arg2) {
        this.kind = arg1;
        this.target = arg2;
    }

    @Override
    public final void onClick(View view) {
        int v = this.kind;
        Object obj = this.target;
        switch(v) {
            case 0: {
                Context context = (StartActivity) obj;
                if (AccessGate.canClick()) {
                    try {
                        // The URL is built from the running app's package name, so it always
                        // points at this app's store page.
                        String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        // Any failure, such as no app handling the VIEW intent, is swallowed, and
                        // the click then does nothing.
                        context.startActivity(intent);
                    } catch (Exception e) {}
                }
                return;
            }
        }
        AllVideoFragment fragment = (AllVideoFragment) obj;
        // Acts only when list is selected. The static icon flags are flipped before setupList
        // reads them.
        if (AllVideoFragment.listViewIcon.isSelected()) {
            AllVideoFragment.gridViewIcon.setSelected(true);
            AllVideoFragment.listViewIcon.setSelected(false);
            fragment.setupList();
        }
    }
}
