/*
 * Stand-in for xLog's LogConfiguration (com.elvishew:xlog, under the shrunk names the code uses).
 * Builder: a = tag; b..g = the formatters and interceptors the app sets (kept, not used by the
 * stand-in); h = the per-class formatter map.
 */
package xlog;

import java.util.Map;

public final class LogConfiguration {

    public final String tag;

    public LogConfiguration(Builder builder) {
        this.tag = builder.a == null || builder.a.isEmpty() ? "X-LOG" : builder.a;
    }

    public static final class Builder {
        public String a;
        public Object b;
        public Object c;
        public Object d;
        public Object e;
        public Object f;
        public Object g;
        public Map h;
    }
}
