package app.screen;

import android.content.Context;

import integrity.IntegrityCheck;

/**
 * A per-screen signature check that Java screens call under this name (the Kotlin screens
 * inline it): the same check as {@link IntegrityCheck#check}, which never passes and ends the app.
 */
public final class ScreenHelper {
    private ScreenHelper() {
    }

    public static void apply(Context context) {
        IntegrityCheck.check(context);
    }
}
