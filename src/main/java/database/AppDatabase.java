package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import dao.AccountDao;
import dao.AuthEntryDao;
import dao.CategoryDaoImpl;
import dao.PasswordDao;

/**
 * The app's one SQLite database: the start flow's accounts ({@link AccountDao}), the newer
 * screens' 2FA entries ({@link AuthEntryDao}), the password vault ({@link PasswordDao}) and the
 * categories ({@link CategoryDaoImpl}).
 */
public final class AppDatabase extends SQLiteOpenHelper {

    public static final String NAME = "authenticator.db";
    public static final int VERSION = 1;

    private static volatile AppDatabase instance;

    private final AccountDao legacyAccounts = new AccountDao(this);
    private final AuthEntryDao entries = new AuthEntryDao(this);
    private final PasswordDao passwords = new PasswordDao(this);
    private final CategoryDaoImpl categories = new CategoryDaoImpl(this);

    private AppDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    public static AppDatabase getInstance(Context context) {
        AppDatabase db = instance;
        if (db == null) {
            synchronized (AppDatabase.class) {
                db = instance;
                if (db == null) {
                    Context app = context.getApplicationContext();
                    db = new AppDatabase(app != null ? app : context);
                    instance = db;
                }
            }
        }
        return db;
    }

    public static AppDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AccountDao.CREATE_TABLE);
        db.execSQL(AuthEntryDao.CREATE_TABLE);
        db.execSQL(PasswordDao.CREATE_TABLE);
        db.execSQL(CategoryDaoImpl.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /** The start flow's accounts. */
    public AccountDao getDao() {
        return legacyAccounts;
    }

    /** The start flow's accounts, as the local backup reads them. */
    public AccountDao otpDao() {
        return legacyAccounts;
    }

    public AuthEntryDao accountDao() {
        return entries;
    }

    /** The recycle bin's view of the 2FA entries. */
    public AuthEntryDao authenticatorDao() {
        return entries;
    }

    public PasswordDao passwordDao() {
        return passwords;
    }

    public CategoryDaoImpl categoryDao() {
        return categories;
    }
}
