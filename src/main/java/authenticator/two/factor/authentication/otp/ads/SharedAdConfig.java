/*
 * Lazily created singleton: the holder class is initialized on the first getInstance call, which
 * builds one instance. The constructor replaces the base adTag only when the decoded tag is
 * non-empty.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.text.TextUtils;

import strings.StringDecoder;

public final class SharedAdConfig extends ads.BaseAdState {
    public SharedAdConfig() {

        String tag = StringDecoder.decode("", "");
        if (!TextUtils.isEmpty(tag)) {
            this.adTag = tag;
        }
    }

    public static synchronized SharedAdConfig getInstance() {
        return InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static final SharedAdConfig instance = new SharedAdConfig();
    }
}
