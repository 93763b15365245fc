/*
 * Stand-in for xLog's changeless file name generator (com.elvishew:xlog, not served): one log file
 * of the given name. The app sets its own generator first, so this default goes unused.
 */
package common;

public class FixedFileName {
    public final String name;

    public FixedFileName(String name, int kind) {
        this.name = name;
    }
}
