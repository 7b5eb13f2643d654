// Stand-in for Play Billing 3.x: connects, answers details queries, lists no purchases, ends every purchase flow unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Ready is set at once and setup always reports OK, unlike Play Billing, which connects to
        // the Play service and can report failure.
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    // Each asked id gets details; there is no store to take a price from.
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) list.add(new SkuDetails("N/A"));
        handler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Acknowledging and consuming always answer ITEM_NOT_OWNED here, whatever the token, where
        // Play Billing checks the real purchase.
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        handler.post(() -> responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken));
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
