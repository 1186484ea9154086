/*
 * Builds the subscription plan list for a billing product query and passes it to a waiting
 * continuation. onSuccess walks KaraokeConstants.ALL_SKUS in order, looks each id up in the
 * returned map and makes one PlanProductItem per id, so the output has one entry per configured id
 * even when the map lacks it. onError wraps the ServiceError in ErrorResult instead; each callback
 * resumes the continuation once.
 */
package app.remote;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.connection.ConnectionCallback;
import app.model.ErrorResult;
import app.model.SuccessResult;
import kotlinx.coroutines.CancellableContinuation;
import jp.co.renbezo.karaokejoysound.entity.PlanProductItem;
import jp.co.renbezo.karaokejoysound.entity.ServiceError;
import karaoke.catalog.KaraokeConstants;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
public final class ProductDetailsCallback implements ConnectionCallback {
    public final CancellableContinuation continuation;
    public final SubscriptionManager repository;

    public ProductDetailsCallback(CancellableContinuation continuation, SubscriptionManager repository) {
        this.continuation = continuation;
        this.repository = repository;
    }

    @Override
    public final void onError(ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        ErrorResult errorResult = new ErrorResult(error);
        this.continuation.resumeWith(errorResult);
    }

    @Override
    public final void onSuccess(LinkedHashMap map) {
        // Filled in ALL_SKUS order, not map order; an id absent from the map still gets an item
        // with an empty name, price "-", no offer and a null offer id.
        ArrayList items = new ArrayList<>();
        for (String id : (List<String>) KaraokeConstants.ALL_SKUS) {
            ProductDetails details = (ProductDetails) map.get(id);
            if (details != null) {
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = details.getSubscriptionOfferDetails();
                ProductDetails.PricingPhase phase = null;
                String offerId;
                // first offer that carries an offer id
                if (subscriptionOfferDetails != null) {
                    // Stops at the first offer whose getOfferId is non-null: for offer ids [null,
                    // "a", "b"] it yields "a", and it yields null when every id is null or the
                    // offer list itself is null.
                    Iterator<ProductDetails.SubscriptionOfferDetails> iterator = subscriptionOfferDetails.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            offerId = null;
                            break;
                        }
                        offerId = iterator.next().getOfferId();
                    } while (offerId == null);
                } else {
                    offerId = null;
                }
                List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                if (offers != null) {
                    // Starts at Long.MAX_VALUE so the first priced phase always wins, and the 1L
                    // lower bound skips free phases; for phases of 0, 1200000 and 800000 micros
                    // the 800000 phase is kept, and a later equal price never replaces an earlier
                    // one.
                    long lowestPrice = Long.MAX_VALUE;
                    // cheapest non-free pricing phase over all offers
                    for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                        List<ProductDetails.PricingPhase> pricingPhaseList = offer.getPricingPhases()
                                .getPricingPhaseList();
                        for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                            long priceAmountMicros = pricingPhase.getPriceAmountMicros();
                            if (1L <= priceAmountMicros && priceAmountMicros < lowestPrice) {
                                lowestPrice = pricingPhase.getPriceAmountMicros();
                                phase = pricingPhase;
                            }
                        }
                    }
                }
                String formattedPrice;
                // Falls back to "-" when no phase costs at least one micro or the chosen phase's
                // formatted price is null.
                if (phase == null || (formattedPrice = phase.getFormattedPrice()) == null) {
                    formattedPrice = "-";
                }
                // hasOffer is true only for a non-null, non-blank offer id, while the offer id
                // itself is passed on unchanged, blank or not.
                boolean hasOffer = offerId != null ? !StringsKt.isBlank(offerId) : false;
                String productId = details.getProductId();
                String name = details.getName();
                items.add(new PlanProductItem(productId, name, formattedPrice, hasOffer, offerId));
                continue;
            }
            items.add(new PlanProductItem(id, "", "-", false, null));
        }
        List result = CollectionsKt.toList(items);
        SuccessResult successResult = new SuccessResult(result);
        this.continuation.resumeWith(successResult);
    }
}
