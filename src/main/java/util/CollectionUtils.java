package util;

/**
 * xLog's default formatters that the shrinker merged under one name; the logger's configuration
 * (app.util.AppLogger) sets one of each kind: no kind is the JSON formatter, kind 3 the thread
 * formatter, kind 2 the border formatter.
 */
public final class CollectionUtils {

    public final int kind;

    public CollectionUtils() {
        this(0);
    }

    public CollectionUtils(int kind) {
        this.kind = kind;
    }
}
