/*
 * Lazily created process-wide singleton. Both getInstance overloads return the same object, and
 * the context argument is ignored.
 */
package app.util;

import strings.StringDecoder;

public final class AppConfig {
    public static AppConfig instance = null;

    public static final String keyOne = StringDecoder.decode("", "");
    public static final String keyTwo = StringDecoder.decode("", "");

    /** The same instance; the paywall router passes its context. */
    public static AppConfig getInstance(android.content.Context context) {
        return getInstance();
    }

    /**
     * Synchronized so that two threads calling it first at the same moment cannot each create an
     * instance and overwrite the field.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            AppConfig config = new AppConfig();
            instance = config;
        }
        return instance;
    }
}
