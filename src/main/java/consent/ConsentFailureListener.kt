package consent

import android.content.Context
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** The consent update failed: logged; the start goes on (ads stay off while consent is unknown). */
class ConsentFailureListener(private val context: Context) : ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.w("Consent", "consent update failed in " + context.packageName + ": " + error.message)
        EventBus.getInstance().listener?.onFinished()
    }
}
