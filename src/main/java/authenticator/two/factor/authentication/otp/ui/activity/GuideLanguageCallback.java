/*
 * Language selection listener that only holds its GuideLanguageActivity; it overrides no listener
 * method, so it adds no behaviour of its own.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.list.LanguageAdapter;

public final class GuideLanguageCallback implements LanguageAdapter.LanguageSelectListener{
    public final GuideLanguageActivity activity;
    public GuideLanguageCallback(GuideLanguageActivity activity) {
        this.activity=activity;
    }
}
