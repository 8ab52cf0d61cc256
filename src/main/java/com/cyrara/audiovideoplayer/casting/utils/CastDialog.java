/*
 * Shows a dialog of cast devices and keeps that list current through a MediaRouter callback.
 * showCastDialog builds the dialog, wires the refresh and cast buttons, and calls
 * startDeviceDiscovery. Discovery registers a callback whose route events rebuild the list and
 * push it into the adapter. All state is static and shared with the button listeners. The visible
 * chromecastLists is rebuilt from tempChromecastLists, which keeps one holder per route name
 * recorded in the parallel testList. Both of those lists are cleared when the Wi-Fi SSID changes.
 */
package com.cyrara.audiovideoplayer.casting.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoPlayerActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.casting.adapter.CastDeviceAdapter;
import com.cyrara.audiovideoplayer.casting.model.CastRouteHolder;

import java.util.ArrayList;

public final class CastDialog {

    /**
     * Holds the deduplicated routes in the order they were found. Position i always matches
     * position i of testList, because the two are added to, removed from and cleared together;
     * onRouteRemoved relies on this.
     */
    public static ArrayList<CastRouteHolder> tempChromecastLists = new ArrayList<>();

    public static String shuffle = "repeatAll";
    /**
     * Holds the SSID the current device list belongs to. It stays empty until the first route
     * event arrives while on Wi-Fi.
     */
    public static String wifi_ssid = "";
    public static int CAST_POS = 0;
    public static ArrayList<VideoModel> CURENNT_Video_LIST_CAST = new ArrayList<>();
    /**
     * Holds the list given to the adapter. At the end of each route event it is replaced by a
     * fresh copy of tempChromecastLists.
     */
    public static ArrayList<CastRouteHolder> chromecastLists = new ArrayList<>();

    private static MediaRouter.Callback lastCallback;

    /**
     * Holds the callback now registered with temp_router; startDeviceDiscovery removes it before
     * adding a new one.
     */
    public static MediaRouter.Callback callback;
    public static boolean list;
    public static CastDeviceAdapter deviceListAdapter;
    public static AlertDialog.Builder alertDialog;
    public static AlertDialog alert_text;
    public static TextView tv_available_device_size;
    public static TextView tv_nothing_to_display;
    private static TextView iv_cast;
    public static MediaRouter temp_router;
    public static com.cyrara.audiovideoplayer.Model.VideoModel videoModelCast;
    public static CastContext mCastContext;
    /**
     * Holds the route names already present in tempChromecastLists, in the same order.
     */
    static ArrayList<String> testList = new ArrayList<>();

    public static TextView getIvCast() { return iv_cast; }

