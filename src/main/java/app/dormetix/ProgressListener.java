/*
 * Progress callback used while SoundFile decodes the chosen file; it turns the fraction done into
 * a percentage shown in the loader dialog. Updates are limited to one per 100 ms through the
 * activity's lastProgressTime, which this callback reads and writes on the decoding thread.
 */
package app.dormetix;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.dormeTix.soundfile.SoundFile;

public final class ProgressListener implements SoundFile.ProgressCallback {
    public final DormeTixActivity activity;

    public ProgressListener(DormeTixActivity dormeTixActivity) {
        this.activity = dormeTixActivity;
    }

    @Override
    public final boolean onProgress(double progress) {
        DormeTixActivity cutterInstance = DormeTixActivity.instance;
        DormeTixActivity dormeTixActivity = this.activity;
        long nowMillis = System.nanoTime() / 1000000;
        // update the percentage at most every 100 ms
        if (nowMillis - dormeTixActivity.lastProgressTime > 100L) {
            // Progress is a fraction: 0.437 becomes 43.7, is cast to 43, and is sent as the text
            // "43".
            dormeTixActivity.runOnUiThread(new ProgressPercentRunnable(dormeTixActivity, String.valueOf((int) (100.0d * progress))));
            dormeTixActivity.lastProgressTime = nowMillis;
        }
        return dormeTixActivity.keepLoading;
    }
}
