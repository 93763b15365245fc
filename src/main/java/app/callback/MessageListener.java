package app.callback;

/** Hears a message to show the user (a debug action's outcome). */
public interface MessageListener {
    void onMessage(String message);
}
