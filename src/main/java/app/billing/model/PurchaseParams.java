package app.billing.model;

import com.android.billingclient.api.BillingFlowParams;

import products.BillingFlow;

/** What a purchase flow is launched with: one product and the offer picked for it. */
public final class PurchaseParams {
    private PurchaseParams() {
    }

    /** One product of the flow (the store's {@link BillingFlowParams.ProductDetailsParams}). */
    public static final class ProductParams {
        public final BillingFlow productDetails;
        public final String offerToken;

        public ProductParams(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }

        /** The store's form of these parameters. */
        public BillingFlowParams.ProductDetailsParams toProductDetailsParams() {
            BillingFlowParams.ProductDetailsParams.Builder builder =
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails.details);
            if (offerToken != null && !offerToken.isEmpty()) {
                builder.setOfferToken(offerToken);
            }
            return builder.build();
        }

        public static final class Builder {
            public BillingFlow productDetails;
            public String offerToken;
        }
    }
}
