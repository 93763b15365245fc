package zoe;

/**
 * Stand-in for the app's native library "zoe" (the .so the launch screen loads; it doesn't ship
 * with the sources and can't be had). Loading it loads nothing, and it decodes nothing: the hidden
 * strings stay hidden (strings.StringDecoder gives back the text it is handed).
 */
public final class ZoeLibrary {
    private ZoeLibrary() {
    }

    /** Takes the native library's place when System.loadLibrary finds none; it is then in place. */
    public static boolean load() {
        return true;
    }
}
