/*
 * Database operation that removes events older than a cutoff. It first counts the matching rows
 * per transport_name and hands that cursor to a CallbackDispatcher bound to the store. It then
 * deletes those rows and returns how many were deleted.
 */
package app.data.store;

import android.database.sqlite.SQLiteDatabase;

import authenticator.two.factor.authentication.otp.ui.activity.CallbackDispatcher;

public final class DeleteOldEvents implements EventStore2.DbOperation {
    public final EventStore2 eventStore;
    public final long cutoffTimeMs;

    public DeleteOldEvents(EventStore2 eventStore, long cutoffTimeMs) {
        this.eventStore = eventStore;
        this.cutoffTimeMs = cutoffTimeMs;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventStore2 eventStore2 = this.eventStore;
        long j = this.cutoffTimeMs;
        // Both statements share one argument array, so the count and the delete apply the same
        // strict timestamp_ms < cutoff test. The count must run first, while the rows still exist.
        String[] strArr = new String[]{String.valueOf(j)};
        EventStore2.executeQuery(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr), new CallbackDispatcher(eventStore2, 13));
        return Integer.valueOf(database.delete("events", "timestamp_ms < ?", strArr));
    }
}
