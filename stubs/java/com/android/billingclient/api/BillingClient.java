// Stand-in for Google Play Billing 3.x (stubs/, see README): no registry here serves that API.
// The store lists the products of stubs/billing-store.tsv. A connection answers OK; a purchase flow
// answers USER_CANCELED unless a test's own call to answerNextPurchasePaid made the next one paid;
// an item already owned answers ITEM_ALREADY_OWNED. Purchases are kept per app for this process.
// Every answer comes on the main thread, after the call returns, as the store's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private static final Map<Context, List<Purchase>> OWNED = new WeakHashMap<>();
    private static Map<String, SkuDetails> store;
    private static boolean nextPurchasePaid;

    /** Only a test calls this: the next purchase flow is paid instead of canceled. */
    public static void answerNextPurchasePaid() {
        nextPurchasePaid = true;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Purchase> owned;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        synchronized (OWNED) {
            List<Purchase> list = OWNED.get(context.getApplicationContext());
            if (list == null) {
                list = new ArrayList<>();
                OWNED.put(context.getApplicationContext(), list);
            }
            this.owned = list;
        }
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Does nothing here; in Play Billing 3.x, build throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /**
     * No service is bound: ready turns true at once and setup always reports OK, so
     * onBillingServiceDisconnected is never called, unlike the real client.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (store().containsKey(sku)) {
                found.add(store().get(sku));
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    /**
     * Unlike Play Billing, no purchase screen is shown and the activity is ignored; the outcome
     * depends only on the owned list and the nextPurchasePaid flag.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        int code = BillingResponseCode.USER_CANCELED;
        List<Purchase> bought = null;
        if (find(sku, null) != null) {
            code = BillingResponseCode.ITEM_ALREADY_OWNED;
        } else if (nextPurchasePaid) {
            nextPurchasePaid = false;
            Purchase purchase = new Purchase(sku, UUID.randomUUID().toString());
            owned.add(purchase);
            bought = new ArrayList<>();
            bought.add(purchase);
            code = BillingResponseCode.OK;
        }
        BillingResult result = new BillingResult(code);
        List<Purchase> purchases = bought;
        main.post(() -> listener.onPurchasesUpdated(result, purchases));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = find(null, params.getPurchaseToken());
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        owned.remove(find(null, params.getPurchaseToken()));
        main.post(() -> responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.getPurchaseToken()));
    }

    /**
     * skuType is ignored: every owned purchase is returned, as a copy, where Play Billing returns
     * only purchases of the given type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    private Purchase find(String sku, String token) {
        for (Purchase purchase : owned) {
            if (purchase.getSku().equals(sku) || purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    // One line a product: id, title and price, separated by tabs.
    private static synchronized Map<String, SkuDetails> store() {
        if (store == null) {
            store = new LinkedHashMap<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    BillingClient.class.getResourceAsStream("/billing-store.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    String[] cells = line.split("\t");
                    if (cells.length == 3) {
                        store.put(cells[0], new SkuDetails(cells[0], cells[1], cells[2]));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return store;
    }
}
