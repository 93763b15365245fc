package session;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.Prefs;
import strings.StringDecoder;

/**
 * The stored record of the app's sessions: when the first one started and how many there were.
 * The start-up set-up runs again while there is no record (no start time or no session).
 */
public final class SessionStore {

    private static final SessionStore INSTANCE = new SessionStore();

    private static final String TIME_KEY = StringDecoder.decode("", "");
    private static final String COUNT_KEY = StringDecoder.decode("", "");

    /** A snapshot of the record: {@code timestamp} -1 and {@code count} 0 when there is none. */
    public static final class State {
        public final long timestamp;
        public final int count;

        State(long timestamp, int count) {
            this.timestamp = timestamp;
            this.count = count;
        }
    }

    private SessionStore() {
    }

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    /** The record as stored in the app's preferences, or none when they are not open yet. */
    public State getState() {
        SharedPreferences prefs = Prefs.prefs;
        if (prefs == null) {
            return new State(-1L, 0);
        }
        try {
            return new State(prefs.getLong(TIME_KEY, -1L), prefs.getInt(COUNT_KEY, 0));
        } catch (ClassCastException e) {
            return new State(-1L, 0);
        }
    }

    /** Starts a session: keeps the first start time (now, when there is none) and counts one more. */
    public void start(Context context) {
        SharedPreferences prefs = Prefs.getPrefs(context);
        State state = getState();
        long first = state.timestamp == -1L ? System.currentTimeMillis() : state.timestamp;
        prefs.edit().putLong(TIME_KEY, first).putInt(COUNT_KEY, state.count + 1).apply();
    }
}
