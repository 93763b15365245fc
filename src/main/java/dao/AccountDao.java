/*
 * Stores authenticator accounts in one SQLite table through a SQLiteOpenHelper the caller
 * supplies. Rows map to OtpAuthAccount through toContentValues and fromCursor. Reads return
 * accounts sorted by position and then id, optionally with a freshly computed TOTP code. Accounts
 * with no positive id are matched by secret, issuer and name, with nulls compared as empty text.
 * update stores the id it finds or the row id that insert returns, so later calls can go by id.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

import app.model.OtpAuthAccount;
import authenticator.two.factor.authentication.otp.opt.TokenCalculator;
import codec.Base32Decoder;

/**
 * The accounts of the start flow's home screens ({@link OtpAuthAccount}), one row each, kept in
 * the app's one SQLite database ({@code database.AppDatabase}), ordered by their list position.
 */
public class AccountDao {

    public static final String TABLE = "otp_accounts";
    public static final String COLUMN_SECRET = "secret";
    public static final String COLUMN_ACCOUNT_NAME = "account_name";
    public static final String COLUMN_ISSUER = "issuer";
    public static final String COLUMN_COUNTER = "counter";
    public static final String COLUMN_ALGORITHM = "algorithm";
    public static final String COLUMN_DIGITS = "digits";
    public static final String COLUMN_PERIOD = "period";
    public static final String COLUMN_ICON_URL = "icon_url";
    public static final String COLUMN_NOTES = "notes";
    public static final String COLUMN_EXTRA = "extra";
    public static final String COLUMN_POSITION = "position";
    public static final String COLUMN_SORT_ORDER = "sort_order";
    public static final String COLUMN_EXTRA_JSON = "extra_json";

    /** The table, as {@code database.AppDatabase} creates it. */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_SECRET + " TEXT NOT NULL, "
            + COLUMN_ACCOUNT_NAME + " TEXT, "
            + COLUMN_ISSUER + " TEXT, "
            + COLUMN_COUNTER + " INTEGER NOT NULL DEFAULT 0, "
            + COLUMN_ALGORITHM + " TEXT, "
            + COLUMN_DIGITS + " INTEGER NOT NULL DEFAULT 6, "
            + COLUMN_PERIOD + " INTEGER NOT NULL DEFAULT 30, "
            + COLUMN_ICON_URL + " TEXT, "
            + COLUMN_NOTES + " TEXT, "
            + COLUMN_EXTRA + " TEXT, "
            + COLUMN_POSITION + " INTEGER NOT NULL DEFAULT 0, "
            + COLUMN_SORT_ORDER + " INTEGER NOT NULL DEFAULT 0, "
            + COLUMN_EXTRA_JSON + " TEXT)";

    /** The row of an account that has no id yet: same secret, issuer and name. */
    private static final String SAME_ACCOUNT = "IFNULL(" + COLUMN_SECRET + ", '') = ? AND IFNULL("
            + COLUMN_ISSUER + ", '') = ? AND IFNULL(" + COLUMN_ACCOUNT_NAME + ", '') = ?";

    /**
     * Every method reaches the database through this helper; the class keeps no other state.
     */
    private final SQLiteOpenHelper helper;

    public AccountDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** The row of an account (its id is left out: the table gives one). */
    public static ContentValues toContentValues(OtpAuthAccount account) {
        ContentValues values = new ContentValues();
        // The secret column is NOT NULL, so a null secret is stored as empty text. Every column
        // except _ID is put, so an insert never falls back to the column defaults.
        values.put(COLUMN_SECRET, account.secret == null ? "" : account.secret);
        values.put(COLUMN_ACCOUNT_NAME, account.accountName);
        values.put(COLUMN_ISSUER, account.issuer);
        values.put(COLUMN_COUNTER, account.counter);
        values.put(COLUMN_ALGORITHM, account.algorithm);
        values.put(COLUMN_DIGITS, account.digits);
        values.put(COLUMN_PERIOD, account.period);
        values.put(COLUMN_ICON_URL, account.iconUrl);
        values.put(COLUMN_NOTES, account.notes);
        values.put(COLUMN_EXTRA, account.extra);
        values.put(COLUMN_POSITION, account.position);
        values.put(COLUMN_SORT_ORDER, account.sortOrder);
        values.put(COLUMN_EXTRA_JSON, account.extraJson);
        return values;
    }

    /**
     * getDb, getWritableDb, getDatabase and writableDatabase all return the helper's writable
     * database, which SQLiteOpenHelper keeps open after the first call.
     */
    public SQLiteDatabase getDb() {
        return helper.getWritableDatabase();
    }

