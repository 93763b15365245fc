package strings;

import android.content.Context;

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

    /**
     * Not a decoder: the ad-order check that the shrinker merged under this name
     * (app.support.SupportHelper.loadAdConfig): an entry of the remote ad order is taken for its
     * dataset only when there is a context to show ads in and the entry names an ad unit.
     */
    public static boolean check(Context context, String dataset, String order) {
        return context != null && dataset != null && order != null && !order.trim().isEmpty();
    }
}
