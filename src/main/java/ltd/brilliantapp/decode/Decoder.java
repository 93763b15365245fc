package ltd.brilliantapp.decode;

/**
 * State of the app's native decoder library: whether this is a debug build (start-up errors are
 * rethrown) and whether the library was loaded. No native library ships with this build.
 */
public final class Decoder {

    /** Debug build: start-up failures are rethrown instead of logged. */
    public static boolean debug = false;

    /** Whether the native decoder library has been loaded. */
    public static boolean isLoaded = false;
}
