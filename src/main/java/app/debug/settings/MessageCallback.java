/*
 * Turns each message from the MessageListener into a toast with a decoded prefix on the owning
 * fragment's activity; runOnUiThread makes the toast run on the main thread, whatever thread calls
 * onMessage.
 */
package app.debug.settings;

import app.callback.MessageListener;
import strings.StringDecoder;
import app.util.ToastHelper;

public final class MessageCallback implements MessageListener {
    public final DebugSubsFragment owner;

    public MessageCallback(DebugSubsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onMessage(String message) {
        owner.activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        ToastHelper.showToast(owner.activity, StringDecoder.g("", "") + message, StringDecoder.g("", ""), true);
                    }
                }
        );
    }
}
