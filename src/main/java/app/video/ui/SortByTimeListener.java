/*
 * On click, switches AllVideoFragment's shared sort order to TIME and asks the stored fragment to
 * refresh its list. A click while TIME is already selected does nothing.
 */
package app.video.ui;

import android.view.View;

import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;

public final class SortByTimeListener implements View.OnClickListener {
    public final AllVideoFragment fragment;

    public SortByTimeListener(AllVideoFragment allVideoFragment) {
        this.fragment = allVideoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AllVideoFragment allVideoFragment = this.fragment;
        SortList current = AllVideoFragment.sortList;
        SortList list = SortList.TIME;
        // Reload only when the sort order actually changes.
        if (current != list) {
            // The field is static, so the new order applies to every AllVideoFragment, not only
            // this one.
            AllVideoFragment.sortList = list;
            allVideoFragment.refreshList();
        }
    }
}
