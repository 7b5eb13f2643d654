/*
 * Keeps one process-wide holder, created lazily by getInstance, for the latest native ad and a
 * single listener. refreshAdNative builds an AdLoader for the ad unit in the native_advance_id
 * string resource and starts one request. A success stores the ad before the listener is told, a
 * failure is logged and passed on as its error code, and clicks are forwarded. Setting a listener
 * replaces the earlier one.
 */
package utils;

import android.app.Activity;

import com.Zenbelia.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds the latest native ad for the dashboard. Each load replaces mNativeAd and tells the
 * listener, which rebuilds the ad view.
 */
public class Admobe_native_controller {

    private static Admobe_native_controller instance;
    public NativeAd mNativeAd;
    private AdmobeAdsListner adsListner;

    public static Admobe_native_controller getInstance() {
        if (instance == null) {
            instance = new Admobe_native_controller();
        }
        return instance;
    }

    public void setOnAdsShowingListner(AdmobeAdsListner adsListner) {
        this.adsListner = adsListner;
    }

    public void refreshAdNative(Activity activity) {
        // The activity serves only as the loader's context and for the resource lookup.
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_advance_id))
                .forNativeAd(nativeAd -> {
                    mNativeAd = nativeAd;
                    // With no listener set, a load still replaces mNativeAd, but nothing is
                    // notified.
                    if (adsListner != null) adsListner.onAdLoaded();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Logger.Print("<<<<< native ad onAdFailedToLoad >> " + error.getMessage());
                        if (adsListner != null) adsListner.onAdFailedToLoad(error.getCode());
                    }

                    @Override
                    public void onAdClicked() {
                        if (adsListner != null) adsListner.onAdClicked();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public interface AdmobeAdsListner {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdClicked();
    }
}
