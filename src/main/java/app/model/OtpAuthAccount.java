/*
 * Models one one-time-password account: its secret, the hex key derived from it, issuer, account
 * name, code settings, list placement and free JSON data in extraJson. Instances are parsed from
 * an account URI string, rebuilt from a Parcel, or created empty for callers to fill the public
 * fields. equals and hashCode identify an account by issuer plus account name, or by issuer plus
 * secret when a name is missing. isSameAs layers a looser match on top, using a value read from
 * extraJson.
 */
package app.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import authenticator.two.factor.authentication.otp.opt.TokenCalculator;

import codec.Base32Decoder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import database.SchemaConstants;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public final class OtpAuthAccount implements BaseColumns, Parcelable, MultiItemEntity {
    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor, and to
     * size arrays.
     */
    public static final Creator<OtpAuthAccount> CREATOR = new Creator<OtpAuthAccount>() {
        @Override
        public OtpAuthAccount createFromParcel(Parcel parcel) {
            return new OtpAuthAccount(parcel);
        }

        @Override
        public OtpAuthAccount[] newArray(int size) {
            return new OtpAuthAccount[size];
        }
    };
    
    public String accountName;
    public String secret;
    /**
     * Set from secret only in the URI constructor; assigning secret later does not refresh it.
     */
    public String hexKey;
    public String issuer;
    public int counter;
    public String algorithm;
    public int digits;
    public int period;
    public String iconUrl;
    public String notes;
    public String extra;
    public int position;
    public int sortOrder;
    /**
     * Parsed as JSON by isSameAs, so any non-empty value must be valid JSON or that method throws.
     */
    public String extraJson;
    /** Row id in the accounts table (0 until stored). */
    public int id;

    public interface Strings {
        /**
         * Computed once, on first use of the interface, by buildTemplate.
         */
        String template = buildTemplate();

        static String buildTemplate() {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Arguments fill the format's placeholders strictly by position, with
            // SchemaConstants.FRAGMENT in its fixed slot, so reordering them changes the built
            // text.
            return String.format(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    SchemaConstants.FRAGMENT,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            );
        }
    }

    public OtpAuthAccount() {
    }


    /**
     * Throws Exception when the string lacks the required prefix or has no secret parameter; every
     * other field keeps its default.
     */
    public OtpAuthAccount(String s) throws Exception {
        if (!s.startsWith(StringDecoder.decode("", "")))
            throw new Exception(StringDecoder.decode("", ""));

        Uri uri = Uri.parse(s);
        // Without a '?', indexOf returns -1 and substring(0) treats the whole string as the query.
        String rawQuery = s.substring(s.indexOf('?') + 1);
        HashMap<String, String> hashMap = new HashMap<>();
        String[] params = rawQuery.split(StringDecoder.decode("", ""));
        for (String string : params) {
            String[] paramArr = string.split(StringDecoder.decode("", ""));
            // Pairs that don't split into exactly two parts are dropped, such as a key with no
            // value. A later duplicate key overwrites an earlier one. Only values are
            // percent-decoded.
            if (paramArr.length == 2)
                hashMap.put(paramArr[0], Uri.decode(paramArr[1]));
        }

        String secret = hashMap.get(StringDecoder.decode("", ""));
        String issuerParam = hashMap.get(StringDecoder.decode("", ""));
        // With no path, issuer and accountName stay null.
        if (uri.getPath() != null) {
            // substring(1) strips the leading slash before the path text is split into issuer and
            // account parts.
            String[] pathParts = uri.getPath().substring(1).split(StringDecoder.decode("", ""));
            if (TextUtils.isEmpty(issuerParam)) {
                // With no issuer parameter, a two-part path such as X and Y gives issuer X and
                // account Y. A path of any other shape becomes the issuer with an empty account
                // name.
                if (pathParts.length == 2) {
                    this.issuer = pathParts[0];
                    this.accountName = pathParts[1];
                } else {
                    this.issuer = uri.getPath().substring(1);
                    this.accountName = "";
                }
            } else {
                this.issuer = issuerParam;
                if (pathParts.length == 2) {
                    // The parameter wins as issuer. For path parts X and Y, account is Y only when
                    // the parameter equals X; for a parameter Z, account becomes the whole path
                    // text.
                    if (issuerParam.equals(pathParts[0])) {
                        this.accountName = pathParts[1];
                    } else {
                        this.accountName = uri.getPath().substring(1);
                    }
                } else if (issuerParam.equals(uri.getPath().substring(1))) {
                    this.accountName = "";
                } else {
                    this.accountName = uri.getPath().substring(1);
                }
            }
        }
        if (secret == null)
            throw new Exception(StringDecoder.decode("", ""));
        else {
            // Locale.ROOT keeps the uppercase mapping independent of the device language, so the
            // Base32 decoder always gets the same text.
            this.secret = secret.toUpperCase(java.util.Locale.ROOT);
            this.hexKey = TokenCalculator.toHexString(new Base32Decoder().decode(this.secret.toUpperCase(java.util.Locale.ROOT)), TokenCalculator.HEX_DIGITS);
        }

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position in both.
     */
    public OtpAuthAccount(Parcel parcel) {
        this.period = parcel.readInt();
        this.digits = parcel.readInt();
        this.issuer = parcel.readString();
        this.secret = parcel.readString();
        this.accountName = parcel.readString();
        this.algorithm = parcel.readString();
        this.iconUrl = parcel.readString();
        this.notes = parcel.readString();
        this.extra = parcel.readString();
        this.counter = parcel.readInt();
        this.position = parcel.readInt();
        this.sortOrder = parcel.readInt();
        this.extraJson = parcel.readString();
        this.id = parcel.readInt();
        this.hexKey = parcel.readString();
    }

    /**
     * Tells whether obj is the same account, going beyond equals. When extraJsonCheck is true, an
     * equal account matches at once. When it is false, an equal account is reported as not
     * matching. Otherwise a value read from extraJson is compared with the other side's value or
     * names, before falling back to the equals rule.
     */
    public boolean isSameAs(Object obj, boolean extraJsonCheck) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof OtpAuthAccount)) {
            return false;
        } else {
            OtpAuthAccount other = (OtpAuthAccount) obj;
            if (extraJsonCheck) {
                if (this.equals(obj)) {
                    return true;
                }
            } else if (this.equals(obj)) {
                return false;
            }

            try {
                // Both sides carry JSON, so the stored values are compared first, then one side's
                // value against the other's account name or issuer.
                if (!TextUtils.isEmpty(extraJson) && !TextUtils.isEmpty(other.extraJson)) {
                    JSONObject otherJson = new JSONObject(other.extraJson);
                    JSONObject ownJson = new JSONObject(extraJson);
                    String otherValue = otherJson.optString(StringDecoder.decode("", ""));
                    String ownValue = ownJson.optString(StringDecoder.decode("", ""));
                    if (!TextUtils.isEmpty(otherValue) && !TextUtils.isEmpty(ownValue)) {
                        if (Objects.equals(otherValue, ownValue)) {
                            return true;
                        }
                    } else if (!TextUtils.isEmpty(otherValue) && !TextUtils.isEmpty(accountName)) {
                        if (Objects.equals(accountName, otherValue)) {
                            return true;
                        }
                    } else if (!TextUtils.isEmpty(otherValue) && !TextUtils.isEmpty(issuer)) {
                        if (Objects.equals(issuer, otherValue)) {
                            return true;
                        }
                    } else {
                        // Here the other side has no value, or this side has no name or issuer.
                        // This account's value decides directly against the other's account name,
                        // then issuer.
                        if (!TextUtils.isEmpty(ownValue) && !TextUtils.isEmpty(other.accountName)) {
                            return Objects.equals(other.accountName, ownValue);
                        }

                        if (!TextUtils.isEmpty(ownValue) && !TextUtils.isEmpty(other.issuer)) {
                            return Objects.equals(other.issuer, ownValue);
                        }
                    }
                } else {
                    // At most one side has JSON. When this side has it, the result is final once
                    // the other has a name or issuer. When only the other has it, only a match
                    // returns early.
                    if (!TextUtils.isEmpty(extraJson) && !TextUtils.isEmpty(other.accountName)) {
                        JSONObject json = new JSONObject(extraJson);
                        return Objects.equals(json.optString(StringDecoder.decode("", "")), other.accountName);
                    }

                    if (!TextUtils.isEmpty(extraJson) && !TextUtils.isEmpty(other.issuer)) {
                        JSONObject json = new JSONObject(extraJson);
                        return Objects.equals(json.optString(StringDecoder.decode("", "")), other.issuer);
                    }

                    if (!TextUtils.isEmpty(other.extraJson) && !TextUtils.isEmpty(accountName)) {
                        JSONObject json = new JSONObject(other.extraJson);
                        if (Objects.equals(json.optString(StringDecoder.decode("", "")), accountName)) {
                            return true;
                        }
                    } else if (!TextUtils.isEmpty(other.extraJson) && !TextUtils.isEmpty(issuer)) {
                        JSONObject json = new JSONObject(other.extraJson);
                        if (Objects.equals(json.optString(StringDecoder.decode("", "")), issuer)) {
                            return true;
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed extraJson surfaces as an unchecked RuntimeException rather than a
                // false result.
                throw new RuntimeException(e);
            }

            // Same rule as equals: names decide when both are present, otherwise secrets decide.
            // The issuer must match in both cases.
            if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(other.accountName)) {
                return Objects.equals(accountName, other.accountName) &&
                        Objects.equals(issuer, other.issuer);
            } else {
                return Objects.equals(secret, other.secret) &&
                        Objects.equals(issuer, other.issuer);
            }
        }
    }

    /**
     * Two accounts with non-empty names are equal when name and issuer match. If either name is
     * empty, secret and issuer must match instead, so two unnamed accounts with different secrets
     * differ.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        else if (!(obj instanceof OtpAuthAccount))
            return false;

        OtpAuthAccount other = (OtpAuthAccount) obj;
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(other.accountName))
            if (Objects.equals(accountName, other.accountName) && Objects.equals(issuer, other.issuer))
                return true;
            else return false;
        else if (Objects.equals(secret, other.secret) && Objects.equals(issuer, other.issuer))
            return true;
        else return false;
    }

    /** The account name, as the code screen calls it. */
    public String getAccount() {
        return accountName;
    }

    /**
     * All accounts share list item type 0.
     */
    public int getItemType() {
        return 0;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format read back by the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeInt(this.period);
        parcel.writeInt(this.digits);
        parcel.writeString(this.issuer);
        parcel.writeString(this.secret);
        parcel.writeString(this.accountName);
        parcel.writeString(this.algorithm);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.notes);
        parcel.writeString(this.extra);
        parcel.writeInt(this.counter);
        parcel.writeInt(this.position);
        parcel.writeInt(this.sortOrder);
        parcel.writeString(this.extraJson);
        parcel.writeInt(this.id);
        parcel.writeString(this.hexKey);
    }

    public int hashCode() {
        // Hashing only the issuer stays consistent with equals, because every path in equals that
        // returns true requires equal issuers.
        return Objects.hash(this.issuer);
    }

    /**
     * Lists every field in the same order as the Parcel format. String fields are closed with a
     * single quote and numbers are left bare, with separators placed between entries.
     */
    public String toString() {
        StringBuilder string = new StringBuilder();
        string.append(StringDecoder.decode("", ""));
        string.append(this.period).append(StringDecoder.decode("", ""));
        string.append(this.digits).append(StringDecoder.decode("", ""));
        string.append(this.issuer).append('\'').append(StringDecoder.decode("", ""));
        string.append(this.secret).append('\'').append(StringDecoder.decode("", ""));
        string.append(this.accountName).append('\'').append(StringDecoder.decode("", ""));
        string.append(this.algorithm).append('\'').append(StringDecoder.decode("", ""));
        string.append(this.iconUrl).append('\'').append(StringDecoder.decode("", ""));
        string.append(this.notes).append('\'').append(StringDecoder.decode("", ""));
        string.append(this.extra).append('\'').append(StringDecoder.decode("", ""));
        string.append(this.counter).append(StringDecoder.decode("", ""));
        string.append(this.position).append(StringDecoder.decode("", ""));
        string.append(this.sortOrder).append(StringDecoder.decode("", ""));
        string.append(this.extraJson).append('\'').append(StringDecoder.decode("", ""));
        // hexKey is last, so its quote and the closing brace are appended literally.
        return string.append(hexKey).append("'}").toString();
    }
}
