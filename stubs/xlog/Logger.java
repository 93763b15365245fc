/* Stand-in for xLog's Logger (com.elvishew:xlog, under the shrunk names the code uses): writes each line to logcat and to its printer (a Printer or the app's printer set). */
package xlog;

import android.util.Log;

import logging.LogDispatcher;

public final class Logger {

    private final LogConfiguration configuration;
    private final LogDispatcher printer;

    public Logger(LogConfiguration configuration, LogDispatcher printer) {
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
