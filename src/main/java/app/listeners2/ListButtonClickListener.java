package app.listeners2;

import android.view.View;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AllMusicFragment;

/**
 * The songs tab's list button (case 1): switches the song list from grid to list rows.
 */
public final class ListButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ListButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                AllMusicFragment fragment = (AllMusicFragment) this.target;
                // Acts only while grid is selected, so tapping list again does nothing.
                if (AllMusicFragment.gridViewButton.isSelected()) {
                    AllMusicFragment.listViewButton.setSelected(true);
                    AllMusicFragment.gridViewButton.setSelected(false);
                    // A new adapter inflates the list rows, in one column.
                    fragment.setupAdapter();
                }
                return;
            }
        }
    }
}
