/*
 * Callbacks that AdMobInitialize makes for load results and for each stage of a shown rewarded
 * video.
 */
package com.Zenbelia.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface AdMobListener {
    void onAdLoaded();

    void onAdStarted();

    void onAdClosed();

    // Called before onAdClosed.
    void onRewarded(RewardItem rewardItem);

    void onFailToLoadAds(AdError adError);
}
