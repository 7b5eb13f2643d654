/*
 * Wraps a Play Billing client that reports to this object. The constructor connects at once, and
 * on an OK setup it reports readiness and then the in-app purchases already owned. Every purchase
 * update goes through onPurchasesUpdated, which settles PURCHASED items and then hands the whole
 * list to the listener. isReady reports whether the connection is up, and destroy ends it.
 */
package com.Zenbelia.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Connects to the store for one screen. Bought packs are consumed so they can be bought again;
 * the remove-ads item is only acknowledged, so it stays owned.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";
    private final Activity activity;
    private final BillingUpdatesListener updatesListener;
    private final String removeAdsSku;
    private final BillingClient billingClient;

    public BillingManager(Activity activity, BillingUpdatesListener updatesListener, String removeAdsSku) {
        this.activity = activity;
        this.updatesListener = updatesListener;
        this.removeAdsSku = removeAdsSku;
        // The library requires enablePendingPurchases before build. Pending purchases still reach
        // onPurchasesUpdated, but the PURCHASED check skips them.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // A setup result other than OK is neither reported nor retried.
        billingClient.startConnection(billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                updatesListener.onBillingClientSetupFinished();
                // queryPurchases returns the cached purchases synchronously, so the owned list is
                // handed over inside the same setup callback.
                updatesListener.onPurchasesInited(billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList());
            }
        });
    }

    public void querySkuDetailsAsync(String skuType, List<String> skuList, SkuDetailsResponseListener listener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();
        billingClient.querySkuDetailsAsync(params, listener);
    }

    public boolean isReady() {
        return billingClient.isReady();
    }

    public void initiatePurchaseFlow(SkuDetails skuDetails) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    public void destroy() {
        billingClient.endConnection();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Errors, including a user cancel, are passed on as the raw response code, and no purchase
        // in the list is handled.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            updatesListener.onError(billingResult.getResponseCode());
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            // The remove-ads item is acknowledged only once, which keeps it owned and avoids the
            // store's automatic refund of unacknowledged purchases. Every other PURCHASED product
            // is consumed.
            if (purchase.getSku().equals(removeAdsSku)) {
                if (!purchase.isAcknowledged()) {
                    // The acknowledge result is only logged, and the listener hears nothing about
                    // it.
                    billingClient.acknowledgePurchase(
                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                            result -> Log.e(TAG, "onAcknowledgePurchaseResponse: " + result.getResponseCode()));
                }
            } else {
                // Consumption is asynchronous, so onConsumeFinished usually arrives after the
                // onPurchasesUpdated call below.
                billingClient.consumeAsync(
                        ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        (result, token) -> updatesListener.onConsumeFinished(token, result.getResponseCode()));
            }
        }
        // The listener gets the whole list, pending purchases included, before any consume or
        // acknowledge has finished.
        updatesListener.onPurchasesUpdated(purchases);
    }

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onPurchasesInited(List<Purchase> purchases);

        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);

        void onError(int billingResponseCode);
    }
}
