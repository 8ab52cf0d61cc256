package listeners;

import com.google.gson.Gson;
import com.cyrara.audiovideoplayer.Activity.SplashActivity;
import com.cyrara.audiovideoplayer.Model.Adsdetails;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.AdsPreferences;

import app.dormetix.InitServicesRunnable;
import remoteconfig.RemoteConfigClient;
import tasks.OnCompleteListener;
import tasks.Task;

/**
 * End of the splash's remote-config fetch. Whether the fetch went through or not, the values in
 * force (fetched, else the defaults) are stored as the ad settings the app reads from "ADPref"
 * under "AdsDetails", then the splash goes on as it does when the setup fails: InitServicesRunnable
 * kind 0 on the UI thread.
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final RemoteConfigClient remoteConfig;
    public final SplashActivity activity;

    public RemoteConfigCompleteListener(RemoteConfigClient remoteConfig, SplashActivity activity) {
        this.remoteConfig = remoteConfig;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        RemoteConfigClient config = this.remoteConfig;
        Adsdetails adsdetails = new Adsdetails();
        adsdetails.setAdstatus(config.getString("adstatus"));
        adsdetails.setAdmobinter(config.getString("admobinter"));
        adsdetails.setAdmobappopen(config.getString("admobappopen"));
        adsdetails.setAdmobnative(config.getString("admobnative"));
        adsdetails.setAdmobbanner(config.getString("admobbanner"));
        adsdetails.setBignative(config.getString("bignative"));
        adsdetails.setCounter(config.getString("counter"));
        adsdetails.setPrivacy(config.getString("privacy"));
        AdsPreferences preferences = new AdsPreferences(activity);
        preferences.prefsEditor.putString("AdsDetails", new Gson().toJson(adsdetails)).apply();
        activity.runOnUiThread(new InitServicesRunnable(activity, 0));
    }
}
