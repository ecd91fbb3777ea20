// Stand-in for the app store's billing service (Play billing), which cannot be reached here.
package com.android.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The store's billing service. Products come from the catalogue data file catalogue.json beside
 * this class. Nobody has paid: no product is owned and every purchase flow ends with
 * RESULT_CANCELED and no data. Only test code (in this package, among the tests) fills paidIds.
 */
public final class BillingClient {

    public static final int RESPONSE_OK = 0;

    /**
     * Extras of the result Intent of a completed purchase flow.
     */
    public static final String EXTRA_PRODUCT_ID = "com.android.billing.PRODUCT_ID";
    public static final String EXTRA_PURCHASED = "com.android.billing.PURCHASED";

    private static final String TAG = "BillingClient";
    private static final String CATALOGUE = "catalogue.json";

    /**
     * Owned products. Empty here; no main code writes it.
     */
    static final Set<String> paidIds = new HashSet<>();

    public interface ConnectionListener {
        void onConnected(int responseCode);
    }

    /**
     * A product of the catalogue.
     */
    public static final class Item {
        private final String id;
        private final long priceMicros;
        private final String currencyCode;

        Item(@NonNull String id, long priceMicros, @NonNull String currencyCode) {
            this.id = id;
            this.priceMicros = priceMicros;
            this.currencyCode = currencyCode;
        }

        @NonNull
        public String getId() {
            return id;
        }

        public long getPriceMicros() {
            return priceMicros;
        }

        @NonNull
        public String getCurrencyCode() {
            return currencyCode;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingClient(@NonNull Context context) {
    }

    /**
     * Answers RESPONSE_OK on the main looper's next turn.
     */
    public void connect(@NonNull final ConnectionListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnected(RESPONSE_OK);
            }
        });
    }

    /**
     * Blocking. The catalogue products with the given ids, in the order asked; unknown ids are
     * left out.
     */
    @NonNull
    public Item[] queryItems(@NonNull String... ids) {
        final Map<String, Item> catalogue = readCatalogue();
        final List<Item> items = new ArrayList<>();
        for (String id : ids) {
            if (catalogue.containsKey(id)) {
                items.add(catalogue.get(id));
            }
        }
        return items.toArray(new Item[items.size()]);
    }

    public boolean isOwned(@NonNull String id) {
        synchronized (paidIds) {
            return paidIds.contains(id);
        }
    }

    /**
     * Starts the purchase flow of a product. On the main looper's next turn it returns to the
     * activity's onActivityResult with the request code: RESULT_CANCELED and no data, or, for an
     * owned product, RESULT_OK and an Intent with EXTRA_PRODUCT_ID and EXTRA_PURCHASED.
     */
    public void launchPurchaseFlow(@NonNull final Activity activity, @NonNull final String productId, @Nullable String accountId, final int requestCode) {
        Log.d(TAG, "purchase flow: " + productId + ", account " + accountId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isOwned(productId)) {
                    final Intent data = new Intent();
                    data.putExtra(EXTRA_PRODUCT_ID, productId);
                    data.putExtra(EXTRA_PURCHASED, true);
                    returnResult(activity, requestCode, Activity.RESULT_OK, data);
                } else {
                    returnResult(activity, requestCode, Activity.RESULT_CANCELED, null);
                }
            }
        });
    }

    private static void returnResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        try {
            final Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    private static Map<String, Item> readCatalogue() {
        final Map<String, Item> catalogue = new LinkedHashMap<>();
        try (InputStream in = BillingClient.class.getResourceAsStream(CATALOGUE)) {
            if (in == null) {
                throw new IllegalStateException(CATALOGUE + " is not on the class path");
            }
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            final JSONArray products = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < products.length(); i++) {
                final JSONObject product = products.getJSONObject(i);
                final String id = product.getString("id");
                catalogue.put(id, new Item(id, product.getLong("priceMicros"), product.getString("currencyCode")));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return catalogue;
    }
}
