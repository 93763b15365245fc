/*
 * Each call moves to Dispatchers.IO because both lookups block the calling thread. A null id or
 * any thrown error becomes an empty string, so callers never get an exception.
 */
package authenticator.two.factor.authentication.otp.util

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/** The advertising id and the analytics instance id, read off the main thread; empty when unavailable. */
object DeviceIdProvider {

    suspend fun getAdId(context: Context): String = withContext(Dispatchers.IO) {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
        } catch (t: Throwable) {
            ""
        }
    }

    suspend fun getGaId(context: Context): String = withContext(Dispatchers.IO) {
        try {
            // Tasks.await blocks for at most 10 seconds; a timeout throws, and the catch below
            // turns that into an empty string.
            Tasks.await(FirebaseAnalytics.getInstance(context).appInstanceId, 10, TimeUnit.SECONDS) ?: ""
        } catch (t: Throwable) {
            ""
        }
    }
}
