package app.data.store

import ads2.AdController
import ads2.NativeBannerAdController
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import java.util.Collections
import kotlin.math.ceil
import kotlin.math.min

class EventInsertFunction(
    eventStore: Any?,
    event: Any?,
    transportContext: Any?
) : m6.t_2.a_2, OnPaidEventListener {
    val operandEventStore: Any? = eventStore
    val operandEvent: Any? = event
    val operandTransportContext: Any? = transportContext

    override fun onPaidEvent(adValue: AdValue) {
        val controller: AdController = operandEventStore as NativeBannerAdController
        val context = operandEvent as Context
        val nativeAd = operandTransportContext as NativeAd
        val adUnitId = controller.getAdUnitId(context)
        val responseInfo: ResponseInfo? = nativeAd.responseInfo
        controller.reportPaidEvent(context, adValue, adUnitId, responseInfo?.mediationAdapterClassName, "NATIVE_BANNER")
    }

    override fun apply(input: Any?): Any? {
        val eventStore = operandEventStore as m6.t_2
        val event = operandEvent as f6.n_2
        val transport = operandTransportContext as f6.s_2
        val db = input as SQLiteDatabase
        val items = eventStore.e().compileStatement("PRAGMA page_count").simpleQueryForLong()
        val longResponse = items * eventStore.e().compileStatement("PRAGMA page_size").simpleQueryForLong()
        val eventStoreConfig = eventStore.d
        return if (longResponse >= eventStoreConfig.e()) {
            eventStore.d(
                1L,
                LogEventDropped.Reason.CACHE_FULL,
                event.g()
            )
            -1L
        } else {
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
                values.put("payload", ByteArray(0))
            }
            val newEventId = db.insert("events", null, values)
            if (!byteArray) {
                // Split the payload into rows of at most the configured blob size
                val blobLength = ceil(
                    (eventData.size.toDouble() / config)
                ).toInt()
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
