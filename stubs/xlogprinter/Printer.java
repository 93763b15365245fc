/* Stand-in for xLog's Printer (com.elvishew:xlog, under the shrunk package the code uses): where a log line goes. */
package xlogprinter;

import logging.LogDispatcher;

public interface Printer extends LogDispatcher {
}