    public static void showCastDialog(VideoPlayerActivity activity) {

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService("connectivity");

        // Without Wi-Fi, drop the known devices and end any running cast session
        if (!manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            chromecastLists = new ArrayList<>();

            // Any failure while stopping playback or ending the session is printed and ignored, so
            // the dialog still opens.
            try {
                CastManager.CastUtilsCompanion.getSession();
                if (CastManager.CastUtilsCompanion.getSession().isConnected()) {
                    // Remote playback is stopped first, then the session is ended with stopCasting
                    // set to true, then CastManager is marked disconnected.
                    if (CastManager.getRemoteClient() != null) {
                        CastManager.getRemoteClient().stop();
                    }

                    CastContext.getSharedInstance(activity).getSessionManager().endCurrentSession(true);
                    CastManager.setConnected(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        alertDialog = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_devicelist, null, false);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);

        RecyclerView rv_device_list = (RecyclerView) dialogView.findViewById(R.id.rv_device_list);
        tv_available_device_size = (TextView) dialogView.findViewById(R.id.tv_available_device_size);
        tv_nothing_to_display = (TextView) dialogView.findViewById(R.id.tv_nothing_to_display);
        iv_cast = (TextView) dialogView.findViewById(R.id.iv_cast);
        ImageView iv_refresh = (ImageView) dialogView.findViewById(R.id.iv_refresh);

        rv_device_list.setLayoutManager(new GridLayoutManager(activity, 1));
        // The adapter starts with the current chromecastLists; later route events replace its
        // models through setModels.
        deviceListAdapter = new CastDeviceAdapter(activity, chromecastLists);
        rv_device_list.setAdapter(deviceListAdapter);
        deviceListAdapter.setOnItemClickListener(new NoOpDeviceListener());

        iv_refresh.setOnClickListener( new RefreshButtonListener(activity, iv_refresh));
        iv_cast.setOnClickListener(new CastButtonListener(activity));
        // Discovery starts before alert_text is created, so route events may arrive before the
        // dialog exists. The callback only uses the adapter and text views, which are already
        // assigned by this point.
        startDeviceDiscovery(activity);

        alert_text = alertDialog.create();
        // A tap outside the window closes the dialog even though the builder was made
        // non-cancelable, since Dialog turns cancelable on when this is set to true.
        alert_text.setCanceledOnTouchOutside(true);
        alert_text.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        alert_text.show();
    }

    public static void startDeviceDiscovery(Context context){
        temp_router = null;
        temp_router = MediaRouter.getInstance(context);

        // Routes are limited to cast receivers that can run the application whose ID is in the
        // app_id resource.
        String category = CastMediaControlIntent.categoryForCast(context.getString(R.string.app_id));
        if (category == null) {
            throw new IllegalArgumentException("category must not be null");
        }

        ArrayList<String> arrayList = new ArrayList<>();
        if (!arrayList.contains(category)) {
            arrayList.add(category);
        }

        MediaRouteSelector mediaRouteSelector = new MediaRouteSelector.Builder().addControlCategories(arrayList).build();

        // Removing the previously stored callback first leaves only one callback from this class
        // on the router after each discovery run.
        if (callback != null){
            temp_router.removeCallback(callback);
        }
        MediaRouter mediaRouter = temp_router;
        MediaRouter.Callback myCallback = new MediaRouter.Callback() {
            // Devices enter the list only through onRouteChanged; this method does nothing.
            @Override
            public final void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {

            }

            // Adds the found route to the device list, keeping each route only once
            @Override
            public final void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
                ArrayList<CastRouteHolder> arrayList;
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");

                // On Wi-Fi, the first SSID seen is stored, and a different SSID later clears every
                // list; for example, going from A to B drops A's devices. Off Wi-Fi, only
                // chromecastLists is emptied, so the deduplicated lists survive.
                if (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                    final String getSSID = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                            .getConnectionInfo().getSSID();

                    if (CastDialog.wifi_ssid.equals("")) {
                        CastDialog.wifi_ssid = getSSID;

                    } else if (!CastDialog.wifi_ssid.equals(getSSID)) {
                        CastDialog.wifi_ssid = getSSID;
                        tempChromecastLists.clear();
                        testList.clear();
                        arrayList = new ArrayList<>();
                        chromecastLists = arrayList;
                    }

                } else {
                    arrayList = new ArrayList<>();
                    chromecastLists = arrayList;
                }

                CastRouteHolder container = new CastRouteHolder();

                container.setRoute(route);
                container.setRouter(router);
                chromecastLists.add(container);

                // Routes are kept once per route name. testList holds every value already
                // copied into tempChromecastLists; both are cleared only when the Wi-Fi network
                // changes, so entries persist across discovery runs.
                for (int i = 0; i < chromecastLists.size(); i++) {
                    // The name does not depend on i, so only the first pass can add the route; for
                    // example, two events for a route named A leave one holder for A, with the
                    // first event's route.
                    String str = route.getName();
                    if (!testList.contains(str)) {

                        testList.add(str);
                        tempChromecastLists.add(new CastRouteHolder(router, route));

                    }
                }

                // The adapter gets a new copy, so later changes to tempChromecastLists reach it
                // only through the next setModels call.
                chromecastLists = new ArrayList<>(tempChromecastLists);
                if (deviceListAdapter != null) {
                    deviceListAdapter.setModels(chromecastLists);
                    deviceListAdapter.notifyDataSetChanged();
                }

                // tv_nothing_to_display is null until showCastDialog has run, and the empty-state
                // update is skipped until then.
                if (tv_nothing_to_display == null) {
                    return;
                }

                if (chromecastLists.size() == 0) {
                    tv_nothing_to_display.setVisibility(View.VISIBLE);
                    return;
                }

                tv_nothing_to_display.setVisibility(View.GONE);
            }

            @Override
            public final void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
                // The entry is found by name and the same position is removed from both parallel
                // lists. A name that isn't present (index -1) changes nothing, but the adapter is
                // still refreshed.
                int index = testList.indexOf(route.getName());
                if (index >= 0) {
                    testList.remove(index);
                    tempChromecastLists.remove(index);
                }
                chromecastLists = new ArrayList<>(tempChromecastLists);
                if (deviceListAdapter != null) {
                    deviceListAdapter.setModels(chromecastLists);
                    deviceListAdapter.notifyDataSetChanged();
                }
            }

        };

        lastCallback = myCallback;
        callback = myCallback;
        // Flag 1 is MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN, so the router scans actively
        // for matching routes while this callback is registered.
        mediaRouter.addCallback(mediaRouteSelector, callback, 1);

        if (tv_nothing_to_display == null) {
            return;
        }

        if (chromecastLists.size() == 0) {
            tv_nothing_to_display.setVisibility(View.VISIBLE);
            return;
        }

        tv_nothing_to_display.setVisibility(View.GONE);
    }

}
