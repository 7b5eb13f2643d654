/*
 * Registers itself for every activity's lifecycle in the constructor and starts one ad load.
 * currentActivity follows the latest created or resumed activity and is cleared when that activity
 * is destroyed, so showAdIfAvailable has a host. A loaded ad is kept until it is shown; showing
 * clears it, and the dismissal callback loads the next one.
 */
package utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad from construction on. It follows the activities so the ad is shown over
 * the one in front.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    // Google's test app-open ad unit.
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";
    private final Application application;
    /**
     * Null before the first load, after a failed load, and from the moment an ad is shown until
     * the next load succeeds.
     */
    private AppOpenAd appOpenAd;
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    private void fetchAd() {
        AppOpenAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failure is only logged. fetchAd is called only from the constructor and after
                // a dismissal, so no ad becomes available until one of these runs again.
                Logger.Print("<<<<< app open ad onAdFailedToLoad >> " + error.getMessage());
            }
        });
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    // An ad is shown once; the next one loads when it is closed. None shows once remove-ads is owned.
    public void showAdIfAvailable() {
        // The purchase flag is read on each call, so buying remove-ads stops later shows without
        // rebuilding this object.
        if (!isAdAvailable() || currentActivity == null || PreferenceManager.GetremoveAdPurchased()) return;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Logger.Print("<<<<< app open ad shown");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                fetchAd();
            }
        });
        appOpenAd.show(currentActivity);
        // Because the ad is cleared, a second call while it is on screen returns early.
        appOpenAd = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume also sets the field, so returning to an earlier activity makes it the host again.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the field; destroying any other activity leaves it
        // unchanged.
        if (currentActivity == activity) currentActivity = null;
    }
}
