/*
 * Banner ad definition with a fixed ad unit id given at construction. getAdUnitId ignores the
 * context, and the name is a constant.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.content.Context;

import strings.StringDecoder;

public final class AdUnitConfig extends ads.BaseBannerAd {
    public final String adUnitId;

    public AdUnitConfig(String str) {
        this.adUnitId = str;
    }

    @Override
    public final String getAdUnitId(Context context) {
        return this.adUnitId;
    }

    @Override
    public final String getAdName() {
        return StringDecoder.decode("", "");
    }
}
