/*
 * Forwards a native ad's paid-revenue callback to a NativeBannerAdController, tagging the report
 * "NATIVE_BANNER". The three constructor arguments are kept untyped and cast only in onPaidEvent,
 * where they must be the controller, a Context and the NativeAd, in that order.
 */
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
) : OnPaidEventListener {
    val operandEventStore: Any? = eventStore
    val operandEvent: Any? = event
    val operandTransportContext: Any? = transportContext

    /**
     * The ad unit id is resolved from the context on every paid event, and when the native ad has
     * no response info the reported mediation adapter name is null.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val controller: AdController = operandEventStore as NativeBannerAdController
        val context = operandEvent as Context
        val nativeAd = operandTransportContext as NativeAd
        val adUnitId = controller.getAdUnitId(context)
        val responseInfo: ResponseInfo? = nativeAd.responseInfo
        controller.reportPaidEvent(context, adValue, adUnitId, responseInfo?.mediationAdapterClassName, "NATIVE_BANNER")
    }

}
