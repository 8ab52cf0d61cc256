package app.listeners2;

import android.view.View;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AllMusicFragment;

/**
 * The songs tab's grid button (case 1): switches the song list from list rows to a grid.
 */
public final class GridButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public GridButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                AllMusicFragment fragment = (AllMusicFragment) this.target;
                // Acts only while list is selected, so a repeated grid tap is a no-op.
                if (AllMusicFragment.listViewButton.isSelected()) {
                    AllMusicFragment.gridViewButton.setSelected(true);
                    AllMusicFragment.listViewButton.setSelected(false);
                    // A new adapter inflates the grid cells, three to a row.
                    fragment.setupAdapter();
                }
                return;
            }
        }
    }
}
