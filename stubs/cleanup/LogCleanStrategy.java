/*
 * Stand-in for xLog's clean strategy (com.elvishew:xlog, not served): the file printer keeps it;
 * the FilePrinter stand-in cleans no old log files.
 */
package cleanup;

public class LogCleanStrategy {
}
