package app.util

import android.app.Application
import android.os.Looper
import app.billing.listener.PurchaseQueryCallback
import com.android.billingclient.api.Purchase
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The purchase query that MyApp, the splash and the paywalls' restore run:
 * with no store on the device it answers with a failure, never with purchases, and the
 * paid flag stays off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingHelperTest {

    @Test
    fun purchaseQueryAnswersUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        var purchases: ArrayList<Purchase>? = null
        var failure: String? = null
        BillingHelper.queryPurchases(app, object : PurchaseQueryCallback {
            override fun onSuccess(list: ArrayList<Purchase>?) {
                purchases = list ?: ArrayList()
            }

            override fun onFailure(message: String?) {
                failure = message ?: ""
            }
        })

        val end = System.currentTimeMillis() + 5000
        while (failure == null && purchases == null) {
            if (System.currentTimeMillis() > end) fail("the purchase query never answered")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertNull(purchases)
        assertFalse(DeepLinkManager.isFeatureEnabled(app))
    }
}
