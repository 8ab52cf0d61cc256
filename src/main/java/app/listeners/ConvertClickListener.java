/*
 * Starts the convert flow from EightDActivity. When no conversion is running, it asks the app's
 * dialogManager to show an ad and passes an OpenConvertingListListener to open the song picker
 * afterwards. Otherwise it only shows a "Converting..." toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import common.ToastHolder;
import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity;
import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ConvertClickListener implements View.OnClickListener {
    public final EightDActivity activity;

    public ConvertClickListener(EightDActivity eightDActivity) {
        this.activity = eightDActivity;
    }

    @Override
    public final void onClick(View view) {
        EightDActivity eightDActivity = EightDActivity.instance;
        EightDActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // -1 means no conversion is running
        if (((int) this$0.conversionId) == -1) {
            MyApplication.instance.dialogManager.requestShowAd(this$0, new OpenConvertingListListener(this$0));
            return;
        }
        BaseActivity context = this$0.baseActivity;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Toast toast = ToastHolder.toast;
        // The previous shared toast is cancelled and replaced, so repeated taps show a single
        // message.
        if (toast != null) {
            try {
                toast.cancel();
            } catch (Exception unused) {
            }
        }
        Toast makeText = Toast.makeText(context, "Converting...", Toast.LENGTH_SHORT);
        Intrinsics.checkNotNullExpressionValue(makeText, "makeText(context, text, duration)");
        ToastHolder.toast = makeText;
        makeText.show();
    }
}
