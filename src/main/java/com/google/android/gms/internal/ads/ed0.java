package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyrara.audiovideoplayer.Model.Adsdetails;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.AdsPreferences;

/**
 * The app's own checks, kept under this package by the build: c is the network check the splash,
 * the ad managers and the banners ask first; b the one the privacy links ask; d whether the stored
 * ad settings switch ads on ("1", as the old version's adstatus did).
 */
public final class ed0 {

    public static boolean c(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A connection that is still being set up counts as available.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            // Any failure while querying connectivity is treated as offline.
            return false;
        }
    }

    public static boolean b(Context context) {
        // The privacy page is a web page: it needs the network.
        return c(context);
    }

    public static boolean d(Context context) {
        Adsdetails adsdetails = new AdsPreferences(context).getAdsDetails();
        return adsdetails != null && "1".equals(adsdetails.getAdstatus());
    }
}
