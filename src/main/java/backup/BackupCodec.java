package backup;

import java.util.ArrayList;

import app.model.OtpAuthAccount;
import app.util.CharCipher;
import authenticator.two.factor.authentication.otp.util.BackupJson;

/** Reads the start flow's cloud backup back: the inverse of {@code common.CollectionUtils.encrypt/serialize}. */
public final class BackupCodec {

    private BackupCodec() {
    }

    /** The backup's JSON text from its enciphered form. */
    public static String decrypt(String data, char[] key) {
        return CharCipher.crypt(data, key);
    }

    /** The accounts in the backup's JSON text; none when it is not a backup. */
    public static ArrayList<OtpAuthAccount> parseAccounts(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            return new ArrayList<>(BackupJson.INSTANCE.parseOtps(json));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
