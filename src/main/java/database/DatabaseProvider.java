/*
 * Hands out the legacy account DAO of the AppDatabase singleton through one lazily made instance,
 * under several method names that all return the same object.
 */
package database;

import android.content.Context;

import java.util.List;

import app.model.OtpAuthAccount;
import dao.AccountDao;

/**
 * The start flow's screens' way into the accounts: the legacy {@link AccountDao} of the app's one
 * database ({@link AppDatabase}).
 */
public final class DatabaseProvider {

    private static volatile DatabaseProvider instance;

    private final AccountDao accountDao;

    private DatabaseProvider(Context context) {
        this.accountDao = AppDatabase.getInstance(context).getDao();
    }

    public static DatabaseProvider getInstance(Context context) {
        DatabaseProvider provider = instance;
        // Double-checked locking: the volatile field is read again under the lock, so two threads
        // never make two instances.
        if (provider == null) {
            synchronized (DatabaseProvider.class) {
                provider = instance;
                if (provider == null) {
                    // Passes the application context when there is one, so the AppDatabase
                    // singleton does not hold a screen.
                    provider = new DatabaseProvider(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                    instance = provider;
                }
            }
        }
        return provider;
    }

    public static DatabaseProvider getDatabase(Context context) {
        return getInstance(context);
    }

    public AccountDao accountDao() {
        return accountDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public AccountDao openDatabase() {
        return accountDao;
    }

    public AccountDao codeDao() {
        return accountDao;
    }

    /** Whether every account of a restored list is stored already (nothing to import). */
    public boolean isAlreadyImported(List<?> accounts) {
        // contains compares with each restored item's equals. An empty list gives true, and each
        // check scans the whole stored list.
        List<OtpAuthAccount> stored = accountDao.getAccounts(false);
        for (Object account : accounts) {
            if (!stored.contains(account)) {
                return false;
            }
        }
        return true;
    }
}
