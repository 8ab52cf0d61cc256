/*
 * Loads native ads and renders them into a big or a small card, keeping one loaded ad in the
 * static ntvMange slot. showNativeAd and showSmallNativeAd render the cached ad at once when there
 * is one. Otherwise they build a request whose callback, NativeAdCallback or
 * SmallNativeAdCallback, stores the ad and calls inflateAdView. inflateAdView binds the ad's
 * fields into an inflated layout, replaces the container's children and empties the slot. It then
 * calls preloadAd unless a show callback has just cleared loadingNot. preloadAd fills the slot in
 * the background through setAd, and isRunning and availableNv stop it from starting a second
 * request while one is pending.
 */
package com.cyrara.audiovideoplayer.casting;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.ed0;
import com.google.android.gms.internal.ads.qn;
import com.google.android.gms.internal.ads.rx;
import com.google.android.gms.internal.ads.sx;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.x30;
import com.cyrara.audiovideoplayer.Activity.ExitActivity;
import com.cyrara.audiovideoplayer.Model.Adsdetails;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.AdsPreferences;

import v6.j_2;
import v6.m3_2;
import v6.n_2;
import v6.p_2;
import v6.u2_2;
import v6.x2_2;
import v6.y2_2;

public final class NativeAdLoader {
    /**
     * Once preloadAd is called with an ExitActivity this becomes false and preloading stops;
     * nothing in this class sets it back to true.
     */
    public static boolean availableNv = true;
    /**
     * True while a preload request is pending; set in preloadAd and cleared by setAd, by the
     * preload failure listener, or when preloadAd bails out after setting it.
     */
    static boolean isRunning = false;
    /**
     * Tells inflateAdView whether to preload afterwards: the show callbacks set it false just
     * before inflating a freshly loaded ad, so that render skips preloadAd and resets the flag to
     * true.
     */
    public static boolean loadingNot = true;
    /**
     * The one loaded ad waiting to be shown; filled by setAd or the show callbacks, then read and
     * nulled by inflateAdView, so each ad is rendered once.
     */
    public static c7.a_2 ntvMange;
    /**
     * Source of the ads settings that getNativeAdType reads, so it must be assigned before that
     * call, as showNativeAd does first.
     */
    AdsPreferences player;

    // Replaces the cached ad, destroying the previous one
    public static void setAd(rx ad) {
        // Serves as the preload listener: the previous cached ad, if any, gets a() called before
        // being overwritten, and clearing isRunning lets the next preloadAd start another request.
        c7.a_2 previous = ntvMange;
        if (previous != null) {
            previous.a();
        }

        ntvMange = ad;
        isRunning = false;
    }

