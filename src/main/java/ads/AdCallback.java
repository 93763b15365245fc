package ads;

/**
 * The step that runs once an ad before it is over (or was never shown). It is a Runnable; the
 * decompiled files name its one method differently from file to file (onAction, onClosed,
 * onAdFinished, onFinished): an implementer overrides one of them, and run() reaches it. It is
 * also an {@link app.callback.ActionListener}, so the ad helpers take both kinds of step.
 */
public interface AdCallback extends Runnable, app.callback.ActionListener {
    @Override
    default void onAction() {
    }

    default void onClosed() {
    }

    default void onAdFinished() {
    }

    default void onFinished() {
    }

    @Override
    default void run() {
        onAction();
        onClosed();
        onAdFinished();
        onFinished();
    }
}
