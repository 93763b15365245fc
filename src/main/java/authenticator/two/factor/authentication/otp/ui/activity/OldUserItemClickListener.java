/*
 * When an account row on the old-user screen is tapped, it sets the shared entrance value and
 * looks up the tapped account by position. It then shows an ad and hands the account to
 * OldUserItemAction to continue.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import authenticator.two.factor.authentication.otp.ads.AdHelper;
import app.model.OtpAuthAccount;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import strings.StringDecoder;
import tracking.ViewBindings;

public final class OldUserItemClickListener implements OnItemClickListener {
    public final OldUserActivity activity;

    public OldUserItemClickListener(OldUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View v, int position) {
        OldUserActivity ctx = activity;
        // Taps before the adapter exists are ignored, and entrance is then left unchanged.
        if (ctx.accountAdapter == null) return;
        ViewBindings.entrance = StringDecoder.decode("", "");
        // position indexes accounts directly, so it must lie within that list.
        OtpAuthAccount item = ctx.accountAdapter.accounts.get(position);
        AdHelper.INSTANCE.getClass();
        AdHelper.showAd(ctx, new OldUserItemAction(this, item));
    }
}
