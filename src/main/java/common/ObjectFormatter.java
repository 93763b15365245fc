package common;

import authenticator.two.factor.authentication.otp.R;

/** The web view's attribute list (R.styleable) under the name the shrinker gave its holder. */
public final class ObjectFormatter {
    private ObjectFormatter() {
    }

    public static final int[] roundWebViewAttrs = R.styleable.RoundWebView;
}
