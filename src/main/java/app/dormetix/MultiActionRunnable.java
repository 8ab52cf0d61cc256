/*
 * Runnable that, depending on kind, either shows an error alert on a DormeTixActivity or marks
 * three TextViews as selected. AudioSaveThread builds it with kind 0 when the WAV fallback write
 * fails. It posts it to the activity handler, so the alert is built on that handler's thread.
 */
package app.dormetix;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * The three fields are read differently by kind. For kind 0, view is an DormeTixActivity, extra
 * the Exception and last the message, and an error alert is shown. For any other kind, all three
 * must be TextViews.
 */
public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final KeyEvent.Callback view;
    public final Object extra;
    public final Object last;

    /**
     * The argument order puts the view first and kind last, so new MultiActionRunnable(activity,
     * e, text, 0) is the error-alert case.
     */
    public MultiActionRunnable(KeyEvent.Callback callback, Object extra, Object last, int kind) {
        this.kind = kind;
        this.view = callback;
        this.extra = extra;
        this.last = last;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object last = this.last;
        Object extra = this.extra;
        KeyEvent.Callback view = this.view;
        switch(kind){
            case 0:
                DormeTixActivity dormeTixActivity = (DormeTixActivity)view;
                Exception e = (Exception)extra;
                CharSequence errorMessage = (CharSequence)last;
                Intrinsics.checkNotNullParameter(dormeTixActivity, "this$0");
                Intrinsics.checkNotNullParameter(e, "$e");
                Intrinsics.checkNotNullParameter(errorMessage, "$errorMessage");
                DormeTixActivity cutterInstance = DormeTixActivity.instance;
                dormeTixActivity.showErrorAlert(e, errorMessage);
                return;
            default:
                TextView txt_action = (TextView) view;
                TextView txt_artist = (TextView) extra;
                TextView tv_next = (TextView) last;
                ArrayList<MusicModel> allSongs = MusicListHelper.allSongs;
                // setSelected(true) is the state a TextView needs before a marquee ellipsize
                // starts scrolling, so these labels can scroll when their text does not fit.
                txt_action.setSelected(true);
                txt_artist.setSelected(true);
                tv_next.setSelected(true);
                return;
        }
    }
}
