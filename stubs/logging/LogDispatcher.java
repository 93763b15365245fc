/*
 * Stand-in for xLog's Printer interface (com.elvishew:xlog, not served) under the name the app's
 * printer set (app.view.SettingsCacheLoader) uses: where a log line goes. The xlogprinter.Printer
 * stand-in extends it, so a Printer[] is one of these and the printer set hands each line on.
 */
package logging;

public interface LogDispatcher {

    void dispatchLog(int priority, String tag, String message);
}
