/*
 * Reads ad details back from the private preferences file "ADPref", where they are stored as JSON
 * under the key "AdsDetails". The editor is created once in the constructor and exposed for
 * callers that write to the same file.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cyrara.audiovideoplayer.Model.Adsdetails;

public final class AdsPreferences {
        // The preferences and the preferences editor
        public final SharedPreferences prefs;
        public final SharedPreferences.Editor prefsEditor;

        // Constructor
        public AdsPreferences(Context context) {
            this.prefs = context.getSharedPreferences("ADPref", Context.MODE_PRIVATE);
            this.prefsEditor = prefs.edit();
        }

        /**
         * Any exception thrown while parsing is swallowed and returned as null, so callers must
         * handle a null result.
         */
        public Adsdetails getAdsDetails(){
        try {
            return (Adsdetails) new Gson().fromJson(prefs.getString("AdsDetails", ""), Adsdetails.class);
        }catch (Exception e){
            return null;
        }
    }


}
