// Stand-in for Google Mobile Ads' native ad loader: delivers an empty native ad on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
    private NativeAd.OnNativeAdLoadedListener nativeListener;

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unifiedListener != null) unifiedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
            if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd());
        });
    }

    public static class Builder {
        private final AdLoader adLoader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            adLoader.unifiedListener = listener;
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            adLoader.nativeListener = listener;
            return this;
        }

        // No load fails and no ad is clicked here, so the listener is never called.
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return adLoader;
        }
    }
}
