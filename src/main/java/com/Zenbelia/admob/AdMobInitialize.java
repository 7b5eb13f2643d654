/*
 * Wraps the Google Mobile Ads rewarded-ad API around one cached RewardedAd and forwards its events
 * to an AdMobListener. A successful load stores the ad and reports onAdLoaded. showVideo attaches
 * the full-screen callbacks, shows the ad and drops the reference at once, so isVideoLoaded is
 * false until the reload that the dismissal starts.
 */
package com.Zenbelia.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * One rewarded video, loaded from construction on. A shown video reports onAdStarted, then
 * onRewarded, then onAdClosed, after which the next video loads.
 */
public class AdMobInitialize {

    private final Activity activity;
    private final String adUnitId;
    private final AdMobListener listener;
    /**
     * Null until a load succeeds, and null again from the moment a video is shown.
     */
    private RewardedAd rewardedAd;

    public AdMobInitialize(Activity activity, String adUnitId, AdMobListener listener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.listener = listener;
        LoadAdMobAd();
    }

    public boolean isVideoLoaded() {
        return rewardedAd != null;
    }

    // Does nothing while a video is loaded.
    public void LoadAdMobAd() {
        if (isVideoLoaded()) return;
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load is only reported and not retried here, so LoadAdMobAd must be
                // called again to get a video.
                listener.onFailToLoadAds(error);
            }
        });
    }

    /**
     * Requires a loaded video: with rewardedAd null, the first call throws NullPointerException.
     * The parameter is used here, not the field.
     */
    public void showVideo(Activity activity) {
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                listener.onAdStarted();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdClosed();
                LoadAdMobAd();
            }
        });
        rewardedAd.show(activity, listener::onRewarded);
        // Because the reference is cleared, a second showVideo cannot reuse the shown ad, and
        // LoadAdMobAd can start a new load before the video closes.
        rewardedAd = null;
    }
}
