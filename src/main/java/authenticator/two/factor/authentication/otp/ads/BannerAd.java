/*
 * Collapsible banner ad whose unit ID is fixed at construction and returned unchanged on every
 * request, so the Context passed to getAdUnitId plays no part in the result. Its display name
 * comes from StringDecoder.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.content.Context;

import ads.CollapsibleBannerAd;
import authenticator.two.factor.authentication.otp.ad.common.CollapsibleBannerAdPosition;
import strings.StringDecoder;

public final class BannerAd extends CollapsibleBannerAd {

    public final String adUnitId;

    public BannerAd(CollapsibleBannerAdPosition collapsibleBannerAdPosition, String adUnitId) {
        super(collapsibleBannerAdPosition);
        this.adUnitId = adUnitId;
    }


    /**
     * @return 广告单元ID
     */
    @Override
    public final String getAdUnitId(Context context) {
        return adUnitId;
    }

    /**
     * 广告名
     */
    @Override
    public final String getAdName() {
        return StringDecoder.decode("", "");
    }
}
