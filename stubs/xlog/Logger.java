/* Stand-in for xLog's Logger (com.elvishew:xlog, under the shrunk names the code uses): writes each line to logcat and to its printer. */
package xlog;

import android.util.Log;

import xlogprinter.Printer;

public final class Logger {

    private final LogConfiguration configuration;
    private final Printer printer;

    public Logger(LogConfiguration configuration, Printer printer) {
        this.configuration = configuration;
        this.printer = printer;
    }

    /** Logs a message at the given android.util.Log priority. */
    public void a(int priority, String message) {
        String msg = message == null ? "null" : message;
        Log.println(priority, configuration.tag, msg);
        printer.dispatchLog(priority, configuration.tag, msg);
    }
}
