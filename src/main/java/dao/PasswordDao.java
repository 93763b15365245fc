/*
 * Reads and writes the password vault table, most recently changed entry first. Reads go through
 * query, filtered on state to separate the entries in use from the recycle bin; writes build rows
 * with toContentValues and store them through the writable database from getDatabase. Inserts
 * stamp the timestamps, give an entry a random entry_key if it has none and write the row id back.
 * None of the writes call notifyChanged; it publishes only when it is called.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import database.SchemaConstants;
import model.PasswordEntry;

/** The password vault ({@link PasswordEntry}); deleting moves an entry to the recycle bin. */
public class PasswordDao {

    public static final String TABLE = "passwords";

    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "title TEXT, "
            + "username TEXT, "
            + "password TEXT, "
            + "url TEXT, "
            + "domain TEXT, "
            + "note TEXT, "
            + "tag TEXT, "
            + "icon_url TEXT, "
            + "entry_key TEXT, "
            + "sort_index INTEGER NOT NULL DEFAULT 0, "
            + "state TEXT NOT NULL DEFAULT '" + SchemaConstants.STATE_NORMAL + "', "
            + "created_at INTEGER NOT NULL DEFAULT 0, "
            + "updated_at INTEGER NOT NULL DEFAULT 0)";

    /**
     * Ordered by updated_at, so an entry moves to the top whenever it is stored with a newer time;
     * for equal times the higher id comes first.
     */
    private static final String ORDER = "updated_at DESC, id DESC";
    /**
     * Bound with "state != ?" for the entries in use and with "state = ?" for the recycle bin, so
     * the two lists never overlap.
     */
    private static final String[] DELETED_ARGS = {SchemaConstants.STATE_DELETED};

    private final SQLiteOpenHelper helper;

    public PasswordDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** The passwords, newest first; the recycle bin's too when {@code includeDeleted}. */
    public List<PasswordEntry> getAll(boolean includeDeleted) {
        return includeDeleted ? query(null, null) : query("state != ?", DELETED_ARGS);
    }

    public List<PasswordEntry> findAll(boolean includeDeleted) {
        return getAll(includeDeleted);
    }

    public List<PasswordEntry> getAllPasswords(boolean includeDeleted) {
        return getAll(includeDeleted);
    }

    public List<PasswordEntry> getPasswords(boolean includeDeleted) {
        return getAll(includeDeleted);
    }

    /** Every row, the recycle bin's included. */
    public List<PasswordEntry> queryAll() {
        return getAll(true);
    }

    /** The recycle bin. */
    public List<PasswordEntry> getDeletedPasswords() {
        return query("state = ?", DELETED_ARGS);
    }

    /** Tells the screens that keep a backup in step that the vault changed. */
    public void notifyChanged(List<PasswordEntry> entries) {
        // Pushes the given list, as it is, to the subscribers of DataChangeBus.events.
        events.DataChangeBus.events.onNext(entries);
    }

    /** Stores a new entry; it gets its id. */
    public boolean insert(PasswordEntry entry) {
        long now = System.currentTimeMillis();
        // A nonzero createTime is kept, so a restored entry keeps its original time; updateTime is
        // always reset to now.
        if (entry.createTime == 0) {
            entry.createTime = now;
        }
        entry.updateTime = now;
        // An entry with no key gets a random UUID; an existing key, such as a restored one, is
        // kept.
        if (entry.entryKey == null || entry.entryKey.isEmpty()) {
            entry.entryKey = java.util.UUID.randomUUID().toString();
        }
        // The id goes into the row only when it is positive; 0 lets AUTOINCREMENT pick one.
        long id = getDatabase().insert(TABLE, null, toContentValues(entry, entry.id > 0));
        // -1 means the insert failed, for example on an id that already exists; the entry's id
        // then stays unchanged, though its times and key are already set.
        if (id == -1) {
            return false;
        }
        entry.id = (int) id;
        return true;
    }

    /** Same as {@link #insert}: stores a new password (the autofill save path calls it so). */
    public boolean insertPassword(PasswordEntry entry) {
        return insert(entry);
    }

    /** Stores new entries in one transaction: all of them or none. */
    public boolean insertAll(List<PasswordEntry> entries) {
        SQLiteDatabase db = getDatabase();
        // getDatabase returns the helper's cached database, the same one insert uses, so every
        // insert joins this transaction. A false return skips setTransactionSuccessful, and
        // endTransaction then rolls all of them back.
        db.beginTransaction();
        try {
            for (PasswordEntry entry : entries) {
                if (!insert(entry)) {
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
        // Removes every row, the recycle bin's included.
        getDatabase().delete(TABLE, null, null);
    }

    /** The row of an entry; its id only with {@code withId}. */
    public ContentValues toContentValues(PasswordEntry entry, boolean withId) {
        ContentValues v = new ContentValues();
        if (withId) {
            v.put("id", entry.id);
        }
        v.put("title", entry.title);
        v.put("username", entry.username);
        v.put("password", entry.password);
        v.put("url", entry.url);
        v.put("domain", entry.domain);
        v.put("note", entry.note);
        v.put("tag", entry.tag);
        v.put("icon_url", entry.iconUrl);
        v.put("entry_key", entry.entryKey);
        v.put("sort_index", entry.sortIndex);
        // A null state is stored as STATE_NORMAL, since the column is NOT NULL.
        v.put("state", entry.state == null ? SchemaConstants.STATE_NORMAL : entry.state);
        // The model's createTime and updateTime map to the created_at and updated_at columns.
        v.put("created_at", entry.createTime);
        v.put("updated_at", entry.updateTime);
        return v;
    }

    private List<PasswordEntry> query(String where, String[] args) {
        ArrayList<PasswordEntry> list = new ArrayList<>();
        // try-with-resources closes the cursor. getColumnIndexOrThrow throws if a column is
        // missing, so the table must match CREATE_TABLE.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, where, args, null, null, ORDER)) {
            while (c.moveToNext()) {
                PasswordEntry e = new PasswordEntry();
                e.id = c.getInt(c.getColumnIndexOrThrow("id"));
                e.title = c.getString(c.getColumnIndexOrThrow("title"));
                e.username = c.getString(c.getColumnIndexOrThrow("username"));
                e.password = c.getString(c.getColumnIndexOrThrow("password"));
                e.url = c.getString(c.getColumnIndexOrThrow("url"));
                e.domain = c.getString(c.getColumnIndexOrThrow("domain"));
                e.note = c.getString(c.getColumnIndexOrThrow("note"));
                e.tag = c.getString(c.getColumnIndexOrThrow("tag"));
                e.iconUrl = c.getString(c.getColumnIndexOrThrow("icon_url"));
                e.entryKey = c.getString(c.getColumnIndexOrThrow("entry_key"));
                e.sortIndex = c.getInt(c.getColumnIndexOrThrow("sort_index"));
                e.state = c.getString(c.getColumnIndexOrThrow("state"));
                e.createTime = c.getLong(c.getColumnIndexOrThrow("created_at"));
                e.updateTime = c.getLong(c.getColumnIndexOrThrow("updated_at"));
                list.add(e);
            }
        }
        return list;
    }
}
