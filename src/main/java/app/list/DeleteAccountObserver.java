/*
 * Removes one account after a true Boolean result. The account is dropped from the adapter and
 * filter lists, the removal is notified at the stored position, an analytics event is logged and
 * the remaining rows are saved.
 */
package app.list;

import app.model.OtpAuthAccount;
import observer.AdCallback;
import app.util.AnalyticsLogger;
import strings.StringDecoder;

public final class DeleteAccountObserver extends AdCallback {
    public final AccountAdapter adapter;
    public final int position;
    public final OtpAuthAccount account;

    public DeleteAccountObserver(AccountAdapter adapter, OtpAuthAccount account, int position) {
        this.adapter = adapter;
        this.account = account;
        this.position = position;
    }

    @Override
    public final void onNext(Object obj) {
        // Nothing changes on false. Saving passes signedIn false, so a signed-in user gets
        // syncAccounts(true, false) without a network check.
        if (((Boolean) obj)) {
            adapter.accounts.remove(account);
            AccountAdapter.AccountFilter accountFilter = adapter.filter;
            if (accountFilter != null) {
                accountFilter.accounts.remove(account);
            }
            adapter.notifyItemRemoved(position);
            AnalyticsLogger.logEvent(adapter.context, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""));
            adapter.saveAccounts(adapter.accounts, false);
        }
    }
}
