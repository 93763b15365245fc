package products;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * A store product as the paywall code reads it: its id and type, the one-time offer (price), the
 * subscription offers (tags, offer token, pricing phases), and the billing library's
 * ProductDetails it came from, which a purchase flow needs.
 */
public final class BillingFlow {

    public final ProductDetails details;
    public final String productId;
    public final String productType;
    public final List<OfferDetails> offerDetails;
    private final ErrorCallback oneTimeOffer;

    public BillingFlow(ProductDetails details) {
        this.details = details;
        this.productId = details.getProductId();
        this.productType = details.getProductType();
        ProductDetails.OneTimePurchaseOfferDetails oneTime = details.getOneTimePurchaseOfferDetails();
        this.oneTimeOffer = oneTime == null ? null : new ErrorCallback(oneTime.getFormattedPrice(), oneTime.getPriceAmountMicros());
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null) {
            this.offerDetails = null;
        } else {
            this.offerDetails = new ArrayList<>();
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                offerDetails.add(new OfferDetails(offer));
            }
        }
    }

    /** The one-time purchase offer, or null for a subscription. */
    public ErrorCallback getErrorCallback() {
        return oneTimeOffer;
    }

    /** Same as {@link #getErrorCallback()} (the purchase launcher's name). */
    public ErrorCallback oneTimeOffer() {
        return oneTimeOffer;
    }

    /** A one-time purchase offer: formatted price and price in micros. */
    public static final class ErrorCallback {
        public final String price;
        public final long amount;
        /** One-time offers are bought without an offer token. */
        public final String offerToken = "";

        ErrorCallback(String price, long amount) {
            this.price = price;
            this.amount = amount;
        }
    }

    /** A subscription offer: its tags, its token for the purchase flow, its pricing phases. */
    public static final class OfferDetails {
        public final ArrayList<String> tags;
        public final String offerToken;
        public final OfferPricing pricing;

        OfferDetails(ProductDetails.SubscriptionOfferDetails offer) {
            this.tags = new ArrayList<>(offer.getOfferTags());
            this.offerToken = offer.getOfferToken();
            this.pricing = new OfferPricing(offer.getPricingPhases().getPricingPhaseList());
        }
    }

    /** The pricing phases of an offer, in order. */
    public static final class OfferPricing {
        public final ArrayList<PricingPhase> phases = new ArrayList<>();

        OfferPricing(List<ProductDetails.PricingPhase> list) {
            for (ProductDetails.PricingPhase phase : list) {
                phases.add(new PricingPhase(phase.getFormattedPrice(), phase.getPriceAmountMicros()));
            }
        }
    }

    /** One pricing phase: formatted price and price in micros (0 for a free trial). */
    public static final class PricingPhase {
        public final String price;
        public final long amount;

        PricingPhase(String price, long amount) {
            this.price = price;
            this.amount = amount;
        }
    }
}
