/*
 * Fields that load listeners update: ad holds the ad being loaded, adState the loaded one, and
 * loading a flag.
 */
package ads;

import authenticator.two.factor.authentication.otp.ads.AdUnitConfig;
import strings.StringDecoder;

public abstract class BaseAdState {

    public AdUnitConfig ad;
    public BaseBannerAd adState;
    public boolean loading;
    public String adTag = StringDecoder.decode("", "");
}
