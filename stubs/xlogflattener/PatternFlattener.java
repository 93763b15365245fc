/*
 * Stand-in for xLog's PatternFlattener (com.elvishew:xlog, under the package the code uses): turns
 * a log line into text by a pattern with {d} (time), {l} (level), {t} (tag) and {m} (message);
 * with an empty pattern it writes "time level/tag: message".
 */
package xlogflattener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PatternFlattener {

    private static final String DEFAULT = "{d} {l}/{t}: {m}";
    private static final String LEVELS = "??VDIWEA";

    private final String pattern;

    public PatternFlattener(String pattern) {
        this.pattern = pattern == null || pattern.isEmpty() ? DEFAULT : pattern;
    }

    public String flatten(long time, int priority, String tag, String message) {
        String level = priority >= 0 && priority < LEVELS.length() ? String.valueOf(LEVELS.charAt(priority)) : "?";
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
        return pattern.replace("{d}", date).replace("{l}", level).replace("{t}", tag).replace("{m}", message);
    }
}
