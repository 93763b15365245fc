package app.data.store

import ads2.AdController
import ads2.BannerAdController
import ads2.RewardedAdController
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd

class EventDbCallback(eventStore: Any?, kind: Int, firstArg: Any?, secondArg: Any?) : m6.t_2.a_2, OnPaidEventListener {
    // Selects which of the combined callbacks this instance runs
    val kind: Int = kind
    val operand: Any? = eventStore
    val firstArg: Any? = firstArg
    val secondArg: Any? = secondArg

    override fun onPaidEvent(adValue: AdValue) {
        when (kind) {
            2 -> {
                val controller: AdController = operand as BannerAdController
                val context = firstArg as Context
                val adView: BaseAdView = secondArg as AdView
                val adUnitId = controller.getAdUnitId(context)
                val responseInfo: ResponseInfo? = adView.responseInfo
                controller.reportPaidEvent(context, adValue, adUnitId, responseInfo?.mediationAdapterClassName, "BANNER")
            }
            else -> {
                val controller: AdController = operand as RewardedAdController
                val context = firstArg as Context
                val ad = secondArg as AppOpenAd
                controller.reportPaidEvent(context, adValue, controller.getAdUnitId(context), ad.responseInfo?.mediationAdapterClassName, "OPEN")
            }
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> {
                val store = operand as m6.t_2
                val statement = firstArg as String
                val query = secondArg as String
                val database = input as SQLiteDatabase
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
                    if (!cursor.isNull(6)) {
                        builder.b = cursor.getInt(6)
                    }
                    val event = builder.b()
                    events.add(m6.b_2(id, transportContext, event))
                }
                return null
            }
        }
    }
}
