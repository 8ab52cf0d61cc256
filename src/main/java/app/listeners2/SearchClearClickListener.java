/*
 * Click handler with two roles chosen by type: 0 clears the search screen's query and hides the
 * clear icon and keyboard, and any other value opens a confirmation dialog for clearing the
 * recently played list. target is cast to SearchMusicActivity or RecentPlayedFragment to match,
 * and the dialog leaves the actual clearing to ClearRecentListener.
 */
package app.listeners2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SearchMusicActivity;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.RecentPlayedFragment;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.ClearRecentListener;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.CloseDialogListener;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.ConstantRecentPlayed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Type 0 clears the search input of {@link SearchMusicActivity}; any other type shows the
 * clear-history dialog of {@link RecentPlayedFragment}.
 */
public final class SearchClearClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public SearchClearClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        final int type = this.type;
        final Object target = this.target;

        switch (type) {
            case 0: {
                SearchMusicActivity searchActivity = (SearchMusicActivity) target;
                ArrayList<MusicModel> captured = SearchMusicActivity.songResults;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // The icon is hidden before the text is emptied.
                searchActivity.getClearIcon().setVisibility(View.GONE);
                searchActivity.getSearchInput().setText("");
                BaseActivity baseActivity = searchActivity.baseActivity;
                // hideKeyboard is static and takes the search activity's baseActivity.
                BaseActivity.hideKeyboard(baseActivity);
                break;
            }
            default: {
                RecentPlayedFragment fragment = (RecentPlayedFragment) target;
                RecyclerView recyclerView = RecentPlayedFragment.recentRecycler;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayList<MusicModel> list = ConstantRecentPlayed.recentPlayed;
                BaseActivity baseActivity = fragment.activity;
                // A new Dialog is built on every tap, with the fragment's activity as its context.
                Dialog dialog = new Dialog(baseActivity);
                dialog.setContentView(R.layout.dialog_clear_history);
                // Color 0 gives a transparent window background, and the layout below is
                // MATCH_PARENT (-1) wide and WRAP_CONTENT (-2) high, so the layout's own
                // background spans the screen width.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setLayout(-1, -2);
                TextView textView = (TextView) dialog.findViewById(R.id.delete_no);
                TextView textView2 = (TextView) dialog.findViewById(R.id.delete_yes);
                // The no button only closes the dialog; the yes button passes both the activity
                // and the dialog to ClearRecentListener.
                textView.setOnClickListener(new CloseDialogListener(dialog));
                textView2.setOnClickListener(new ClearRecentListener(baseActivity, dialog));
                dialog.show();
                break;
            }
        }
    }
}
