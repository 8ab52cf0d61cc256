/*
 * Shows a splash screen that checks connectivity, asks the server for app and ad settings keyed by
 * the package name, and then opens one of two start screens. When online, onCreate calls
 * fetchAppDetails and startTimeout together, so the server reply and an 11-second timeout race to
 * leave the splash. The reply either navigates at once or hands off to AppOpenManager for an
 * app-open ad. If the timeout fires first, it starts interstitial and native ad loading and
 * navigates itself. Static flags shared with MyApplication and AppOpenManager record splash state,
 * and offline starts go through a retry dialog that runs the same fetch and timeout pair again.
 */
package com.cyrara.audiovideoplayer.musicss;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.b.k.g_2;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.activity.Home_Open_Actvity;
import com.cyrara.audiovideoplayer.activity.Start_Open_Activity;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

import l.c0;
import l.d0;
import l.d_2;
import l.e0;
import l.f_2;
import l.z;

public class SplashActivity extends g_2 {
    /**
     * Set to true only when the timeout runnable starts running; startTimeout sets it back to
     * false.
     */
    public boolean overtimerLive;
    /**
     * True between onResume and onPause, and true from construction; the timeout navigates only
     * while this is true.
     */
    public boolean checkResumed;
    /**
     * Delay for both the handler timeout and the countdown timer; 11000 ms means the runnable
     * fires 11 s after startTimeout.
     */
    public int timeoutMillis;
    public CountDownTimer countDownTimer;
    /**
     * Static, so a handler and runnable posted by one instance stay reachable from later instances
     * in the same process.
     */
    public static Handler splashHandler;
    public static Runnable timeoutRunnable;
    public MyApplication app;
    public static Boolean appOpenFlag = true;
    public static Boolean timedOut = false;
    public static Integer counter = 0;
    public static Boolean loadingFlag = false;
    /**
     * Parsed from the server's appscreennumber; any value of 1 or more picks Start_Open_Activity,
     * 0 picks Home_Open_Actvity. onCreate does not reset it, so it keeps the last parsed value
     * within the process.
     */
    public static int screenNumber = 0;

    public Dialog networkDialog;
    /**
     * Set when the timeout fired while paused, so onResume can run it once more.
     */
    private boolean timeoutMissed;

    public SplashActivity() {
        this.timeoutMillis = 11000;
        this.app = MyApplication.getInstance();
        this.checkResumed = true;
        this.overtimerLive = false;
    }

