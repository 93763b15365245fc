/*
 * Reads and writes the 2FA entries table in the database that the given SQLiteOpenHelper opens.
 * Reads go through query, which filters on the state column and maps each row with fromCursor;
 * writes build rows with toContentValues and store them through the writable database from db().
 * An entry is in the recycle bin when its state equals SchemaConstants.STATE_DELETED, so the live
 * list and the bin differ only in their state filter. Inserts stamp the timestamps and write the
 * new row id back into the entry.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import database.SchemaConstants;
import entity.AuthEntry;

/** The newer screens' 2FA accounts ({@link AuthEntry}); deleting moves them to the recycle bin. */
public class AuthEntryDao {

    public static final String TABLE = "auth_entries";

    /**
     * Run by AppDatabase.onCreate; IF NOT EXISTS lets it run again without failing on an existing
     * table. The state default is spliced in as a quoted literal.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "secret TEXT NOT NULL, "
            + "issuer TEXT, "
            + "account_name TEXT, "
            + "algorithm TEXT, "
            + "digits INTEGER NOT NULL DEFAULT 6, "
            + "period INTEGER NOT NULL DEFAULT 30, "
            + "icon_url TEXT, "
            + "category TEXT, "
            + "sort_order INTEGER NOT NULL DEFAULT 0, "
            + "note TEXT, "
            + "extra TEXT, "
            + "state TEXT NOT NULL DEFAULT '" + SchemaConstants.STATE_NORMAL + "', "
            + "created_at INTEGER NOT NULL DEFAULT 0, "
            + "updated_at INTEGER NOT NULL DEFAULT 0)";

    /**
     * Entries with the same sort_order fall back to id order, so the list order is stable.
     */
    private static final String ORDER = "sort_order ASC, id ASC";
    /**
     * Used with LIVE_ARGS to keep every row whose state is not the deleted marker; state is NOT
     * NULL, so no row drops out on a NULL comparison.
     */
    private static final String LIVE = "state != ?";
    private static final String[] LIVE_ARGS = {SchemaConstants.STATE_DELETED};

    private final SQLiteOpenHelper helper;

    public AuthEntryDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** The accounts in list order; the recycle bin's too when {@code includeDeleted}. */
    public List<AuthEntry> getAccounts(boolean includeDeleted) {
        return includeDeleted ? query(null, null) : query(LIVE, LIVE_ARGS);
    }

    public List<AuthEntry> getAll(boolean includeDeleted) {
        return getAccounts(includeDeleted);
    }

    public List<AuthEntry> findAll(boolean includeDeleted) {
        return getAccounts(includeDeleted);
    }

    /** The accounts in use that are filed under a category. */
    public List<AuthEntry> getByCategory(String category) {
        // A null category is bound as the empty string, so it matches entries filed under "" and
        // not those whose category is NULL.
        return query(LIVE + " AND category = ?", new String[]{SchemaConstants.STATE_DELETED, category == null ? "" : category});
    }

    /** The recycle bin. */
    public List<AuthEntry> getDeletedEntities() {
        // LIVE_ARGS holds the deleted marker, so this equality selects exactly the rows that LIVE
        // leaves out.
        return query("state = ?", LIVE_ARGS);
    }

    /** Stores a new entry at the end of the list; it gets its id. */
    public boolean insert(AuthEntry entry) {
        long now = System.currentTimeMillis();
        // A nonzero createdAt is kept, so a restored entry keeps its original time; updatedAt is
        // always reset to now.
        if (entry.createdAt == 0) {
            entry.createdAt = now;
        }
        entry.updatedAt = now;
        long id = db().insert(TABLE, null, toContentValues(entry));
        // SQLiteDatabase.insert returns -1 when the insert fails, for example on an id that
        // already exists; the entry's id then stays as it was.
        if (id == -1) {
            return false;
        }
        entry.id = (int) id;
        return true;
    }

    /** Stores new entries in one transaction: all of them or none. */
    public boolean insertAll(List<AuthEntry> entries) {
        SQLiteDatabase db = db();
        // insert gets its database from db(), the same object the helper caches, so each insert
        // joins this transaction.
        db.beginTransaction();
        try {
            for (AuthEntry entry : entries) {
                if (!insert(entry)) {
                    // Returning before setTransactionSuccessful makes endTransaction roll back
                    // every row stored so far.
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    private List<AuthEntry> query(String where, String[] args) {
        ArrayList<AuthEntry> list = new ArrayList<>();
        // try-with-resources closes the cursor even if mapping a row throws; an empty table gives
        // an empty list.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, where, args, null, null, ORDER)) {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        }
        return list;
    }

    public static ContentValues toContentValues(AuthEntry entry) {
        ContentValues v = new ContentValues();
        // Only a positive id is written, so a new entry (id 0) gets one from AUTOINCREMENT while a
        // restored one keeps its own.
        if (entry.id > 0) {
            v.put("id", entry.id);
        }
        // secret is NOT NULL, so a null secret is stored as the empty string rather than failing
        // the insert; a null state likewise becomes STATE_NORMAL.
        v.put("secret", entry.secret == null ? "" : entry.secret);
        v.put("issuer", entry.issuer);
        v.put("account_name", entry.accountName);
        v.put("algorithm", entry.algorithm);
        v.put("digits", entry.digits);
        v.put("period", entry.period);
        v.put("icon_url", entry.iconUrl);
        v.put("category", entry.category);
        v.put("sort_order", entry.sortOrder);
        v.put("note", entry.note);
        v.put("extra", entry.extra);
        v.put("state", entry.state == null ? SchemaConstants.STATE_NORMAL : entry.state);
        v.put("created_at", entry.createdAt);
        v.put("updated_at", entry.updatedAt);
        return v;
    }

    static AuthEntry fromCursor(Cursor c) {
        AuthEntry e = new AuthEntry();
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so the
        // table must match CREATE_TABLE.
        e.id = c.getInt(c.getColumnIndexOrThrow("id"));
        e.secret = c.getString(c.getColumnIndexOrThrow("secret"));
        e.issuer = c.getString(c.getColumnIndexOrThrow("issuer"));
        e.accountName = c.getString(c.getColumnIndexOrThrow("account_name"));
        e.algorithm = c.getString(c.getColumnIndexOrThrow("algorithm"));
        e.digits = c.getInt(c.getColumnIndexOrThrow("digits"));
        e.period = c.getInt(c.getColumnIndexOrThrow("period"));
        e.iconUrl = c.getString(c.getColumnIndexOrThrow("icon_url"));
        e.category = c.getString(c.getColumnIndexOrThrow("category"));
        e.sortOrder = c.getInt(c.getColumnIndexOrThrow("sort_order"));
        e.note = c.getString(c.getColumnIndexOrThrow("note"));
        e.extra = c.getString(c.getColumnIndexOrThrow("extra"));
        e.state = c.getString(c.getColumnIndexOrThrow("state"));
        e.createdAt = c.getLong(c.getColumnIndexOrThrow("created_at"));
        e.updatedAt = c.getLong(c.getColumnIndexOrThrow("updated_at"));
        return e;
    }

    SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }
}
