package app.util;

/**
 * The rate prompt's trace of why it shows or not: one line in the app's log ({@link AppLogger}).
 */
public final class Analytics {
    private Analytics() {
    }

    public static void log(String message) {
        AppLogger.log(message);
    }
}
