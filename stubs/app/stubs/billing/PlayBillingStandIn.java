/*
 * Stand-in for the Play Store's billing service, which Robolectric (the host) lacks. The billing
 * library binds to the service of action BIND_ACTION in package com.android.vending and talks to
 * it through Binder transactions; this Binder answers the ones the app's calls cause: the
 * connection's support checks, the product query (the products of its own small table below) and
 * the purchase query (no purchases; only a test's subclass may own one). A purchase flow always ends cancelled by the user, so nothing
 * is ever bought and the app stays on Free. The start and the tests register it with Robolectric.
 */
package stubs.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayBillingStandIn extends Binder {
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** The products: id, name, formatted price, price in micros, billing period, free-trial offer id. */
    static final String[][] PRODUCTS = {
        {"jp.co.renbezo.karaokeplus.monthly_ticket", "Lite plan", "¥480", "480000000", "P1M", null},
        {"jp.co.renbezo.karaokeplus.monthly_standard", "Standard plan (monthly)", "¥980", "980000000", "P1M", "first-week-free"},
        {"jp.co.renbezo.karaokeplus.yearly_standard", "Standard plan (yearly)", "¥9,800", "9800000000", "P1Y", "first-week-free"},
    };

    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: // isBillingSupported(apiVersion, packageName, type)
            case 10: // isBillingSupportedExtraParams(apiVersion, packageName, type, extras)
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeInt(RESULT_OK);
                return true;
            case 901: { // getSkuDetailsExtraParams(apiVersion, packageName, type, skus, extras)
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readString();
                String type = data.readString();
                Bundle skus = readBundle(data);
                writeBundle(reply, productDetails(type, skus.getStringArrayList("ITEM_ID_LIST")));
                return true;
            }
            case 11: { // getPurchasesExtraParams(apiVersion, packageName, type, continuationToken, extras)
                data.enforceInterface(DESCRIPTOR);
                Bundle purchases = response(RESULT_OK);
                ArrayList<String> owned = ownedPurchases();
                ArrayList<String> products = new ArrayList<>();
                ArrayList<String> signatures = new ArrayList<>();
                for (String purchase : owned) {
                    products.add(productOf(purchase));
                    signatures.add("");
                }
                purchases.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", products);
                purchases.putStringArrayList("INAPP_PURCHASE_DATA_LIST", owned);
                purchases.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                writeBundle(reply, purchases);
                return true;
            }
            case 8: // getBuyIntentExtraParams(apiVersion, packageName, productId, type, developerPayload, extras)
                data.enforceInterface(DESCRIPTOR);
                writeBundle(reply, response(RESULT_USER_CANCELED));
                return true;
            default:
                return false;
        }
    }

    /** The purchases' JSON: none, as nothing is ever bought here. */
    protected ArrayList<String> ownedPurchases() {
        return new ArrayList<>();
    }

    static String productOf(String purchase) {
        try {
            return new JSONObject(purchase).getString("productId");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static Bundle productDetails(String type, ArrayList<String> ids) {
        Bundle bundle = response(RESULT_OK);
        ArrayList<String> details = new ArrayList<>();
        for (String[] row : PRODUCTS) {
            if (ids != null && ids.contains(row[0])) details.add(productJson(type, row));
        }
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    static String productJson(String type, String[] row) {
        try {
            JSONArray offers = new JSONArray();
            JSONObject paid = phase(row[2], Long.parseLong(row[3]), row[4], 1);
            offers.put(offer(row[0], null, new JSONArray().put(paid)));
            if (row[5] != null) {
                JSONObject trial = phase("¥0", 0, "P1W", 2).put("billingCycleCount", 1);
                offers.put(offer(row[0], row[5], new JSONArray().put(trial).put(paid)));
            }
            return new JSONObject().put("productId", row[0]).put("type", type).put("title", row[1])
                    .put("name", row[1]).put("description", row[1])
                    .put("subscriptionOfferDetails", offers).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject offer(String productId, String offerId, JSONArray phases) throws JSONException {
        JSONObject offer = new JSONObject().put("basePlanId", productId.substring(productId.lastIndexOf('.') + 1))
                .put("offerIdToken", productId + "#" + offerId).put("pricingPhases", phases).put("offerTags", new JSONArray());
        return offerId == null ? offer : offer.put("offerId", offerId);
    }

    static JSONObject phase(String price, long micros, String period, int recurrenceMode) throws JSONException {
        return new JSONObject().put("formattedPrice", price).put("priceAmountMicros", micros)
                .put("priceCurrencyCode", "JPY").put("billingPeriod", period).put("recurrenceMode", recurrenceMode);
    }

    static Bundle response(int responseCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        bundle.putString("DEBUG_MESSAGE", "");
        return bundle;
    }

    static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
    }

    static void writeBundle(Parcel reply, Bundle bundle) {
        reply.writeNoException();
        reply.writeInt(1);
        bundle.writeToParcel(reply, 0);
    }
}
