package app.listeners2;

import android.view.View;

import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AllMusicFragment;

/**
 * The songs tab's date button (case 1): sorts the songs by date.
 */
public final class DateSortClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DateSortClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                AllMusicFragment fragment = (AllMusicFragment) this.target;
                // The list is refreshed only on a real change, so a second date tap does no work.
                if (AllMusicFragment.sortOrder != SortList.DATE) {
                    AllMusicFragment.sortOrder = SortList.DATE;
                    fragment.refreshList();
                }
                return;
            }
        }
    }
}
