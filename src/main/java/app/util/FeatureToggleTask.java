/*
 * Applies a feature flag value through DeepLinkManager.setFeatureEnabled and then reports to an
 * optional PurchaseQueryCallback. It reports success with the stored items when the flag was set
 * to true and failure with a decoded message when it was set to false. The flag is written before
 * the callback runs, so the callback sees the new state.
 */
package app.util;

import android.content.Context;

import java.util.ArrayList;

import app.billing.listener.PurchaseQueryCallback;
import strings.StringDecoder;

public final class FeatureToggleTask implements Runnable {
    public final Context context;
    public final boolean enabled;
    public final PurchaseQueryCallback callback;
    public final ArrayList items;

    public FeatureToggleTask(Context context, boolean enabled, PurchaseQueryCallback callback, ArrayList items) {
        this.context = context;
        this.enabled = enabled;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void run() {
        Context context = this.context;
        boolean enabled = this.enabled;
        DeepLinkManager.setFeatureEnabled(context, enabled);
        PurchaseQueryCallback callback = this.callback;
        // A null callback still gets the flag written.
        if (callback != null) {
            if (enabled) {
                callback.onSuccess(items);
            } else {
                callback.onFailure(StringDecoder.decode("", ""));
            }
        }
    }
}
