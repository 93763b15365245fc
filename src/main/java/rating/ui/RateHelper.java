/*
 * Builds the RateConfig for the rating dialog from the device locale and app info, and opens the
 * app's store page. The constructor sets the right-to-left flags, the theme, the store target and
 * the default tip text. openStore later reads only storeUrl and storePackage from that config.
 */
package rating.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import rateconfig.RateConfig;
import authenticator.two.factor.authentication.otp.R;

public final class RateHelper {

    public RateConfig config = null;

    /**
     * rtl is true only for the four language codes listed, compared in lowercase. Any failure
     * while reading the locale is printed and leaves rtl false.
     */
    public RateHelper(Context context, boolean dark) {
        this.config = new RateConfig();
        boolean rtl = false;
        try {
            String lang = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            if (lang.equals("ar") || lang.equals("iw") || lang.equals("fa") || lang.equals("ur")) {
                rtl = true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.config.rtl = rtl;
        // ApplicationInfo.FLAG_SUPPORTS_RTL
        this.config.checkFlag = (context.getApplicationInfo().flags & 4194304) == 4194304;
        // With autoOpen false, picking five stars does not open the store on its own; the user
        // must press the button.
        this.config.autoOpen = false;
        this.config.dark = dark;
        this.config.storeUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        this.config.storePackage = "com.android.vending";
        this.config.tipText = context.getResources().getString(R.string.rate_tip_default);
    }

    /**
     * First tries the store URL with the intent restricted to storePackage, unless that package is
     * empty. If that throws, for example because no such app handles it, it retries the same URL
     * with no package and FLAG_ACTIVITY_NEW_TASK, so any handler can open it, even from a
     * non-activity context. Failures in both attempts are printed, not thrown.
     */
    public static void openStore(Context context, RateConfig rateConfig) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(rateConfig.storeUrl));
            if (!TextUtils.isEmpty(rateConfig.storePackage)) {
                intent.setPackage(rateConfig.storePackage);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(rateConfig.storeUrl));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
