package authenticator.two.factor.authentication.otp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.util.ThemeUtils;

/**
 * The paid-plan offer the main screen shows after the start screen asked for it; only one at a
 * time ({@link #dialog}). The confirm button runs the caller's step (the paywall).
 */
public final class PromoDialog extends PromptDialog {
    /** The offer on screen, null when none. */
    public static Dialog dialog;
    /** Where the offer was asked for (for the paywall's statistics). */
    public final String source;

    public PromoDialog(Activity activity, String source, Runnable onSubscribe) {
        super(activity, R.string.promo_title, R.string.promo_message, R.string.promo_confirm, onSubscribe);
        this.source = source;
    }

    /** Not for paying users, nor over a closing screen. */
    public static boolean canShow(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed() && !ThemeUtils.isSubscribed(activity);
    }

    public static void show(Activity activity, String source, Runnable onSubscribe) {
        if (!canShow(activity)) {
            return;
        }
        PromoDialog promo = new PromoDialog(activity, source, onSubscribe);
        promo.setOnDismissListener(d -> {
            if (dialog == d) {
                dialog = null;
            }
        });
        dialog = promo;
        promo.show();
    }
}
