/*
 * Cursor operation that reads column 0 of the next row as a long and pairs it with the transport
 * context id given at construction. The cursor must hold a row, because the result of moveToNext
 * is not checked.
 */
package app.data.store;

import android.database.Cursor;

import records.LongPair;

public final class RowIdMapper implements EventStore2.DbOperation {
    public final long transportContextId;

    public RowIdMapper(long transportContextId) {
        this.transportContextId = transportContextId;
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        cursor.moveToNext();
        return new LongPair(cursor.getLong(0), this.transportContextId);
    }
}
