/* Stand-in for xLog's XLog (com.elvishew:xlog, under the shrunk names the code uses): the global logger and its initialised flag. */
package xlog;

public final class XLog {

    /** The global logger. */
    public static Logger a;
    /** Whether XLog was initialised. */
    public static boolean b;
}
