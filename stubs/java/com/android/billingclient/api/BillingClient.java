/* Stand-in for Play Billing, which no registry here serves (see README): the store answers
 * unpaid. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connects at once, gives every asked SKU a price, and ends a purchase flow USER_CANCELED, unless
 * a test has called approveNextPurchase. What it has sold stays owned, and queryPurchases lists
 * it, until it is consumed. Callbacks come on the main thread.
 */
public class BillingClient {

    private static boolean approveNextPurchase;
    private static final List<Purchase> owned = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Tests only: the next purchase flow goes through as PURCHASED.
     */
    public static void approveNextPurchase() {
        approveNextPurchase = true;
    }

    /**
     * Tests only: the store forgets what it has sold.
     */
    public static void clearPurchases() {
        owned.clear();
    }

    /**
     * The context is ignored, and build() below accepts a null listener, while the library's
     * build() throws when no purchases listener is set.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    /**
     * Every SKU, known to the store or not, comes back with the fixed price "0.99 USD", whereas
     * the library returns details only for SKUs the store has, at their real prices.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skusList) {
            details.add(new SkuDetails(sku, "0.99 USD"));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final boolean approved = approveNextPurchase;
        approveNextPurchase = false;
        final Purchase purchase = new Purchase(params.skuDetails.getSku());
        if (approved) {
            owned.add(purchase);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (approved) {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                            Collections.singletonList(purchase));
                } else {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                owned.remove(purchase);
                break;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
            }
        });
    }

    /**
     * The params are ignored, so nothing is ever marked acknowledged and Purchase.isAcknowledged()
     * stays false, unlike the library, whose later queries report the purchase as acknowledged.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener responseListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
