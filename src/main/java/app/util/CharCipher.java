package app.util;

/**
 * The app's symmetric text cipher for backups and bundled lists. The same call encrypts
 * and decrypts: each character is combined with the password's characters in turn. The passwords
 * the files pass are hidden strings; an empty password leaves the text as it is.
 */
public final class CharCipher {
    private CharCipher() {
    }

    /** Encrypts or decrypts {@code text} with {@code password}; null when there is no text. */
    public static String crypt(String text, char[] password) {
        if (text == null || password == null || password.length == 0) {
            return text;
        }
        char[] out = new char[text.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = (char) (text.charAt(i) ^ password[i % password.length]);
        }
        return new String(out);
    }
}
