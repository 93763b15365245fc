/*
 * Both classes get their database or cursor as the apply input and every other operand through the
 * constructor as Any?, cast only at use. EventDbCallbackLibraryParts picks its step by kind: 0
 * runs two SQL strings from the caller and then deletes events with 16 or more attempts, while any
 * other kind turns each cursor row into an event added to the given list.
 * EventInsertFunctionLibraryParts writes one event when the database size is below
 * eventStoreConfig.e(): it makes sure a transport_contexts row exists, then stores the event, its
 * payload chunks and its metadata.
 */
package app.data.store

import android.content.ContentValues
import android.database.Cursor
import android.util.Base64
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import java.util.Collections
import kotlin.math.ceil
import kotlin.math.min
import android.database.sqlite.SQLiteDatabase

/*
 * The transport event store's SQLite steps that the shrinker merged into EventDbCallback and
 * EventInsertFunction (which the build keeps for their ads paid-event listeners): clearing the
 * events that failed too often, reading stored events, storing one. They use the transport
 * library's shrunk classes (m6, f6, c6, d3, eb, p6) and its private members; the library runs its
 * own copy of them, so this stays out of the build.
 */
class EventDbCallbackLibraryParts(val kind: Int, val operand: Any?, val firstArg: Any?, val secondArg: Any?) {
    /**
     * Operands are cast only here, so a wrong operand type for the chosen kind fails with
     * ClassCastException at this point.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> {
                val store = operand as m6.t_2
                val statement = firstArg as String
                val query = secondArg as String
                val database = input as SQLiteDatabase
                // Order matters: the caller's statement runs, then the rows of the caller's query
                // go to k with d3.a_2(store, 10), and only after that are events with num_attempts
                // 16 or more deleted.
                database.compileStatement(statement).execute()
                m6.t_2.k(database.rawQuery(query, null), d3.a_2(store, 10))
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                val store = operand as m6.t_2
                val events = firstArg as MutableList<Any>
                val transportContext = secondArg as f6.s_2
                val cursor = input as Cursor
                // Column indexes are positional (0 row id, 4 encoding, 5 inline blob, 6 optional
                // int, 7 inline flag), so the cursor's query must select its columns in that
                // order.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val builder = f6.h_2.a_2()
                    builder.f = HashMap()
                    builder.d(cursor.getString(1))
                    builder.d = cursor.getLong(2)
                    builder.e = cursor.getLong(3)
                    if (inline) {
                        val encoding = cursor.getString(4)
                        builder.c(
                            f6.m_2(
                                if (encoding == null) m6.t_2.f else c6.b_2(encoding),
                                cursor.getBlob(5)
                            )
                        )
                    } else {
                        // Non-inline rows carry no payload bytes themselves; their chunks are
                        // queried by event id and ordered by sequence_num, the numbering that the
                        // insert below starts at 1.
                        val encoding = cursor.getString(4)
                        // Payload is stored in chunks in event_payloads
                        builder.c(
                            f6.m_2(
                                if (encoding == null) m6.t_2.f else c6.b_2(encoding),
                                m6.t_2.k(
                                    store.e().query(
                                        "event_payloads", arrayOf("bytes"), "event_id = ?",
                                        arrayOf(id.toString()), null, null, "sequence_num"
                                    ), eb.o_2(2)
                                ) as ByteArray
                            )
                        )
                    }
                    // Column 6 may be NULL, and then builder.b is left unset instead of being
                    // given a value.
                    if (!cursor.isNull(6)) {
                        builder.b = cursor.getInt(6)
                    }
                    val event = builder.b()
                    // Each event is wrapped with its own row id and the one transport context
                    // passed in for all rows.
                    events.add(m6.b_2(id, transportContext, event))
                }
                return null
            }
        }
    }
}

class EventInsertFunctionLibraryParts(val operandEventStore: Any?, val operandEvent: Any?, val operandTransportContext: Any?) {
    override fun apply(input: Any?): Any? {
        val eventStore = operandEventStore as m6.t_2
        val event = operandEvent as f6.n_2
        val transport = operandTransportContext as f6.s_2
        val db = input as SQLiteDatabase
        // page_count times page_size is the database file size in bytes, e.g. 500 pages of 4096
        // bytes give 2,048,000.
        val items = eventStore.e().compileStatement("PRAGMA page_count").simpleQueryForLong()
        val longResponse = items * eventStore.e().compileStatement("PRAGMA page_size").simpleQueryForLong()
        val eventStoreConfig = eventStore.d
        // At or above eventStoreConfig.e() nothing is written: eventStore.d records one CACHE_FULL
        // drop for this transport name, and -1 is returned in place of a row id.
        return if (longResponse >= eventStoreConfig.e()) {
            eventStore.d(
                1L,
                LogEventDropped.Reason.CACHE_FULL,
                event.g()
            )
            -1L
        } else {
            // An existing transport_contexts row for this transport is reused; only when f returns
            // null is a new one inserted, with next_request_ms 0 and with extras Base64-encoded
            // (flags 0) only when present.
            val existingRecord = m6.t_2.f(db, transport)
            val recordId = existingRecord
                ?: db.insert(
                    "transport_contexts",
                    null,
                    ContentValues().let { values ->
                        values.put("backend_name", transport.b())
                        values.put("priority", p6.a_2.a(transport.d()))
                        values.put("next_request_ms", 0)
                        if (transport.c() != null) {
                            values.put(
                                "extras",
                                Base64.encodeToString(
                                    transport.c(),
                                    0
                                )
                            )
                        }
                        values
                    }
                )
            val config = eventStoreConfig.d()
            val eventData = event.d().b
            // A payload of at most config bytes stays inline, exactly config bytes included;
            // anything larger goes to event_payloads.
            val byteArray = eventData.size <= config
            val values = ContentValues()
            values.put("context_id", recordId)
            values.put("transport_name", event.g())
            values.put("timestamp_ms", event.e())
            values.put("uptime_ms", event.h())
            values.put("payload_encoding", event.d().a.a)
            values.put("code", event.c())
            values.put("num_attempts", 0)
            values.put("inline", byteArray)
            if (byteArray) {
                values.put("payload", eventData)
            } else {
                // A chunked event keeps an empty blob in the payload column, not NULL.
                values.put("payload", ByteArray(0))
            }
            val newEventId = db.insert("events", null, values)
            if (!byteArray) {
                // Split the payload into rows of at most the configured blob size
                val blobLength = ceil(
                    (eventData.size.toDouble() / config)
                ).toInt()
                // With config 1000 and a 2500-byte payload, ceil gives 3 rows with sequence_num 1
                // to 3 holding bytes 0-1000, 1000-2000 and 2000-2500; min stops the last piece at
                // the payload's end.
                for (i in 1..blobLength) {
                    val piece = eventData.copyOfRange(
                        (i - 1) * config,
                        min(
                            i * config,
                            eventData.size
                        )
                    )
                    val values = ContentValues()
                    values.put("event_id", newEventId)
                    values.put("sequence_num", i)
                    values.put("bytes", piece)
                    db.insert("event_payloads", null, values)
                }
            }
            // Each metadata entry becomes its own event_metadata row tied to the new event id.
            for ((k, v) in Collections.unmodifiableMap(event.b())) {
                val values = ContentValues()
                values.put("event_id", newEventId)
                values.put("name", k)
                values.put("value", v)
                db.insert("event_metadata", null, values)
            }
            newEventId
        }
    }
}
