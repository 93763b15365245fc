package strings;

/**
 * The app's hidden-string decoder, under every name the files call it by. The decoding keys are
 * not in the source, so this decodes nothing: each call gives back the text it is handed.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static String g(String text, String key) {
        return text;
    }

    public static String prefix(String text, String key) {
        return text;
    }

    public static String e(String text, String key) {
        return text;
    }

    public static String s(String text, String key) {
        return text;
    }
}
