package app.dispatch;

import purchase.ErrorListener;

/** Tells a purchase listener, on the main thread, that the store answered with an error (kind 2). */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final ErrorListener listener;
    public final String message;

    public CallbackRunnable(int kind, ErrorListener listener, String message) {
        this.kind = kind;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onError(message);
        }
    }
}
