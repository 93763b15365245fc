package entity;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Objects;

import authenticator.two.factor.authentication.otp.opt.TokenCalculator;
import codec.Base32Decoder;
import model.AccountItem;

/**
 * A 2FA account of the newer screens (table {@code auth_entries}); {@link #state} marks it as
 * moved to the recycle bin.
 */
public class AuthEntry implements AccountItem {

    public int id;
    public String secret;
    public String issuer;
    public String accountName;
    /** HMAC of the codes: "SHA1", "SHA256" or "SHA512". */
    public String algorithm = "SHA1";
    public int digits = TokenCalculator.DEFAULT_DIGITS;
    public int period = TokenCalculator.DEFAULT_PERIOD;
    public String iconUrl;
    public String category;
    /** Group the entry had in the app it was imported from. */
    public String groupId;
    public int sortOrder;
    public String note;
    /** JSON with what else an import or the user adds. */
    public String extra;
    public String state;
    public long createdAt;
    public long updatedAt;
    /** The current code, filled by {@link #generateCode(Context)}; not stored. */
    public transient String code;

    /** Computes the current code from the secret (RFC 6238 with this entry's algorithm, digits and period). */
    public String generateCode(Context context) {
        try {
            byte[] key = new Base32Decoder().decode(secret == null ? "" : secret.toUpperCase(Locale.ROOT));
            code = TokenCalculator.totp(key, System.currentTimeMillis() / 1000L, period, digits,
                    TokenCalculator.HashAlgorithm.of(algorithm));
        } catch (IllegalArgumentException e) {
            code = "";
        }
        return code;
    }

    /** The key a home-screen widget remembers this entry by. */
    public String widgetKey() {
        return String.valueOf(id);
    }

    @Override
    public void attachContext(Context context) {
        if (TextUtils.isEmpty(code)) {
            generateCode(context);
        }
    }

    @Override
    public String title() {
        return TextUtils.isEmpty(issuer) ? accountName : issuer;
    }

    @Override
    public String subtitle() {
        return TextUtils.isEmpty(issuer) ? "" : accountName;
    }

    @Override
    public String iconUrl() {
        return iconUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuthEntry)) return false;
        AuthEntry other = (AuthEntry) o;
        return Objects.equals(secret, other.secret) && Objects.equals(issuer, other.issuer)
                && Objects.equals(accountName, other.accountName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(secret, issuer, accountName);
    }

    @Override
    public String toString() {
        return "AuthEntry{id=" + id + ", issuer='" + issuer + "', accountName='" + accountName + "', category='"
                + category + "', state='" + state + "'}";
    }
}