    /**
     * Shows an ad in bigCard or smallCard according to getNativeAdType, either rendering the
     * cached ad at once or starting a request whose NativeAdCallback renders it later; every path
     * that cannot load ends with both cards GONE.
     */
    public final void showNativeAd(Activity activity, CardView bigCard, FrameLayout bigLayout, CardView smallCard, FrameLayout smallLayout) {
        this.player = new AdsPreferences(activity);
        // Cached path: type 1 uses the big card and inflateAdView's layout 0; anything else uses
        // the small card and layout 1.
        if (ntvMange != null) {
            if (this.getNativeAdType(activity) == 1) {
                bigCard.setVisibility(View.VISIBLE);
                this.inflateAdView(activity, bigLayout, 0);
            } else {
                smallCard.setVisibility(View.VISIBLE);
                this.inflateAdView(activity, smallLayout, 1);
            }
        } else if (!ed0.c(activity)) {
            bigCard.setVisibility(View.GONE);
            smallCard.setVisibility(View.GONE);
        } else {
            if (ed0.d(activity)) {
                if (this.getNativeAdType(activity) == 1) {
                    // INVISIBLE keeps the chosen card's space reserved while loading and GONE
                    // collapses the other; the listeners later switch these to VISIBLE or GONE.
                    bigCard.setVisibility(View.INVISIBLE);
                    smallCard.setVisibility(View.GONE);
                } else {
                    bigCard.setVisibility(View.GONE);
                    smallCard.setVisibility(View.INVISIBLE);
                }

                // adType is captured now and handed to NativeAdCallback, so the card chosen when
                // the request is made is the one shown when the ad arrives.
                int adType = this.getNativeAdType(activity);
                AdsPreferences preferences = new AdsPreferences(activity);
                this.player = preferences;
                Adsdetails details = preferences.getAdsDetails();
                if (details != null) {
                    // A missing or empty ad unit id skips the request and falls through to hiding
                    // both cards below.
                    if (details.getAdmobnative() != null && !TextUtils.isEmpty(details.getAdmobnative())) {
                        String adUnitId = details.getAdmobnative();
                        n_2 adClient = p_2.f.b;
                        uu adapterCreator = new uu();
                        adClient.getClass();
                        v6.g0_2 builder = (v6.g0_2) (new j_2(adClient, activity, adUnitId, adapterCreator)).d(activity, false);
                        // Unlike the preload listener, this one renders straight into these views
                        // instead of caching the ad.
                        c7.a_2.c_2 mLstnr = new NativeAdCallback(this, adType, bigCard, activity, bigLayout, smallCard, smallLayout);

                        try {
                            builder.U5(new sx(mLstnr));
                        } catch (RemoteException e) {
                            x30.h("Failed to add google native ad listener", e);
                        }

                        // Whenever e() is called, both cards are hidden, which removes the
                        // INVISIBLE placeholders.
                        o6.b_2 failureListener = new o6.b_2() {
                            @Override
                            public final void e(o6.j_2 error) {
                                bigCard.setVisibility(View.GONE);
                                smallCard.setVisibility(View.GONE);
                            }
                        };

                        try {
                            builder.s5(new m3_2(failureListener));
                        } catch (RemoteException e) {
                            x30.h("Failed to set AdListener.", e);
                        }

                        o6.d_2 adLoader;
                        // If builder.d() throws RemoteException, the error is logged and adLoader
                        // is built from new x2_2(new y2_2()) instead, so adLoader is never null at
                        // the call below.
                        try {
                            adLoader = new o6.d_2(activity, builder.d());
                        } catch (RemoteException e) {
                            x30.e("Failed to build AdLoader.", e);
                            y2_2 fallback = new y2_2();
                            adLoader = new o6.d_2(activity, new x2_2(fallback));
                        }

                        // Returning here keeps the placeholder visibility set above; in this class
                        // only the listeners change it afterwards.
                        adLoader.a(new o6.e_2(new o6.e_2.a_2()));
                        return;
                    }
                }
            }

            // Reached when ed0.d is false, details are null or the ad unit id is missing.
            bigCard.setVisibility(View.GONE);
            smallCard.setVisibility(View.GONE);
        }
    }

    /**
     * Fills ntvMange ahead of time so the next show can render without waiting. It does nothing if
     * availableNv is false, a preload is running, an ad is already cached or activity is null.
     */
    public final void preloadAd(Activity activity) {
        // An ExitActivity turns preloading off instead of starting a load.
        if (activity != null && activity instanceof ExitActivity) {
            availableNv = false;
        } else {
            if (availableNv && !isRunning) {
                if (ntvMange != null) {
                    return;
                }

                if (activity != null) {
                    if (ed0.c(activity) && ed0.d(activity)) {
                        // Set before the request is built, so a second preloadAd call made before
                        // the result arrives returns at the guard above.
                        isRunning = true;
                        AdsPreferences preferences = new AdsPreferences(activity);
                        this.player = preferences;
                        Adsdetails details = preferences.getAdsDetails();
                        if (details != null) {
                            if (details.getAdmobnative() != null && !TextUtils.isEmpty(details.getAdmobnative())) {
                                String adUnitId = details.getAdmobnative();
                                n_2 adClient = p_2.f.b;
                                uu adapterCreator = new uu();
                                adClient.getClass();
                                v6.g0_2 builder = (v6.g0_2) (new j_2(adClient, activity, adUnitId, adapterCreator)).d(activity, false);
                                // On success, setAd caches the ad and clears isRunning rather than
                                // rendering it.
                                c7.a_2.c_2 minNtvMngerLstnr = NativeAdLoader::setAd;

                                try {
                                    builder.U5(new sx(minNtvMngerLstnr));
                                } catch (RemoteException e) {
                                    x30.h("Failed to add google native ad listener", e);
                                }

                                // A failure only clears isRunning so a later preloadAd can retry;
                                // no views are touched.
                                o6.b_2 failureListener = new o6.b_2() {
                                    @Override
                                    public final void e(o6.j_2 error) {
                                        isRunning = false;
                                    }
                                };

                                try {
                                    builder.s5(new m3_2(failureListener));
                                } catch (RemoteException e) {
                                    x30.h("Failed to set AdListener.", e);
                                }

                                o6.d_2 adLoader;
                                try {
                                    adLoader = new o6.d_2(activity, builder.d());
                                } catch (RemoteException e) {
                                    x30.e("Failed to build AdLoader.", e);
                                    y2_2 fallback = new y2_2();
                                    adLoader = new o6.d_2(activity, new x2_2(fallback));
                                }

                                adLoader.a(new o6.e_2(new o6.e_2.a_2()));
                                return;
                            }
                        }
                    }

                    // Reached when ed0.c or ed0.d is false, details are null or the ad unit id is
                    // missing; it undoes the isRunning flag when it was set above.
                    isRunning = false;
                }
            }
        }
    }

