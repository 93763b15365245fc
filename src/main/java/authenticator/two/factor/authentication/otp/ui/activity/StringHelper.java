/*
 * Static string helpers. concatWithLong returns the prefix followed by the number, so ("id", 42)
 * gives "id42". buildString joins five strings in order into a new StringBuilder. appendAndCopy
 * appends decoded text and a config prefix to the caller's builder, logs it as a copy event and
 * returns another decoded string.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import strings.StringDecoder;
import tracking.ViewBindings;
import app.util.ConfigManager;

public final class StringHelper {
    public static String concatWithLong(String prefix, long value) {
        StringBuilder prefixBuilder = new StringBuilder(prefix);
        return prefixBuilder.append(value).toString();
    }

    public static String appendAndCopy(String keyPart, String valuePart, StringBuilder builder, CodeCopyDetailActivity context, CodeCopyDetailActivity context2, CodeCopyDetailActivity context3, String str, String str2, String str3) {
        builder.append(StringDecoder.decode(keyPart, valuePart));
        ConfigManager.getInstance(context);
        // getInstance is called twice, and the second result supplies the prefix for context2.
        builder.append(ConfigManager.getInstance(context).getPrefix(context2));
        // The builder is changed in place, so the caller sees both appended parts afterwards.
        ViewBindings.logCopy(context3, str, builder.toString());
        return StringDecoder.decode(str2, str3);
    }

    public static StringBuilder buildString(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    // Always throws a NullPointerException.
    public static void throwNull(Object o, int i, int i1, int i2) {
        throw null;
    }

}
