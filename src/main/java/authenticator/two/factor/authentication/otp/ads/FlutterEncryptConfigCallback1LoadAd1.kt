/*
 * Reports one ad's load result to Flutter as a flag event: a hit limit or a failed load sends
 * false, and a successful load sends true.
 */
package authenticator.two.factor.authentication.otp.ads

import listeners.LoadListener as AdLoadCallback
import android.content.Context
import app.bridge.FlutterBootstrap
import strings.StringDecoder

class FlutterEncryptConfigCallback1LoadAd1 : AdLoadCallback {
    override fun onAdLimit() {
        FlutterBootstrap.api?.sendFlagEvent(
            StringDecoder.decode("", ""),
            false,
            {},
        )
    }

    override fun onAdLoadFailed(error: String) {
        FlutterBootstrap.api?.sendFlagEvent(
            StringDecoder.decode("", ""),
            false,
            {},
        )
    }

    /**
     * The Context argument is not used, and every callback does nothing when FlutterBootstrap.api
     * is null.
     */
    override fun onAdLoad(appContext: Context) {
        FlutterBootstrap.api?.sendFlagEvent(
            StringDecoder.decode("", ""),
            true,
            {},
        )
    }
}
