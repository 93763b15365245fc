/*
 * Shows a toast made of a decoded prefix plus the stored message on the activity reached through
 * owner.owner. The toast runs on whatever thread calls run, so this runnable should be posted to
 * the main thread.
 */
package app.debug.settings;

import android.content.Context;

import strings.StringDecoder;
import app.util.ToastHelper;

public final class MessageRunnable implements Runnable {
    public final MessageCallback owner;

    public final String message;

    public MessageRunnable(MessageCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        Context context = owner.owner.activity;
        String text = StringDecoder.g("", "") + message;
        ToastHelper.showToast(context, text, StringDecoder.g("", ""), true);
    }
}
