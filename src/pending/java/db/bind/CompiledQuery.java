/*
 * Holds two untyped values whose meaning depends on which constructor built the object: SQL text
 * and an argument array for getSql and bindTo, a Resources object and a package name for
 * getStringResource, two AtomicInteger counters, or a billing result with a list. Each method
 * casts the fields to the types it needs, so it works only on an instance from the matching
 * constructor; any other pairing throws ClassCastException.
 */
package db.bind;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;
import com.google.android.gms.common.internal.Preconditions;

import binding.Bindable;

import sqlite.SQLiteProgram;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompiledQuery implements SqlQuery, Bindable {

    public final Object sql;
    public final Object bindArgs;

    /**
     * Finds the package that owns a Play services string resource and stores it with the
     * Resources, so getStringResource looks names up in that package; a null context fails the
     * precondition check.
     */
    public CompiledQuery(Context context) {
        Preconditions.checkNotNull(context);
        final Resources res = context.getResources();
        this.bindArgs = res;
        this.sql = res.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public CompiledQuery(Object sql, Object bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    public CompiledQuery() {
        this.sql = new AtomicInteger();
        this.bindArgs = new AtomicInteger();
    }

    public CompiledQuery(com.android.billingclient.api.BillingResult billingResult, ArrayList arrayList) {
        this.sql = arrayList;
        this.bindArgs = billingResult;
    }

    @Override
    public final String getSql() {
        return (String) sql;
    }

    @Override
    public final void bindTo(SQLiteProgram binder) {
        // A null argument array binds nothing; otherwise parameter indexes are 1-based as SQLite
        // expects, so array element 0 goes to parameter 1.
        Object[] bindArgs = (Object[]) this.bindArgs;
        if (bindArgs != null) {
            for (int i = 0, size = bindArgs.length; i < size; i++) {
                Object arg = bindArgs[i];
                // Float widens to double, every integral type is bound as long, and Boolean is
                // bound as 1 or 0; for example {null, 5, true} binds NULL at 1, 5 at 2 and 1 at 3.
                if (arg == null) {
                    binder.bindNull(i + 1);
                } else if (arg instanceof byte[]) {
                    binder.bindBlob(i + 1, (byte[]) arg);
                } else if (arg instanceof Float) {
                    binder.bindDouble(i + 1, (Float) arg);
                } else if (arg instanceof Double) {
                    binder.bindDouble(i + 1, (Double) arg);
                } else if (arg instanceof Long) {
                    binder.bindLong(i + 1, (Long) arg);
                } else if (arg instanceof Integer) {
                    binder.bindLong(i + 1, (Integer) arg);
                } else if (arg instanceof Short) {
                    binder.bindLong(i + 1, (Short) arg);
                } else if (arg instanceof Byte) {
                    binder.bindLong(i + 1, (Byte) arg);
                } else if (arg instanceof String) {
                    binder.bindString(i + 1, (String) arg);
                } else if (arg instanceof Boolean) {
                    binder.bindLong(i + 1, (Boolean) arg ? 1 : 0);
                } else {
                    // Any other type stops binding with IllegalArgumentException, and the
                    // parameters bound before it stay bound.
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + (i + 1) + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }

        }
    }
    public final String getStringResource(String string) {
        Resources res = (Resources) bindArgs;
        // getIdentifier returns 0 for an unknown name, which becomes null here instead of reaching
        // getString, which would throw Resources.NotFoundException.
        int resId = res.getIdentifier(string, "string", (String) sql);
        if (resId == 0) {
            return null;
        }
        return res.getString(resId);
    }
}
