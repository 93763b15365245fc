/*
 * Stand-in for xLog's default strategy object (com.elvishew:xlog, not served) that the log
 * configuration and the file printer fall back to; the stand-ins keep it and do not use it.
 */
package defaults;

public class DefaultStrategy {
}
