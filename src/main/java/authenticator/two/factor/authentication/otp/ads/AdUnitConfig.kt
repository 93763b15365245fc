/*
 * A BaseInterstitialAd2 that returns the ad unit id given to its constructor, whatever context
 * asks.
 */
package authenticator.two.factor.authentication.otp.ads

import ads.BaseInterstitialAd2
import android.content.Context
import strings.StringDecoder

class InterstitialAdUnitConfig(private val adUnitId: String) : BaseInterstitialAd2() {

    override fun getAdUnitId(context: Context): String {
        return adUnitId
    }

    override fun getAdName(): String {
        return StringDecoder.decode("", "")
    }
}
