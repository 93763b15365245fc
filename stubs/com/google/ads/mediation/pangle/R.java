// Stand-in for the R class of the Pangle mediation adapter for Google Mobile Ads, which the registry
// doesn't serve. In an Android build a library's R carries the app's final resource ids; so does
// this one, for the AdView attributes the code names (declared in res/values/attrs_ads.xml).
package com.google.ads.mediation.pangle;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int adSize = authenticator.two.factor.authentication.otp.R.attr.adSize;
        public static final int adSizes = authenticator.two.factor.authentication.otp.R.attr.adSizes;
        public static final int adUnitId = authenticator.two.factor.authentication.otp.R.attr.adUnitId;
    }
}
