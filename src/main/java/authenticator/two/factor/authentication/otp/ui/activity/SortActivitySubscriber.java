/*
 * Receives the account list for the sort screen. For each account it looks up its issuer through
 * ConfigManager and overwrites the algorithm when the result is not empty. It then hands the list
 * to the adapter and calls refreshList.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;

import authenticator.two.factor.authentication.otp.ui.adapter.AuthenticatorSortAdapter;
import collection.CollectionUtils;
import app.model.OtpAuthAccount;
import observer.AdCallback;
import app.util.ConfigManager;

import java.util.List;

public final class SortActivitySubscriber extends AdCallback {
    public final SortActivity activity;

    public SortActivitySubscriber(SortActivity copyActivity) {
        this.activity = copyActivity;
    }

    @Override
    public final void onNext(Object obj) {
        List<OtpAuthAccount> list = (List) obj;
        AuthenticatorSortAdapter authenticatorSortAdapter = this.activity.getAdapter();
        authenticatorSortAdapter.getClass();
        if (CollectionUtils.isNotEmpty(list)) {
            for (OtpAuthAccount accountInfo : list) {
                String lookup = ConfigManager.getInstance(authenticatorSortAdapter.recyclerView.getContext()).lookup(accountInfo.issuer);
                // An account with an empty lookup result keeps its existing algorithm.
                if (!TextUtils.isEmpty(lookup)) {
                    accountInfo.algorithm = lookup;
                }
            }
        }
        // setNewData runs even when the list is empty, so the adapter always receives the latest
        // emission.
        authenticatorSortAdapter.setNewData(list);
        CollectionUtils.refreshList(list);
    }
}