    public SQLiteDatabase getWritableDb() {
        return helper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public SQLiteDatabase writableDatabase() {
        return helper.getWritableDatabase();
    }

    /** All accounts in list order; with {@code withCodes} each carries its current code in {@code hexKey}. */
    public List<OtpAuthAccount> getAccounts(boolean withCodes) {
        ArrayList<OtpAuthAccount> accounts = new ArrayList<>();
        // Sorting by position and then _ID keeps accounts that share a position, such as several
        // at 0, in insertion order, because AUTOINCREMENT ids only grow. The try-with-resources
        // block closes the cursor.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null,
                COLUMN_POSITION + " ASC, " + BaseColumns._ID + " ASC")) {
            while (cursor.moveToNext()) {
                OtpAuthAccount account = fromCursor(cursor);
                if (withCodes) {
                    // When currentCode catches an IllegalArgumentException, the account gets empty
                    // text here instead of the whole read failing.
                    account.hexKey = currentCode(account);
                }
                accounts.add(account);
            }
        }
        return accounts;
    }

    public List<OtpAuthAccount> getAccounts() {
        return getAccounts(false);
    }

    /**
     * queryAccounts, loadAccounts, queryCodes and getOtps pass the flag straight to getAccounts;
     * getAllCodes always asks for codes.
     */
    public List<OtpAuthAccount> queryAccounts(boolean withCodes) {
        return getAccounts(withCodes);
    }

    public List<OtpAuthAccount> loadAccounts(boolean withCodes) {
        return getAccounts(withCodes);
    }

    public List<OtpAuthAccount> queryCodes(boolean withCodes) {
        return getAccounts(withCodes);
    }

    /** The accounts for a backup. */
    public List<OtpAuthAccount> getOtps(boolean withCodes) {
        return getAccounts(withCodes);
    }

    public List<OtpAuthAccount> getAllCodes() {
        return getAccounts(true);
    }

    /** Removes the account's row (by its id, or else by secret, issuer and name). */
    public int delete(OtpAuthAccount account) {
        // A positive id names exactly one row. An id of 0 or below, as on a new account or after a
        // failed insert that returned -1, is matched by the three fields instead, and every row
        // sharing them is removed. The result is the count of rows removed.
        if (account.id > 0) {
            return getDb().delete(TABLE, BaseColumns._ID + " = ?", new String[]{String.valueOf(account.id)});
        }
        return getDb().delete(TABLE,
                SAME_ACCOUNT, sameAccountArgs(account));
    }

    /** Writes the account over its row; adds it when it has none yet. */
    public void update(OtpAuthAccount account) {
        ContentValues values = toContentValues(account);
        int rows;
        if (account.id > 0) {
            rows = getDb().update(TABLE, values, BaseColumns._ID + " = ?", new String[]{String.valueOf(account.id)});
        } else {
            // Without an id, the account is matched on secret, issuer and name, and every matching
            // row is overwritten.
            rows = getDb().update(TABLE, values,
                    SAME_ACCOUNT, sameAccountArgs(account));
            if (rows > 0) {
                // When several rows share the fields, limit 1 picks one of them, and its id is
                // copied into the account so that later calls take the id path.
                try (Cursor c = getDb().query(TABLE, new String[]{BaseColumns._ID}, SAME_ACCOUNT,
                        sameAccountArgs(account), null, null, null, "1")) {
                    if (c.moveToFirst()) {
                        account.id = c.getInt(0);
                    }
                }
            }
        }
        // No changed row means the account has no stored row yet, or its row was deleted. For
        // example, an account with id 7 whose row is gone is inserted again under a new, larger
        // id. The long row id is cast to int, and a failed insert leaves -1.
        if (rows == 0) {
            account.id = (int) getDb().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** Stores an account's place in the list. */
    public void updateSort(OtpAuthAccount account, int position) {
        // The position is set on the object before the write, so the caller's object and the row
        // agree; getAccounts sorts by this value.
        account.position = position;
        update(account);
    }

    /** The code the account shows now: its algorithm, digits and period (defaults when unset). */
    private static String currentCode(OtpAuthAccount account) {
        try {
            // Upper-casing with Locale.ROOT keeps the result independent of the device language,
            // since a Turkish locale would map "i" differently. A null secret is decoded from
            // empty text.
            byte[] key = new Base32Decoder().decode(account.secret == null ? "" : account.secret.toUpperCase(java.util.Locale.ROOT));
            // The time is passed in Unix seconds; for example, 1,700,000,000,123 ms becomes
            // 1,700,000,000. The stored period and digits are passed as they are, and
            // HashAlgorithm.of maps the algorithm text.
            return TokenCalculator.totp(key, System.currentTimeMillis() / 1000L, account.period, account.digits,
                    TokenCalculator.HashAlgorithm.of(account.algorithm));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * The values come in the same order as the placeholders of SAME_ACCOUNT: secret, issuer, name.
     * Nulls become empty text to match IFNULL(..., '') in the SQL, because a bound null never
     * compares equal.
     */
    private static String[] sameAccountArgs(OtpAuthAccount account) {
        return new String[]{nonNull(account.secret), nonNull(account.issuer), nonNull(account.accountName)};
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Each column is looked up by name, which suits the all-column query in getAccounts.
     * getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column.
     */
    private static OtpAuthAccount fromCursor(Cursor c) {
        OtpAuthAccount account = new OtpAuthAccount();
        // The id comes from _ID, which starts at 1, so every account read here takes the id path
        // in update and delete.
        account.id = c.getInt(c.getColumnIndexOrThrow(BaseColumns._ID));
        account.secret = c.getString(c.getColumnIndexOrThrow(COLUMN_SECRET));
        account.accountName = c.getString(c.getColumnIndexOrThrow(COLUMN_ACCOUNT_NAME));
        account.issuer = c.getString(c.getColumnIndexOrThrow(COLUMN_ISSUER));
        account.counter = c.getInt(c.getColumnIndexOrThrow(COLUMN_COUNTER));
        account.algorithm = c.getString(c.getColumnIndexOrThrow(COLUMN_ALGORITHM));
        account.digits = c.getInt(c.getColumnIndexOrThrow(COLUMN_DIGITS));
        account.period = c.getInt(c.getColumnIndexOrThrow(COLUMN_PERIOD));
        account.iconUrl = c.getString(c.getColumnIndexOrThrow(COLUMN_ICON_URL));
        account.notes = c.getString(c.getColumnIndexOrThrow(COLUMN_NOTES));
        account.extra = c.getString(c.getColumnIndexOrThrow(COLUMN_EXTRA));
        account.position = c.getInt(c.getColumnIndexOrThrow(COLUMN_POSITION));
        account.sortOrder = c.getInt(c.getColumnIndexOrThrow(COLUMN_SORT_ORDER));
        account.extraJson = c.getString(c.getColumnIndexOrThrow(COLUMN_EXTRA_JSON));
        return account;
    }
}
