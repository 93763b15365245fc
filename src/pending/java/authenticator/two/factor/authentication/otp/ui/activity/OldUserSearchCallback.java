/*
 * Receives the old-user screen's search events. onNext takes each text value, updates
 * hasSearchText and the clear button, and filters the account adapter. onSuccess, onFailure and
 * onEmpty each clear the searching flag. Success also logs a selection labelled by searchMode, and
 * failure also shows a toast and logs a retry event. onComplete and onError only write a log line.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;

import java.util.List;

import app.list.AccountAdapter;
import analytics.ViewBindings;
import app.binding.OldUserBinding;
import disposables.Subscription;
import listeners.ErrorListener;
import reactive.SearchSubscriber;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.ToastHelper;

public final class OldUserSearchCallback implements SearchSubscriber, ErrorListener {
    public final OldUserActivity activity;

    public OldUserSearchCallback(OldUserActivity oldUserActivity) {
        this.activity = oldUserActivity;
    }

    @Override
    public final void onComplete() {
        AppLogger.logInfo(StringDecoder.decode("", ""));
    }

    @Override
    public final void onError(Throwable th) {
        AppLogger.logInfo(StringDecoder.decode("", ""));
    }

    @Override
    public final void onFailure(String str) {
        OldUserActivity oldUserActivity = this.activity;
        oldUserActivity.searching = false;
        ToastHelper.showToast(oldUserActivity, oldUserActivity.getResources().getString(2131821032), StringDecoder.decode("", ""), true);
        ViewBindings.trackRetry(oldUserActivity, StringDecoder.decode("", ""), (String) null);
    }

    @Override
    public final void onSuccess(List list) {
        String event = StringDecoder.decode("", "");
        OldUserActivity oldUserActivity = this.activity;
        String mode = oldUserActivity.searchMode;
        int index = -1;
        // Matching on hashCode and then equals maps two known modes to indices 0 and 1; equals
        // rejects other strings that share a hash. searchMode must not be null, or hashCode
        // throws.
        switch (mode.hashCode()) {
            case -1405779515:
                if (mode.equals(StringDecoder.decode("", ""))) {
                    index = 1;
                }
                break;
            case 789565108:
                if (mode.equals(StringDecoder.decode("", ""))) {
                    index = 0;
                }
                break;
        }
        // Any other mode leaves index at -1, so source stays null and trackSelection receives
        // null.
        String source = null;
        switch (index) {
            case 0:
                source = StringDecoder.decode("", "");
                break;
            case 1:
                source = StringDecoder.decode("", "");
                break;
        }
        ViewBindings.trackSelection(oldUserActivity, event, source);
        // Cleared last, after the selection is tracked.
        oldUserActivity.searching = false;
    }

    @Override
    public final void onEmpty(String str) {
        this.activity.searching = false;
    }

    @Override
    public final void onNext(Object obj) {
        CharSequence charSequence = (CharSequence) obj;
        // For example, "" gives hasText false and hides the button, while "a" gives true and shows
        // it.
        boolean hasText = !TextUtils.isEmpty(charSequence.toString());
        OldUserActivity oldUserActivity = this.activity;
        oldUserActivity.hasSearchText = hasText;
        ((OldUserBinding) oldUserActivity.binding).clearButton.setVisibility(hasText ? 0 : 4);
        String query = charSequence.toString();
        AccountAdapter accountAdapter = oldUserActivity.accountAdapter;
        // The adapter may not exist yet. Queries that arrive before it is set are not filtered and
        // are not replayed later.
        if (accountAdapter != null) {
            accountAdapter.getFilter().filter(query);
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
    }
}
