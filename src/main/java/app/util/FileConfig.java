/*
 * Holds a static version number that the static initializer fixes at 0.
 */
package app.util;

public final class FileConfig extends FileUtil {
    public static final int version;

    static {
        version = 0;
    }
}
