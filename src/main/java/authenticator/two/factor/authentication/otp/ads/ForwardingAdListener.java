/*
 * Wraps another AdListener and passes each callback on to it when it is non-null, adding analytics
 * around show and dismiss. On show it logs one of two events and sets either AdHelper.scanFlag or
 * AdHelper.fallbackFlag, depending on whether AdHelper reports the activity as being in the scan
 * flow. On dismiss it logs the matching event only if the ad was actually shown.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.app.Activity;

import listeners.AdListener;
import strings.StringDecoder;
import tracking.ViewBindings;

/**
 * 转发监听器，处理广告事件
 */

public final class ForwardingAdListener implements AdListener {

    public final Activity activity;
    public final AdListener listener;

    public ForwardingAdListener(Activity activity, AdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdShown() {
        // The flag is set before the wrapped listener runs, so that listener already sees it.
        Activity context = activity;
        if (AdHelper.INSTANCE.isScanFlow(activity)) {
            ViewBindings.logEvent(context, StringDecoder.decode("", ""));
            AdHelper.scanFlag = true;
        } else {
            ViewBindings.logEvent(context, StringDecoder.decode("", ""));
            AdHelper.fallbackFlag = true;
        }
        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public void onAdDismissed(boolean isAdShowed) {
        if (isAdShowed) {
            Activity context = activity;
            if (AdHelper.INSTANCE.isScanFlow(activity)) {
                ViewBindings.logEvent(context, StringDecoder.decode("", ""));
            } else {
                ViewBindings.logEvent(context, StringDecoder.decode("", ""));
            }
        }
        if (listener != null) {
            listener.onAdDismissed(isAdShowed);
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
