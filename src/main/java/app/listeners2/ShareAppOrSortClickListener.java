/*
 * Each branch casts target to the type it needs, Context or AllVideoFragment, so a mismatched kind
 * and target throws ClassCastException. The sort branch changes the static
 * AllVideoFragment.sortList shared by every fragment.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;

import common.AccessGate;

/**
 * Kind 0 shares a Play Store link from an activity; any other kind sorts an AllVideoFragment
 * by date.
 */
public final class ShareAppOrSortClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareAppOrSortClickListener(int arg1, Object arg2) {
        this.kind = arg1;
        this.target = arg2;
    }

    @Override
    public final void onClick(View view) {
        int v = this.kind;
        Object obj = this.target;
        switch(v) {
            case 0: {
                Context context = (Context) obj;
                // When AccessGate.canClick() returns false, the click does nothing.
                if (AccessGate.canClick()) {
                    String packageName = context.getPackageName();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT",
                            "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName);
                    intent.setType("text/plain");
                    // The chooser lets the user pick the target app, titled "Share App".
                    context.startActivity(Intent.createChooser(intent, "Share App"));
                }
                return;
            }
        }
        AllVideoFragment fragment = (AllVideoFragment) obj;
        SortList sortType = AllVideoFragment.sortList;
        SortList date = SortList.DATE;
        // Unlike the A-to-Z toggle, this only sets DATE. When DATE is already active, nothing is
        // refreshed.
        if (sortType != date) {
            AllVideoFragment.sortList = date;
            fragment.refreshList();
        }
    }
}
