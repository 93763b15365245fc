package common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.OtpAuthAccount;
import app.util.CharCipher;
import authenticator.two.factor.authentication.otp.util.BackupJson;

/**
 * Helpers the shrinker merged under one name: list tests, the start flow's cloud backup text
 * (the accounts as JSON, {@link #serialize}, then the app's text cipher, {@link #encrypt}; the
 * restore reverses both in {@code backup.BackupCodec}), a hex form of a number, and adding a
 * suppressed exception.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** The accounts of the list as the backup's JSON text. */
    public static String serialize(List<?> list) {
        ArrayList<OtpAuthAccount> accounts = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof OtpAuthAccount) {
                accounts.add((OtpAuthAccount) item);
            }
        }
        return BackupJson.INSTANCE.toOtpsJson(accounts);
    }

    /** The backup text enciphered with the key (the same call deciphers it). */
    public static String encrypt(String text, char[] key) {
        return CharCipher.crypt(text, key);
    }

    public static String toHex(int value) {
        return Integer.toHexString(value);
    }

    public static void addSuppressedException(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }
}
