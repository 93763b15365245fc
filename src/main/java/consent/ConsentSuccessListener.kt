package consent

import android.content.Context
import android.util.Log
import com.google.android.ump.ConsentInformation

/** The consent update ended: the consent status is known; ads' start-up step runs. */
class ConsentSuccessListener(
    private val bus: EventBus,
    private val context: Context,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        Log.i("Consent", "consent status " + bus.consentInformation?.consentStatus + ", ads allowed: " + bus.canRequestAds()
            + " (" + context.packageName + ")")
        bus.listener?.onFinished()
    }
}
