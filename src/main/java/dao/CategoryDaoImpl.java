/*
 * Stores the categories in their own table and keeps them in user order through sort_order. Every
 * read goes through query, which orders by sort_order and then id and can skip leading rows.
 * delete also clears the category name from the 2FA entries table in the same transaction, so no
 * entry is left filed under a removed category. updateSortOrder does not write until the
 * Observable it returns is subscribed.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import entity.CategoryEntity;
import io.reactivex.Observable;

/** The categories that 2FA codes are filed under, in their user order. */
public class CategoryDaoImpl {

    public static final String TABLE = "categories";

    /**
     * name is UNIQUE, so storing a second category with the same name fails.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "sort_order INTEGER NOT NULL DEFAULT 0, "
            + "name TEXT NOT NULL UNIQUE, "
            + "type TEXT)";

    private final SQLiteOpenHelper helper;

    public CategoryDaoImpl(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** The categories in their order, from the given place in the list on. */
    public List<CategoryEntity> getCategories(int from) {
        return query(null, null, from);
    }

    public CategoryEntity findByName(String name) {
        // Because name is UNIQUE, at most one row matches; a null name is looked up as the empty
        // string.
        List<CategoryEntity> found = query("name = ?", new String[]{name == null ? "" : name}, 0);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Stores a new category (a restored backup's); it gets its id. */
    public boolean insert(CategoryEntity category) {
        ContentValues values = new ContentValues();
        values.put("sort_order", category.sortOrder);
        values.put("name", category.name);
        values.put("type", category.type);
        // A duplicate name makes insert return -1, and the method then returns false with the id
        // unchanged.
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        if (id == -1) {
            return false;
        }
        category.id = (int) id;
        return true;
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    /** Removes one category (by its id) and files its entries under none; true when a row was removed. */
    public boolean delete(CategoryEntity category) {
        if (category == null) {
            return false;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            boolean deleted = db.delete(TABLE, "id = ?", new String[]{String.valueOf(category.id)}) > 0;
            // Entries are matched by the category's name, not its id, and are cleared even when no
            // row with that id existed; both steps commit or roll back together.
            db.execSQL("UPDATE " + AuthEntryDao.TABLE + " SET category = NULL WHERE category = ?", new Object[]{category.name});
            db.setTransactionSuccessful();
            return deleted;
        } finally {
            db.endTransaction();
        }
    }

    /** Stores the list's order as the categories' order, in one transaction; emits whether it did. */
    public Observable<Boolean> updateSortOrder(List<CategoryEntity> categories) {
        // fromCallable runs nothing until subscription, and then runs on the subscribing thread
        // unless a scheduler is given.
        return Observable.fromCallable(() -> {
            if (categories == null) {
                return false;
            }
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (int i = 0; i < categories.size(); i++) {
                    CategoryEntity category = categories.get(i);
                    // The entity in memory gets the same index as its row, so a list of three gets
                    // 0, 1 and 2 in both places; an id that is not in the table updates nothing.
                    category.sortOrder = i;
                    ContentValues values = new ContentValues();
                    values.put("sort_order", i);
                    db.update(TABLE, values, "id = ?", new String[]{String.valueOf(category.id)});
                }
                db.setTransactionSuccessful();
                return true;
            } finally {
                db.endTransaction();
            }
        });
    }

    private List<CategoryEntity> query(String where, String[] args, int from) {
        ArrayList<CategoryEntity> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, where, args, null, null, "sort_order ASC, id ASC")) {
            int index = 0;
            while (c.moveToNext()) {
                // Skips the first from rows in Java rather than with SQL OFFSET: from = 2 over
                // five rows returns the last three, and from 0 or less returns all of them.
                if (index++ < from) {
                    continue;
                }
                list.add(new CategoryEntity(c.getInt(c.getColumnIndexOrThrow("id")),
                        c.getInt(c.getColumnIndexOrThrow("sort_order")),
                        c.getString(c.getColumnIndexOrThrow("name")),
                        c.getString(c.getColumnIndexOrThrow("type"))));
            }
        }
        return list;
    }
}
