package tasks;

import android.app.Activity;

import ads.InterstitialAdManager;
import purchase.ErrorListener;

/**
 * A step posted for later, one class for several call sites ({@code kind} picks the step):
 * 1 = an interstitial was closed: the manager ({@code target}) loads the next one for the screen ({@code argument});
 * 2 = a purchase flow was cancelled: tell the listener ({@code target}) with the message ({@code argument}).
 */
public final class PurchaseMessage implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public PurchaseMessage(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (target instanceof InterstitialAdManager) {
                ((InterstitialAdManager) target).loadAd((Activity) argument, null);
            }
        } else if (target != null) {
            ((ErrorListener) target).onCancel((String) argument);
        }
    }
}
