/*
 * Click listener whose onClick reads BaseSubscriptionActivity.DEFAULT_PRICE and takes no other
 * action.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        String price = BaseSubscriptionActivity.DEFAULT_PRICE;
    }
}
