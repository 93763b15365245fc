package util;

/**
 * State of this run of the app: whether the new-user screen's retain dialog is held back, so its
 * next step goes on without asking.
 */
public final class AppState {

    public static boolean dialogSuppressed = false;

    private AppState() {
    }
}
