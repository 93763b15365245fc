/*
 * Click listener whose code decides which static field onClick reads. Code 0 reads
 * BaseSubscriptionActivity.DEFAULT_PRICE, any other value reads NewUserActivity.decryptKey, and
 * neither branch acts further.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the first branch, and every other value takes the default branch.
     */
    public final int code;

    public PlaceholderClickListener(int i) {
        this.code = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 0:
                String price = BaseSubscriptionActivity.DEFAULT_PRICE;
                return;
            default:
                String key = NewUserActivity.decryptKey;
                return;
        }
    }
}
