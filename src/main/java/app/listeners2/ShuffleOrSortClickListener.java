/*
 * Click handler whose type picks the role: 0 asks MusicPlayerManager to play the next track with
 * the player activity's baseActivity as context. Any other value flips the all-music list between
 * A-to-Z and Z-to-A order and reloads it. target must be a MusicPlayerActivity or an
 * AllMusicFragment to match the type.
 */
package app.listeners2;

import android.view.View;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AllMusicFragment;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 plays the next track from {@link MusicPlayerActivity}; any other type toggles the
 * alphabetical sort order of {@link AllMusicFragment}.
 */
public final class ShuffleOrSortClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ShuffleOrSortClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        final int type = this.type;
        final Object target = this.target;

        switch (type) {
            case 0: {
                MusicPlayerActivity playerActivity = (MusicPlayerActivity) target;
                MusicPlayerActivity musicPlayerActivity = MusicPlayerActivity.instance;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                BaseActivity context = playerActivity.baseActivity;
                Intrinsics.checkNotNullExpressionValue(context, "context");
                MusicPlayerManager.playNext(context);
                break;
            }
            default: {
                AllMusicFragment fragment = (AllMusicFragment) target;
                TextView textView = AllMusicFragment.noDataText;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only ATOZ goes to ZTOA, and any other order, such as TIME, becomes ATOZ.
                // Example: TIME to ATOZ, then ZTOA, then ATOZ again.
                AllMusicFragment.sortOrder = (AllMusicFragment.sortOrder == SortList.ATOZ) ? SortList.ZTOA : SortList.ATOZ;
                // The list reloads on every tap, since every tap changes the order.
                fragment.refreshList();
                break;
            }
        }
    }
}
