/*
 * Holds a banner ad and a tag, and counts the ad as ready only once both the ad and its view
 * exist.
 */
package ads;

import authenticator.two.factor.authentication.otp.ads.BannerAd;
import strings.StringDecoder;

public abstract class BaseAdHolder {
    public BannerAd ad;
    public String adTag = StringDecoder.decode("", "");
    public final boolean isAdReady() {
        return ad != null && ad.getAdView() != null;
    }
}
