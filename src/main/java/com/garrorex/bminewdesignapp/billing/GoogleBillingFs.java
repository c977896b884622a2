/*
 * Connects to Play billing, checks ownership of in-app products, and runs the buy flow. The caller
 * builds the object, calls startConnection and waits for onBillingInitialized; until the client is
 * ready, isPurchased reports nothing owned. A purchase runs through purchase, then
 * getInAppSkuDetails, then launchBillingFlow. The store then calls onPurchasesUpdated on this
 * object, which acknowledges new purchases and hands each owned one to the handler. A failure at
 * any step reaches onBillingError as a response code, which getErrorMessage turns into text;
 * endConnection releases the client.
 */
package com.garrorex.bminewdesignapp.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * Wraps the Play billing client for one-time in-app products. Outcomes reach the screen through
 * its GoogleBillingHandler; errors carry BillingClient.BillingResponseCode values.
 */
public class GoogleBillingFs implements PurchasesUpdatedListener {

    /**
     * onBillingInitialized and the first onBillingError come from the setup result in
     * startConnection. onPurchased comes only from onPurchasesUpdated, once for each item in the
     * PURCHASED state, whether or not that item was already acknowledged.
     */
    public interface GoogleBillingHandler {
        void onBillingError(int errorCode);

        void onBillingInitialized();

        void onPurchased(Purchase purchase);

        void onBillingServiceDisconnected();
    }

    /**
     * Gets the raw response code and list from a details query. The list may be null or empty even
     * when the code is OK, which is why purchase checks for both.
     */
    public interface SkuDetailsCallback {
        void onResult(Integer responseCode, List<SkuDetails> skuDetails);
    }

    /**
     * Used only by launchBillingFlow, which opens the store's purchase UI over this activity.
     */
    private final Activity activity;
    private final GoogleBillingHandler handler;
    private final BillingClient billingClient;

    public GoogleBillingFs(Activity activity, Context context, GoogleBillingHandler handler) {
        this.activity = activity;
        this.handler = handler;
        // Registering this object as the listener sends every purchase result to
        // onPurchasesUpdated. The billing library's builder will not build without
        // enablePendingPurchases.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    /**
     * Setup is asynchronous: this returns at once and the listener reports the outcome later. A
     * lost connection only reaches the handler, and this class does not reconnect on its own, so
     * reconnecting means calling startConnection again.
     */
    public void startConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    handler.onBillingInitialized();
                } else {
                    handler.onBillingError(billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                handler.onBillingServiceDisconnected();
            }
        });
    }

    public void endConnection() {
        billingClient.endConnection();
    }

    /**
     * True only for an owned purchase of this product. Before the connection is ready nothing is
     * owned.
     */
    public boolean isPurchased(String sku) {
        if (!billingClient.isReady()) {
            return false;
        }
        // The local purchase cache is read synchronously, so the answer comes at once. A purchase
        // still PENDING, or one for a different product, does not count. For example, a PENDING
        // purchase of sku gives false.
        List<Purchase> purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
        // A null list is treated as owning nothing.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSkus().contains(sku) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The query runs asynchronously. The callback gets the response code and the list exactly as
     * the store returned them, so the list may be null.
     */
    public void getInAppSkuDetails(List<String> skus, final SkuDetailsCallback callback) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                callback.onResult(billingResult.getResponseCode(), list);
            }
        });
    }

    /**
     * Looks up the product, then opens the store's purchase flow. The result arrives in
     * onPurchasesUpdated.
     */
    public void purchase(String sku) {
        getInAppSkuDetails(Collections.singletonList(sku), new SkuDetailsCallback() {
            @Override
            public void onResult(Integer responseCode, List<SkuDetails> skuDetails) {
                // An OK answer with no details means the store does not know the product, so it is
                // reported as ITEM_UNAVAILABLE instead of OK; any other code passes through
                // unchanged. For example, OK with an empty list gives ITEM_UNAVAILABLE, while
                // SERVICE_DISCONNECTED with null gives SERVICE_DISCONNECTED.
                if (skuDetails == null || skuDetails.isEmpty()) {
                    handler.onBillingError(responseCode == BillingClient.BillingResponseCode.OK
                            ? BillingClient.BillingResponseCode.ITEM_UNAVAILABLE : responseCode);
                    return;
                }
                // Only one product was requested, so the first details entry is the one to buy.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
                // A non-OK code here means the purchase UI never opened. An OK code only means it
                // opened; the outcome of the purchase still arrives through onPurchasesUpdated.
                int launchCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
                if (launchCode != BillingClient.BillingResponseCode.OK) {
                    handler.onBillingError(launchCode);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled purchase arrives as USER_CANCELED and is reported like any other failure. An
        // OK code with a null list is also reported through onBillingError, with the code OK,
        // which getErrorMessage shows as "OK".
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            handler.onBillingError(billingResult.getResponseCode());
            return;
        }
        for (final Purchase purchase : purchases) {
            // Pending purchases are skipped here, so they are neither acknowledged nor passed to
            // the handler.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // An unacknowledged purchase is refunded by the store after three days.
            if (!purchase.isAcknowledged()) {
                // The acknowledgement runs asynchronously. onPurchased below is called at once,
                // without waiting for its response.
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                    }
                });
            }
            // Reached for every PURCHASED item, whether it was just acknowledged or had been
            // acknowledged earlier.
            handler.onPurchased(purchase);
        }
    }

    /**
     * Turns a response code into display text. Codes without a case, such as ERROR, fall to the
     * default; for example, 99 gives "Billing error 99".
     */
    public String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                return "The store did not answer in time";
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return "The store does not support this feature";
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                return "Not connected to the store";
            case BillingClient.BillingResponseCode.OK:
                return "OK";
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return "Purchase cancelled";
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return "The store is unreachable";
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return "Billing is unavailable on this device";
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return "The product is unavailable";
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return "Invalid billing request";
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return "The product is already owned";
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return "The product is not owned";
            default:
                return "Billing error " + errorCode;
        }
    }
}