    /**
     * Renders ntvMange into layout with big_native when type is 0 and small_native otherwise.
     * ntvMange must be non-null, and every caller in this class checks it or sets it just before
     * calling. Afterwards the slot is emptied and loadingNot decides whether to preload.
     */
    public final void inflateAdView(Activity activity, FrameLayout layout, int type) {
        NativeAdView adView;
        if (type == 0) {
            boolean hasVideoContent = false;
            adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.big_native, layout, false);
            c7.a_2 ad = ntvMange;
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            // Optional assets are handled per view: a missing headline leaves the layout's text, a
            // missing body or call to action becomes INVISIBLE to keep its space, and a missing
            // icon becomes GONE.
            if (adView.getHeadlineView() != null && ad.d() != null) {
                ((TextView) adView.getHeadlineView()).setText(ad.d());
            }

            if (adView.getMediaView() != null && ad.f() != null) {
                adView.getMediaView().setMediaContent(ad.f());
            }

            if (adView.getBodyView() != null) {
                if (ad.b() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(ad.b());
                }
            }

            if (adView.getCallToActionView() != null) {
                if (ad.c() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(ad.c());
                }
            }

            if (adView.getIconView() != null) {
                if (ad.e() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(ad.e().b);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
            }

            // mediaContent.b and mediaContent.a are read once here; when ad.f() is null both stay
            // null and the two blocks below are skipped.
            u2_2 mediaContent = ad.f();
            o6.p_2 videoController = mediaContent != null ? mediaContent.b : null;
            qn mediaSource = mediaContent != null ? mediaContent.a : null;

            try {
                // videoController.b receives mediaSource.f() only when that value is non-null; a
                // RemoteException is logged and rendering continues.
                if (mediaSource != null && mediaSource.f() != null) {
                    videoController.b(mediaSource.f());
                }
            } catch (RemoteException e) {
                x30.e("Exception occurred while getting video controller", e);
            }

            if (ad.f() != null) {
                u2_2 content = ad.f();
                try {
                    // hasVideoContent stays false if m() throws, so no VideoLifecycleCallback is
                    // attached in that case.
                    hasVideoContent = content.a.m();
                } catch (RemoteException e) {
                    x30.e("", e);
                }

                if (hasVideoContent) {
                    videoController.a(new VideoLifecycleCallback(this));
                }
            }

            // setNativeAd runs only after every asset view has been registered and filled.
            adView.setNativeAd(ad);
        } else {
            // The small layout has no media view, so no media or video handling is done here.
            adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.small_native, layout, false);
            c7.a_2 ad = ntvMange;
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            if (adView.getHeadlineView() != null && ad.d() != null) {
                ((TextView) adView.getHeadlineView()).setText(ad.d());
            }

            if (adView.getBodyView() != null) {
                if (ad.b() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(ad.b());
                }
            }

            if (adView.getCallToActionView() != null) {
                if (ad.c() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(ad.c());
                }
            }

            if (adView.getIconView() != null) {
                if (ad.e() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(ad.e().b);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
            }

            adView.setNativeAd(ad);
        }

        // The container is cleared first so it only ever holds the latest ad view; adView was
        // inflated without attaching, so it is added here once.
        layout.removeAllViews();
        layout.addView(adView);
        // Clearing the slot makes each ad render once. Example: a cached ad shown by showNativeAd
        // leaves loadingNot true, so preloadAd starts the next load; an ad delivered to
        // NativeAdCallback arrives with loadingNot false, so no preload runs and the flag is reset
        // to true for the next render.
        ntvMange = null;
        if (loadingNot) {
            this.preloadAd(activity);
        } else {
            loadingNot = true;
        }
    }

