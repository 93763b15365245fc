/* Stand-in for xLog's Printer (com.elvishew:xlog, under the shrunk package the code uses): where a log line goes. */
package xlogprinter;

public interface Printer {

    void dispatchLog(int priority, String tag, String message);
}
