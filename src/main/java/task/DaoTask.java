package task;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.model.OtpAuthAccount;
import dao.AccountDao;
import dao.AuthEntryDao;
import entity.AuthEntry;
import io.reactivex.functions.Function;

/**
 * Stores what an Rx chain hands on, off the main thread; emits whether it was stored.
 * kind 0: restored start-flow accounts (a list) into {@link AccountDao};
 * kind 2: imported 2FA entries (a list) into {@link AuthEntryDao};
 * kind 3: one new 2FA entry into {@link AuthEntryDao}.
 */
public final class DaoTask implements Function<Object, Object> {

    private final Object dao;
    private final int kind;

    public DaoTask(Object dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object input) {
        switch (kind) {
            case 0: {
                AccountDao accounts = (AccountDao) dao;
                SQLiteDatabase db = accounts.getDatabase();
                db.beginTransaction();
                try {
                    for (Object account : (List<Object>) input) {
                        accounts.update((OtpAuthAccount) account);
                    }
                    db.setTransactionSuccessful();
                    return true;
                } finally {
                    db.endTransaction();
                }
            }
            case 2:
                return ((AuthEntryDao) dao).insertAll((List<AuthEntry>) input);
            default:
                return ((AuthEntryDao) dao).insert((AuthEntry) input);
        }
    }
}
