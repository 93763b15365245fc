package app.util;

import android.content.Context;
import android.os.SystemClock;

/** Drops a second tap that comes within a second of the last one (so a page does not open twice). */
public final class ClickGuard {
    private static final long MIN_INTERVAL_MS = 1000L;
    private static long lastClickTime;

    private ClickGuard() {
    }

    /** Whether this tap comes too soon after the last accepted one; an accepted tap is remembered. */
    public static synchronized boolean isFastClick(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