    /**
     * Checks that ApiService is an interface and that neither it nor any interface it extends has
     * type parameters, then builds a dynamic proxy for it with a d0 handler and sends getAll with
     * the package name.
     */
    public void fetchAppDetails() {
        e0 client = ApiClient.getClient();
        if (client == null) throw null;
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk: each interface taken off the queue adds its own super-interfaces, so
        // the whole hierarchy is checked.
        ArrayDeque arrayDeque = new ArrayDeque(1);
        arrayDeque.add(ApiService.class);
        while (!arrayDeque.isEmpty()) {
            Class cls = (Class) arrayDeque.removeFirst();
            if (cls.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(cls.getName());
                if (cls != ApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(arrayDeque, cls.getInterfaces());
        }
        if (client.f) {
            z platform = z.c;
            // Default methods are skipped only when platform.a is set; static methods are always
            // skipped.
            for (Method method : ApiService.class.getDeclaredMethods()) {
                boolean isDefaultMethod = platform.a && method.isDefault();
                if (!isDefaultMethod && !Modifier.isStatic(method.getModifiers())) {
                    client.b(method);
                }
            }
        }
        ((ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new d0(client, ApiService.class))).getAll(getPackageName()).i0(new f_2<ResponseApp>() {
            /**
             * Invoked for a received HTTP response.
             *
             * <p>Call {@link c0#a()} to determine if the response indicates success.
             */
            @Override
            public void onResponse(d_2<ResponseApp> call, c0<ResponseApp> response) {
                if (response.a()) {
                    app.setAppDetail(response.b.getAppdetail());
                    app.setAdsDetails(response.b.getAdsdetail());

                    // An absent or empty screen number leaves screenNumber at its previous value.
                    if (app.getAppDetail() != null && app.getAppDetail().getAppscreennumber() != null && !TextUtils.isEmpty(app.getAppDetail().getAppscreennumber())) {
                        screenNumber = Integer.parseInt(app.getAppDetail().getAppscreennumber());
                    }


                    // Ad status "2" skips all app-open ad work and goes straight to the next
                    // screen.
                    if (app.getAppDetail() != null && "2".equalsIgnoreCase(app.getAppDetail().getAdstatus())) {
                        StartMainScreen();
                    } else if (app.getAppDetail() != null && "1".equals(app.getAppDetail().getAdstatus())) {
                        // The admobnew unit id takes precedence; admob2appopen is used only when
                        // admobnew is null or empty.
                        if (app.getAppDetail() != null && app.getAppDetail().getAdmobnew() != null && !TextUtils.isEmpty(app.getAppDetail().getAdmobnew())) {
                            AppOpenManager.appOpenAdUnitId = app.getAppDetail().getAdmobnew();

                            app.initializeAds();
                            MyApplication.splashScreenName = "SplashActivity";
                            // In both ad branches this callback does not navigate, so the pending
                            // splash timeout still runs unless AppOpenManager leaves the splash
                            // first.
                            AppOpenManager.splashActivity = SplashActivity.this;
                            MyApplication.appOpenManager.isSplashAdFlag = true;
                            // A new app-open ad is requested only when none is already held, so a
                            // cached ad is reused.
                            if (AppOpenManager.appOpenAd == null)
                                MyApplication.appOpenManager.getOpenAds();

                        } else if (app.getAppDetail() != null && app.getAppDetail().getAdmob2appopen() != null && !TextUtils.isEmpty(app.getAppDetail().getAdmob2appopen())) {
                            AppOpenManager.fallbackAdUnitId = app.getAppDetail().getAdmob2appopen();

                            app.initializeAds();
                            MyApplication.splashScreenName = "SplashActivity";
                            AppOpenManager.splashActivity = SplashActivity.this;
                            MyApplication.appOpenManager.isSplashAdFlag = true;
                            if (AppOpenManager.fallbackAd == null)
                                MyApplication.appOpenManager.loadFallbackAd();

                        } else
                            StartMainScreen();
                    }
                    // Any other ad status leaves navigation to the splash timeout.
                } else
                    StartMainScreen();
            }
            @Override
            public void onFailure(d_2<ResponseApp> call, Throwable t) {
                // A network or conversion failure still leaves the splash instead of waiting for
                // the timeout.
                StartMainScreen();
            }
        });
    }

    /**
     * Clears the splash ad flag before leaving so later app-open ad logic no longer treats the
     * splash as showing. Calling finish leads to onDestroy, which removes the pending timeout
     * runnable and cancels the timer.
     */
    private void StartMainScreen() {
        MyApplication.appOpenManager.isSplashAdFlag = false;
     Intent intent=null;
        if (screenNumber >= 1)
            intent = new Intent(this, Start_Open_Activity.class);
        else
            intent = new Intent(this, Home_Open_Actvity.class);

        startActivity(intent);

        finish();

    }

    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            // No active network counts as offline; any exception from the lookup also returns
            // false.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a non-cancelable dialog, so touches outside it cannot dismiss it; the user must tap
     * exit or retry.
     */
    public void InternetDialogUpdate() {
        networkDialog= new Dialog(SplashActivity.this);
        networkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        networkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        networkDialog.setContentView(R.layout.net_connection);
        networkDialog.setCancelable(false);


        RelativeLayout yes=networkDialog.findViewById(R.id.yes);
        RelativeLayout retry=networkDialog.findViewById(R.id.r_retry);
        TextView txt_msg=networkDialog.findViewById(R.id.txt);
        // Stops the running timeout so it cannot navigate or open another dialog while this one is
        // up; failures here, such as a null timer, are ignored.
        try {
            countDownTimer.cancel();
            splashHandler.removeCallbacks(timeoutRunnable);
        } catch (Exception e){
        }

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes every activity in this task, not just the splash.
                finishAffinity();
                networkDialog.dismiss();
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    countDownTimer.cancel();
                    splashHandler.removeCallbacks(timeoutRunnable);
                } catch (Exception e){
                }
                // On retry with a connection, the timeout is restarted before the fetch; without a
                // connection only a toast is shown and the dialog stays open.
                if (isNetworkAvailable()){
                    MyApplication.isSplashShowing =false;
                    try {
                        if (networkDialog!=null && networkDialog.isShowing())
                            networkDialog.dismiss();
                    }catch (Exception e){}
                    startTimeout();
                    fetchAppDetails();
                }else {
                    Toast.makeText(SplashActivity.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Showing a dialog on a finishing activity would fail, so it is skipped in that case.
        if (!isFinishing()) {
            networkDialog.show();
        }
    }
    /**
     * Back presses are ignored so the splash cannot be dismissed mid-load.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppOpenManager.isSplashAdFlag=true;
        setContentView(R.layout.activity_splash_screen_open);
        // These static flags outlive the activity, so each launch resets them before the fetch and
        // timeout start.
        loadingFlag = false;
        counter = 0;
        timedOut = false;
        MyApplication.isSplashShowing =false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppOpenManager.splashActivity = this;
        if (isNetworkAvailable()) {
            try {
                if (networkDialog!=null && networkDialog.isShowing())
                    networkDialog.dismiss();
            }catch (Exception e){}

            fetchAppDetails();

            startTimeout();
        } else {
            // Offline launches show the dialog only when neither app-open ad is already loaded.
            if (AppOpenManager.appOpenAd == null && AppOpenManager.fallbackAd==null)
                InternetDialogUpdate();
        }
    }

    @Override
    public void onDestroy() {
        // Removing the runnable and cancelling the timer stops a pending timeout from starting
        // activities after this one is destroyed; dismissing the dialog avoids leaking its window.
        try {
            if (splashHandler != null) {
                splashHandler.removeCallbacks(timeoutRunnable);
            }
        } catch (Exception ignored) {
        }
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception ignored) {
        }

        try {
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
            }
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.checkResumed = false;
    }

    @Override
    public void onResume() {
        this.checkResumed = true;
        super.onResume();
        // Posted with no delay, so a timeout that fired while paused runs as soon as the user
        // returns.
        if (timeoutMissed && splashHandler != null) {
            timeoutMissed = false;
            splashHandler.post(timeoutRunnable);
        }
    }

    /**
     * Starts the splash timeout: cancels any earlier countdown timer, then posts a new runnable on
     * a fresh handler after timeoutMillis, with a countdown timer that ticks every 100 ms for the
     * same span.
     */
    public void startTimeout() {
        this.overtimerLive = false;
        this.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
               SplashActivity splashActivity= SplashActivity.this;
                splashActivity.overtimerLive = true;

                MyApplication.isSplashShowing = true;

                // If the connection dropped during the wait, the runnable shows the retry dialog
                // instead of navigating.
                if (SplashActivity.this.isNetworkAvailable()) {


                    try {
                        if (networkDialog!=null && networkDialog.isShowing())
                            networkDialog.dismiss();
                    }catch (Exception e){}


                    // If loading is in progress when this fires, nothing happens; if the activity
                    // is paused, the runnable is posted again on resume.
                    if (splashActivity.checkResumed && !loadingFlag) {
                        timedOut = true;
                        MyApplication.isSplashShowing = true;

                        AppDetail appdetails = MyApplication.getInstance().getAppDetail();
                        if (appdetails != null && appdetails.getCounter() != null && !TextUtils.isEmpty(appdetails.getCounter())) {
                            // A counter above 1, for example "2", loads at most one interstitial,
                            // preferring admobinter over admob2interstitial, and only when ad
                            // status is "1". A counter of "1" or "0" calls both loaders. A null or
                            // empty counter loads none.
                            if (Integer.parseInt(appdetails.getCounter()) > 1) {

                                if (appdetails.getAdmobinter() != null && !TextUtils.isEmpty(appdetails.getAdmobinter()) && appdetails.getAdstatus().equals("1"))
                                    InterstitialAdManager.getInstance().loadInterstitial(SplashActivity.this);
                                else if (appdetails.getAdmob2interstitial() != null && !TextUtils.isEmpty(appdetails.getAdmob2interstitial()) && appdetails.getAdstatus().equals("1"))
                                    InterstitialAdManager.getInstance().loadInterstitial2(SplashActivity.this);

                            }else {
                                InterstitialAdManager.getInstance().loadInterstitial(SplashActivity.this);
                                InterstitialAdManager.getInstance().loadInterstitial2(SplashActivity.this);
                            }
                        }

                        MyApplication.appOpenManager.isSplashAdFlag = false;
                        try {
                            if (splashHandler != null) {
                                splashHandler.removeCallbacks(timeoutRunnable);
                            }
                        } catch (Exception ignored) {
                        }

                        // Native ads start loading before the next screen opens, using the same
                        // screenNumber rule as StartMainScreen.
                        NativeAdManager.getInstance().loadNativeBoth(SplashActivity.this);
                        if (screenNumber >= 1)
                           splashActivity.startActivity(new Intent(SplashActivity.this,Start_Open_Activity.class));
                        else
                           splashActivity.startActivity(new Intent(SplashActivity.this,Home_Open_Actvity.class));
                       splashActivity.finish();
                    } else if (!splashActivity.checkResumed) {
                        // Only paused activities set this flag; a resumed activity that is still
                        // loading just lets this run end.
                        splashActivity.timeoutMissed = true;
                    }
                } else {
                    MyApplication.isSplashShowing = true;
                    try {
                        if (networkDialog!=null && networkDialog.isShowing())
                            networkDialog.dismiss();
                    }catch (Exception e){}
                    // Any dialog already showing is dismissed first, so only one retry dialog is
                    // open.
                    InternetDialogUpdate();
                }
            }
        };
        try {
            if (splashHandler != null) {
                splashHandler.removeCallbacks(timeoutRunnable);
            }
        } catch (Exception ignored) {
        }

        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception ignored) {
        }
        splashHandler = new Handler();
        splashHandler.postDelayed(timeoutRunnable, this.timeoutMillis);
        this.countDownTimer = new CountDownTimer((long) this.timeoutMillis, 100) {
            @Override
            public void onFinish() {

            }
            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }
}
