package com.solrelix.iaplib.util

import android.content.Context
import android.util.Log
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import products.BillingFlow

/**
 * Reports finished purchases to the app's own purchase server. That server's address is a hidden
 * string (not in the source), so a report is only written to the log: nothing is sent.
 */
object IapServerLogUtil {
    private const val TAG = "IapServerLogUtil"

    /** Runs the report jobs in the background. */
    @JvmField
    val a = Launcher()

    class Launcher {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** Starts a report job. */
        fun a(block: suspend CoroutineScope.() -> Unit) {
            scope.launch(block = block)
        }
    }

    /** Reports a purchase ([source] 1: the paywall) of [productName] with the offer it used. */
    suspend fun logPurchase(
        context: Context,
        source: Int,
        productName: String,
        purchase: Purchase?,
        offer: BillingFlow.OfferDetails?,
        oneTimeOffer: BillingFlow.ErrorCallback?
    ) {
        val price = oneTimeOffer?.price ?: offer?.pricing?.phases?.lastOrNull()?.price
        Log.i(
            TAG,
            "purchase not reported (no server address): source=$source product=$productName " +
                "order=${purchase?.orderId} price=$price package=${context.packageName}"
        )
    }
}
