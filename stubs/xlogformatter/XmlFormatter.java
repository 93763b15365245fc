/*
 * Stand-in for xLog's default XML formatter (com.elvishew:xlog, not served; the shrunk build
 * holds it as kotlinx.coroutines.z_2): the log configuration keeps it; the stand-in Logger writes
 * each line as given and formats no XML.
 */
package xlogformatter;

public class XmlFormatter {
}
