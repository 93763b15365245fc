package authenticator.two.factor.authentication.otp.opt;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Time-based one-time passwords (RFC 6238 over the HOTP truncation of RFC 4226).
 */
public final class TokenCalculator {

    /** The HMAC an account's codes are made with. */
    public enum HashAlgorithm {
        SHA1("HmacSHA1"),
        SHA256("HmacSHA256"),
        SHA512("HmacSHA512");

        final String macName;

        HashAlgorithm(String macName) {
            this.macName = macName;
        }

        /** The algorithm an account names ("SHA1", "sha256", "HmacSHA512", ...); SHA-1 if none fits. */
        public static HashAlgorithm of(String name) {
            if (name != null) {
                String n = name.toUpperCase(java.util.Locale.ROOT).replace("-", "").replace("HMAC", "");
                for (HashAlgorithm a : values()) {
                    if (a.name().equals(n)) {
                        return a;
                    }
                }
            }
            return SHA1;
        }
    }

    /** Length of a time step in seconds. */
    public static final int DEFAULT_PERIOD = 30;
    /** The time step the legacy list refreshes with. */
    public static final int DEFAULT_MODE = DEFAULT_PERIOD;
    /** The time step used when a scanned code is checked. */
    public static final int DEFAULT_CONFIG = DEFAULT_PERIOD;
    /** Number of digits of a code. */
    public static final int DEFAULT_DIGITS = 6;
    /** Digits of the code shown right after a link is read. */
    public static final int HEX_DIGITS = DEFAULT_DIGITS;
    public static final HashAlgorithm DEFAULT_ALGORITHM = HashAlgorithm.SHA1;

    private static final int[] POWERS = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    private TokenCalculator() {
    }

    /** The current SHA-1, 6-digit code of a key for time steps of {@code period} seconds. */
    public static String calculate(byte[] key, int period) {
        return totp(key, System.currentTimeMillis() / 1000L, period, DEFAULT_DIGITS, DEFAULT_ALGORITHM);
    }

    /** The current 30-second, 6-digit code of a key with the given HMAC. */
    public static String calculateTotp(byte[] key, HashAlgorithm algorithm) {
        return totp(key, System.currentTimeMillis() / 1000L, DEFAULT_PERIOD, DEFAULT_DIGITS, algorithm);
    }

    /** The current 30-second SHA-1 code of a key, {@code digits} long. */
    public static String toHexString(byte[] key, int digits) {
        return totp(key, System.currentTimeMillis() / 1000L, DEFAULT_PERIOD, digits, DEFAULT_ALGORITHM);
    }

    /**
     * RFC 6238: the code of {@code key} at {@code unixSeconds}, with time steps of {@code period}
     * seconds counted from the epoch, {@code digits} long (zero-padded).
     */
    public static String totp(byte[] key, long unixSeconds, int period, int digits, HashAlgorithm algorithm) {
        if (period <= 0) {
            period = DEFAULT_PERIOD;
        }
        if (digits <= 0 || digits >= POWERS.length) {
            digits = DEFAULT_DIGITS;
        }
        byte[] counter = ByteBuffer.allocate(8).putLong(unixSeconds / period).array();
        byte[] hash;
        try {
            Mac mac = Mac.getInstance(algorithm.macName);
            // An empty key is not accepted by SecretKeySpec: HMAC pads keys with zeros anyway.
            mac.init(new SecretKeySpec(key.length == 0 ? new byte[1] : key, algorithm.macName));
            hash = mac.doFinal(counter);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        int offset = hash[hash.length - 1] & 0x0F;
        int binary = ((hash[offset] & 0x7F) << 24)
                | ((hash[offset + 1] & 0xFF) << 16)
                | ((hash[offset + 2] & 0xFF) << 8)
                | (hash[offset + 3] & 0xFF);
        StringBuilder code = new StringBuilder(Integer.toString(binary % POWERS[digits]));
        while (code.length() < digits) {
            code.insert(0, '0');
        }
        return code.toString();
    }
}
