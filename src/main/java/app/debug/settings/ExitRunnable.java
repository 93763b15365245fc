/*
 * Shows a toast on the debug fragment's activity, reached through the MessageCallback and its
 * fragment, then ends the whole process with System.exit(0) straight away.
 */
package app.debug.settings;

import android.content.Context;

import strings.StringDecoder;
import app.util.ToastHelper;

public final class ExitRunnable implements Runnable {
    public final MessageCallback owner;

    public ExitRunnable(MessageCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Context context = owner.owner.activity;
        String text = StringDecoder.g("", "");
        String defaultText = StringDecoder.g("", "");
        ToastHelper.showToast(context, text, defaultText, true);
        System.exit(0);
    }
}
