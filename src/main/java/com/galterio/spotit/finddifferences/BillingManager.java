/*
 * Connects the in-app purchase screen to the Play Billing client: the constructor builds the
 * client with this object as its purchase listener and starts a connection. Each successful
 * connection fetches prices for the four products into the screen's text views, and the first one
 * also restores an owned full version through queryPurchage. Purchase results arrive in
 * onPurchasesUpdated, where the full version unlocks the ad-free choice and is acknowledged, while
 * gem packs are consumed and add 10, 50 or 100 to the stored gem count. Service calls go through
 * executeServiceRequest, which checks the shared connected flag and reconnects first if needed.
 */
package com.galterio.spotit.finddifferences;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galterio.spotit.finddifferences.utility.SharedPreference;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Set by the connection listener: true only after a setup result of OK, false again after a
     * disconnect.
     */
    boolean connected = false;
    /**
     * The activity given to the constructor must be an InAppBuyActivity, or the cast throws
     * ClassCastException.
     */
    InAppBuyActivity  buyActivity;
    BillingClient billingClient;
    /**
     * Accumulates the product details from every price response; an entry from here is what
     * initiatePurchageFlow needs.
     */
    public List<SkuDetails> mskuDetailsList = new ArrayList<>();
    /**
     * Raw code of the most recent setup result, stored whether or not setup succeeded.
     */
    int BillingResponseCode;
    SharedPreference _SharedPreference;

    public BillingManager(Activity activity) {
        buyActivity = (InAppBuyActivity) activity;
        // setListener routes every purchase result from the billing UI to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
        startServiceConnection(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs once setup succeeds, so a full version bought earlier is restored
                        // when the screen opens.
                        queryPurchage();
                    }
                });
        _SharedPreference = new SharedPreference("pref_name","pref_key");
    }

    /**
     * Consuming a gem purchase lets the same pack be bought again; the consume result is ignored.
     */
    private void consumeAsync(final ConsumeParams consumeParams) {
        final ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult tBillingResult, String purchaseToken) {
            }
        };

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                billingClient.consumeAsync(consumeParams, listener);
            }
        });
    }

    /**
     * When not connected, the runnable becomes the success callback of a new connection, so it
     * runs only if that setup returns OK and is dropped otherwise.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable);
        }
    }

    /**
     * Parameters are copied into finals so the anonymous runnable can capture them; acknowledging
     * keeps the store from refunding the purchase.
     */
    public void AcknowledgePurchase(String purchaseToken, String DeveloperPayload) {
        final String tPurchaseToken = purchaseToken;
        final String tDeveloperPayload = DeveloperPayload;

        final AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult tBillingResult) {
            }
        };

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {

                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(tPurchaseToken)
                        .setDeveloperPayload(tDeveloperPayload)
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
            }
        });
    }

    /**
     * Opens the purchase UI over buyActivity without a connection check; the outcome arrives later
     * in onPurchasesUpdated.
     */
    public void initiatePurchageFlow(SkuDetails skuDetails) {
        BillingFlowParams billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        BillingResult responsecode = billingClient.launchBillingFlow(buyActivity, billingFlowParams);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        // Only an OK result with a non-null list grants anything; other codes are logged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                // Pending purchases are not paid yet; they are granted once they complete.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                // Full version: record the choice, hide the ad-free offer and acknowledge.
                if (purchase.getSku().equals(GameSku.FULL_VERSION)){
                    buyActivity.setBuyChoise();
                    buyActivity.adFreeLayout.setVisibility(View.INVISIBLE);
                    buyActivity.adFreeLayout.setVisibility(View.INVISIBLE);
                    // Already acknowledged purchases are skipped so the same token is not
                    // acknowledged twice.
                    if (!purchase.isAcknowledged()){
                        AcknowledgePurchase(purchase.getPurchaseToken() , purchase.getDeveloperPayload());
                    }
                }

                // Gem packs are consumables: consume is queued and the gems are added at once,
                // without waiting for the consume response.
                if (purchase.getSku().equals(GameSku.GEMS_10)){
                    consumeAsync(ConsumeParams
                            .newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .setDeveloperPayload(purchase.getDeveloperPayload())
                            .build());

                    // Adds to the stored total, e.g. a stored count of 5 plus this pack gives 15.
                    int gemscount = _SharedPreference.getGemsCount(buyActivity) + 10;
                    _SharedPreference.savetGemsCount(buyActivity , gemscount);

                }

                if (purchase.getSku().equals(GameSku.GEMS_50)){
                    consumeAsync(ConsumeParams
                            .newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .setDeveloperPayload(purchase.getDeveloperPayload())
                            .build());

                    int gemscount = _SharedPreference.getGemsCount(buyActivity) + 50;
                    _SharedPreference.savetGemsCount(buyActivity , gemscount);

                }

                if (purchase.getSku().equals(GameSku.GEMS_100)){
                    consumeAsync(ConsumeParams
                            .newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .setDeveloperPayload(purchase.getDeveloperPayload())
                            .build());

                    int gemscount = _SharedPreference.getGemsCount(buyActivity) + 100;
                    _SharedPreference.savetGemsCount(buyActivity , gemscount);
                }

            }
        }else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("BillingManager", "onPurchasesUpdated: Purchage Canceled" + billingResult.getResponseCode());
        }else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The item has already been bought.
            if (list != null){
                // An already owned full version is only logged here; the unlock comes from
                // queryPurchage.
                for (Purchase purchase : list) {
                    if (purchase.getSku().equals(GameSku.FULL_VERSION)){
                        Log.d("BillingManager", "onPurchasesUpdated: Item Already bought");
                    }
                }
            }
        } else {
            // Handle any other error codes.
            Log.d("BillingManager", "onPurchasesUpdated: error" + billingResult.getResponseCode());
        }
    }

    /**
     * Reads the client's cached in-app purchases synchronously and restores only the full version;
     * gem packs are not re-granted here.
     */
    public void queryPurchage() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                Purchase.PurchasesResult queryPurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP);

                if (queryPurchases!=null){
                    List<Purchase> inapptPurchageList = queryPurchases.getPurchasesList();
                    // A null list ends the check without changing the screen.
                    if (inapptPurchageList == null){return;}
                    if (!inapptPurchageList.isEmpty()){
                        for (Purchase purchase : inapptPurchageList){
                            // Requiring PURCHASED keeps a pending purchase from unlocking the full
                            // version.
                            if (purchase.getSku().equals(GameSku.FULL_VERSION) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                buyActivity.setBuyChoise();
                                buyActivity.adFreeLayout.setVisibility(View.INVISIBLE);
                                buyActivity.adFreeLayout.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Product ids that must match the products registered for the app in the store; the gem
     * amounts granted for each are fixed in onPurchasesUpdated.
     */
    public static class GameSku{
        static final String GEMS_10 = "gems10";
        static final String GEMS_50 = "gems50";
        static final String GEMS_100 = "gems100";
        static final String FULL_VERSION = "full_version";

        /**
         * Returns a new list on each call, holding all four products, for the price query.
         */
        public static List<String> inapp(){
            List<String> skuList = new ArrayList<>();
            skuList.add(GEMS_10);
            skuList.add(GEMS_50);
            skuList.add(GEMS_100);
            skuList.add(FULL_VERSION);
            return skuList;
        }

    }

    /**
     * Queries product details for the given type and ids and writes each returned price into the
     * matching text view.
     */
    public void querySkuDetailsAsync(String skuType, List<String> skuList) {
        final String tskuType = skuType;
        final List<String> tskuList = skuList;

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams skuDetailsParams = SkuDetailsParams
                        .newBuilder()
                        .setSkusList(tskuList)
                        .setType(tskuType)
                        .build();
                billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult tbillingResult, List<SkuDetails> tSkuDetailsList) {
                        try {
                            // The try also covers a null details list, which stops the update and
                            // prints the stack trace.
                            mskuDetailsList.addAll(tSkuDetailsList);
                            // Prices are matched by product id, and getPrice returns text already
                            // formatted with its currency.
                            for (int i = 0; i < tSkuDetailsList.size(); i++) {
                                if (tSkuDetailsList.get(i).getSku().equals(GameSku.GEMS_10)) {
                                    buyActivity.price10Text.setText(tSkuDetailsList.get(i).getPrice());
                                }

                                if (tSkuDetailsList.get(i).getSku().equals(GameSku.GEMS_50)) {
                                    buyActivity.price50Text.setText(tSkuDetailsList.get(i).getPrice());
                                }

                                if (tSkuDetailsList.get(i).getSku().equals(GameSku.GEMS_100)) {
                                    buyActivity.price100Text.setText(tSkuDetailsList.get(i).getPrice());
                                }

                                if (tSkuDetailsList.get(i).getSku().equals(GameSku.FULL_VERSION)){
                                    buyActivity.priceAdFreeText.setText(tSkuDetailsList.get(i).getPrice());
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Logged right after the query is scheduled, before any response has arrived.
        Log.d("BillingManager", "querySkuDetailsAsync: getting data ");
    }

    /**
     * The runnable may be null; it runs only after a setup result of OK.
     */
    public void startServiceConnection(final Runnable executeOnsuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult tbillingResult) {
                // Any code other than OK leaves connected unchanged and the runnable unrun.
                if (tbillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready.
                    connected = true;
                    if (executeOnsuccess != null) {
                        executeOnsuccess.run();
                    }
                    // Every successful setup queries prices again, so each reconnect refreshes the
                    // price texts.
                    querySkuDetailsAsync(BillingClient.SkuType.INAPP, GameSku.inapp());
                    Log.d("BillingManager", "onBillingSetupFinished: connected");
                }
                // Recorded after the callback and price query, so it holds the code of this setup
                // attempt.
                BillingResponseCode = tbillingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The connection is restarted on the next request.
                connected = false;
                Log.d("BillingManager", "onBillingServiceDisconnected: Connection Failed");
            }
        });
    }
}
