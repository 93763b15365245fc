/* Stand-in for xLog's DefaultsFactory (com.elvishew:xlog, under the shrunk names the code uses): a = the default per-class formatters (none). */
package xloginternal;

import java.util.Collections;
import java.util.Map;

public final class DefaultsFactory {

    public static final Map a = Collections.emptyMap();
}
