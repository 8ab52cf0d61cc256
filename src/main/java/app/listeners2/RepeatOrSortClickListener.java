/*
 * Click handler shared by two screens, with the role chosen by type: 0 cycles the player's repeat
 * mode and updates the repeat and shuffle images, and any other value switches the all-music list
 * to time order. target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException on click.
 */
package app.listeners2;

import android.view.View;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Enum.MusicRepeatMode;
import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AllMusicFragment;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 advances the repeat mode of {@link MusicPlayerActivity}; any other type sorts
 * {@link AllMusicFragment} by time.
 */
public final class RepeatOrSortClickListener implements View.OnClickListener {

    /**
     * Selects the branch; only 0 has its own case.
     */
    public final int type;
    /**
     * Must be a MusicPlayerActivity when type is 0 and an AllMusicFragment otherwise.
     */
    public final Object target;

    public RepeatOrSortClickListener(int type, Object target) {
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

                // Pick the next repeat mode from the current one
                switch (MusicPlayerManager.repeatMode.ordinal()) {
                    // The next mode comes from the current enum ordinal: 1 moves to Repeat with
                    // the single-repeat icon, 2 or 3 move to RepeatList, and any other ordinal
                    // moves to None. RepeatList and None share one icon, so only the selected
                    // state below tells them apart.
                    case 1:
                        MusicPlayerManager.setRepeatMode(MusicRepeatMode.Repeat);
                        playerActivity.getExpandRepeatImage().setImageResource(R.drawable.repeat_one);
                        break;
                    case 2:
                    case 3:
                        MusicPlayerManager.setRepeatMode(MusicRepeatMode.RepeatList);
                        playerActivity.getExpandRepeatImage().setImageResource(R.drawable.music_repeat_img);
                        break;
                    default:
                        MusicPlayerManager.setRepeatMode(MusicRepeatMode.None);
                        playerActivity.getExpandRepeatImage().setImageResource(R.drawable.music_repeat_img);
                        break;
                }

                // refresh button selection states
                playerActivity.getExpandRepeatImage().setSelected(
                    MusicPlayerManager.repeatMode == MusicRepeatMode.Repeat
                        || MusicPlayerManager.repeatMode == MusicRepeatMode.RepeatList);
                // Both images are recomputed from the same repeatMode value with disjoint
                // conditions, so at most one of them ends up selected.
                playerActivity.getExpandShuffleImage().setSelected(
                    MusicPlayerManager.repeatMode == MusicRepeatMode.Shuffle);
                break;
            }
            default: {
                AllMusicFragment fragment = (AllMusicFragment) target;
                TextView textView = AllMusicFragment.noDataText;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Switch sorting to TIME
                if (AllMusicFragment.sortOrder != SortList.TIME) {
                    // Reached only when the order was not already TIME, so tapping the same option
                    // again does not reload the list.
                    AllMusicFragment.sortOrder = SortList.TIME;
                    fragment.refreshList();
                }
                break;
            }
        }
    }
}
