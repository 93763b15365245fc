package app.ui;

import android.content.Context;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;

import app.list.AccountAdapter;
import dao.AccountDao;
import database.DatabaseProvider;
import io.reactivex.functions.Function;

/**
 * Small callbacks that carry their screen ({@link #owner}); {@code kind} says which: 1-3 the debug
 * switches (the preference keeps the value); 6 the new-user home watching the start-flow state
 * (nothing in the app sets it to anything but "over", so there is nothing to redo); 7 the account
 * list as the host of its adapter; 8 load the accounts for the settings screen's export; 0 store the
 * accounts merged from a restored backup (owner: the account table), answering true when done.
 */
public final class ActivityHost implements AccountAdapter.HostCallback, Observer<Object>,
        Preference.OnPreferenceChangeListener, Function<Object, Object> {

    public final Object owner;
    public final int kind;

    public ActivityHost(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }

    @Override
    public void onChanged(Object value) {
    }

    @Override
    public Object apply(Object input) {
        if (kind == 0) {
            AccountDao dao = (AccountDao) owner;
            for (Object account : (java.util.List<?>) input) {
                dao.update((app.model.OtpAuthAccount) account);
            }
            return Boolean.TRUE;
        }
        if (kind == 8) {
            Context context = (Context) owner;
            return ((AccountDao) DatabaseProvider.getInstance(context).accountDao()).getAccounts(false);
        }
        return input;
    }
}
