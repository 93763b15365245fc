/*
 * Handles clicks on the FAQ screen by action code. Code 0 closes the FAQActivity. Any other code
 * opens FeedBackActivity from it with a decoded string argument.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.app.Activity;
import android.view.View;

import strings.StringDecoder;

public final class FaqClickListener implements View.OnClickListener {
    public final int action;
    public final FAQActivity activity;

    public FaqClickListener(FAQActivity faqActivity, int i) {
        this.action = i;
        this.activity = faqActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Activity host = this.activity;
        // Only 0 is a separate case. For example, codes 1 and 5 both open feedback and leave the
        // FAQ screen open.
        switch (i) {
            case 0: {
                int tab = FAQActivity.initialTab;
                host.finish();
                return;
            }
            default: {
                int tab = FAQActivity.initialTab;
                FeedBackActivity.start(host, StringDecoder.decode("", ""));
                return;
            }
        }
    }
}