    /**
     * Returns 2 unless ed0.d(activity) is true and getBignative holds a number. "1" yields 1 (big
     * card), and any other number, such as 0 or 3, selects the small card at the callers. An empty
     * value keeps 2, and a non-numeric value or a null player throws inside the try, is caught and
     * also leaves 2.
     */
    public final int getNativeAdType(Activity activity) {
        boolean enabled = ed0.d(activity);
        int nativeType = 2;
        if (enabled) {
            try {
                Adsdetails details = this.player.getAdsDetails();
                if (details != null && details.getBignative() != null
                        && !TextUtils.isEmpty(details.getBignative())) {
                    nativeType = Integer.parseInt(details.getBignative());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return nativeType;
    }

    /**
     * Single-card form of showNativeAd: it always uses the small layout and keeps card INVISIBLE
     * while loading. It hides the card when ed0.c or ed0.d is false, details are null, the ad unit
     * id is missing, or the listener's e() runs.
     */
    public final void showSmallNativeAd(Activity activity, CardView card, FrameLayout layout) {
        if (ntvMange != null) {
            card.setVisibility(View.VISIBLE);
            this.inflateAdView(activity, layout, 1);
        } else if (!ed0.c(activity)) {
            card.setVisibility(View.GONE);
        } else {
            if (ed0.d(activity)) {
                card.setVisibility(View.INVISIBLE);
                AdsPreferences preferences = new AdsPreferences(activity);
                this.player = preferences;
                Adsdetails details = preferences.getAdsDetails();
                if (details != null) {
                    if (details.getAdmobnative() != null && !TextUtils.isEmpty(details.getAdmobnative())) {
                        String adUnitId = details.getAdmobnative();
                        n_2 adClient = p_2.f.b;
                        uu adapterCreator = new uu();
                        adClient.getClass();
                        v6.g0_2 builder = (v6.g0_2) (new j_2(adClient, activity, adUnitId, adapterCreator)).d(activity, false);
                        // SmallNativeAdCallback renders the loaded ad straight into this card and
                        // layout.
                        c7.a_2.c_2 mLstnr = new SmallNativeAdCallback(this, card, activity, layout);

                        try {
                            builder.U5(new sx(mLstnr));
                        } catch (RemoteException e) {
                            x30.h("Failed to add google native ad listener", e);
                        }

                        o6.b_2 failureListener = new o6.b_2() {
                            @Override
                            public final void e(o6.j_2 error) {
                                card.setVisibility(View.GONE);
                            }
                        };

                        try {
                            builder.s5(new m3_2(failureListener));
                        } catch (RemoteException e) {
                            x30.h("Failed to set AdListener.", e);
                        }

                        o6.d_2 adLoader;
                        try {
                            adLoader = new o6.d_2(activity, builder.d());
                        } catch (RemoteException e) {
                            x30.e("Failed to build AdLoader.", e);
                            y2_2 fallback = new y2_2();
                            adLoader = new o6.d_2(activity, new x2_2(fallback));
                        }

                        adLoader.a(new o6.e_2(new o6.e_2.a_2()));
                        return;
                    }
                }
            }

            card.setVisibility(View.GONE);
        }
    }
}
