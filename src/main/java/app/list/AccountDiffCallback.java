/*
 * Compares two snapshots of OtpAuthAccount lists for RecyclerView's DiffUtil. DiffUtil calls the
 * size methods first, then areItemsTheSame on candidate pairs, then areContentsTheSame and
 * getChangePayload on pairs judged to be the same item. Item identity rests on
 * OtpAuthAccount.equals. Content equality compares, in a fixed order of precedence, a value read
 * from each account's extraJson, the account name, the secret and the issuer. The payload is a
 * Bundle built from DeepLinkManager.extractJsonValue on each side, or null when nothing was put in
 * it, which makes the row rebind in full.
 */
package app.list;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.OtpAuthAccount;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.DeepLinkManager;

public final class AccountDiffCallback extends DiffUtil.Callback {

    /**
     * Both lists are only read by index here. They must stay unchanged while DiffUtil is
     * calculating, or positions would stop matching.
     */
    public final List<OtpAuthAccount> oldList;
    public final List<OtpAuthAccount> newList;

    public AccountDiffCallback(List<OtpAuthAccount> oldList, List<OtpAuthAccount> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        OtpAuthAccount oldAccount = oldList.get(oldItemPosition);
        OtpAuthAccount newAccount = newList.get(newItemPosition);
        // Identity depends only on OtpAuthAccount.equals. That decides whether an edited account
        // counts as the same row, which is then compared for contents, or as a removal plus an
        // insertion.
        return oldAccount.equals(newAccount);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        OtpAuthAccount oldAccount = oldList.get(oldItemPosition);
        Object otherOb = newList.get(newItemPosition);
        if (oldAccount == otherOb) {
            return false;
        }
        if (!(otherOb instanceof OtpAuthAccount)) {
            return true;
        }
        OtpAuthAccount other = (OtpAuthAccount) otherOb;
        try {
            // A value stored in the extra JSON may stand in for the account name or issuer
            if (!TextUtils.isEmpty(oldAccount.extraJson) && !TextUtils.isEmpty(other.extraJson)) {
                // The same key is read from both JSON objects with optString, which yields an
                // empty string when the key is absent. The branches below then pick the first
                // pairing where both values are non-empty.
                final String extraJsonA = new JSONObject(oldAccount.extraJson).optString(StringDecoder.decode("", ""));
                final String extraJsonB = new JSONObject(other.extraJson).optString(StringDecoder.decode("", ""));
                // Precedence is both extra values, then one extra value against the other side's
                // account name, then against the other side's issuer, then the name-or-secret and
                // issuer fallback. Example: old extra "A", new extra empty and new name "A"
                // reaches the third branch, matches, and the method returns true.
                if (!TextUtils.isEmpty(extraJsonA) && !TextUtils.isEmpty(extraJsonB)) {
                    if (!Objects.equals(extraJsonA, extraJsonB)) return false;
                }
                else if (!TextUtils.isEmpty(extraJsonB) && !TextUtils.isEmpty(oldAccount.accountName)) {
                    if (!Objects.equals(oldAccount.accountName, extraJsonB)) return false;
                }
                else if (!TextUtils.isEmpty(extraJsonA) && !TextUtils.isEmpty(other.accountName)) {
                    if (!Objects.equals(other.accountName, extraJsonA)) return false;
                }
                else if (!TextUtils.isEmpty(oldAccount.issuer) && !TextUtils.isEmpty(extraJsonB)) {
                    if (!Objects.equals(oldAccount.issuer, extraJsonB)) return false;
                }
                else if (!TextUtils.isEmpty(extraJsonA) && !TextUtils.isEmpty(other.issuer)) {
                    if (!Objects.equals(extraJsonA, other.issuer)) return false;
                }
                else {
                    // The secret is compared only when either name is empty, so two unnamed
                    // accounts are told apart by secret. The issuer must match in both cases.
                    if (!TextUtils.isEmpty(oldAccount.accountName) && !TextUtils.isEmpty(other.accountName)) {
                        if (!Objects.equals(oldAccount.accountName, other.accountName)) return false;
                    } else {
                        if (!Objects.equals(oldAccount.secret, other.secret)) return false;
                    }
                    if (!Objects.equals(oldAccount.issuer, other.issuer)) return false;
                }
            }
            else if (!TextUtils.isEmpty(oldAccount.extraJson) && !TextUtils.isEmpty(other.accountName)) {
                AppLogger.logInfo(StringDecoder.decode("", ""));
                final String extraJson = new JSONObject(oldAccount.extraJson).optString(StringDecoder.decode("", ""));
                if (!Objects.equals(extraJson, other.accountName)) return false;
            }
            else if (!TextUtils.isEmpty(other.extraJson) && !TextUtils.isEmpty(oldAccount.accountName)) {
                final String extraJson = new JSONObject(other.extraJson).optString(StringDecoder.decode("", ""));
                if (!Objects.equals(extraJson, oldAccount.accountName)) return false;
            }
            else {
                if (!TextUtils.isEmpty(oldAccount.accountName) && !TextUtils.isEmpty(other.accountName)) {
                    if (!Objects.equals(oldAccount.accountName, other.accountName)) return false;
                } else {
                    if (!Objects.equals(oldAccount.secret, other.secret)) return false;
                }
                if (!Objects.equals(oldAccount.issuer, other.issuer)) return false;
            }
        } catch (JSONException e) {
            // Malformed extraJson raises JSONException, which is rethrown unchecked, so a single
            // bad account aborts the whole diff calculation.
            throw new RuntimeException(e);
        }
        return true;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Only the value from DeepLinkManager.extractJsonValue feeds the payload. A row that
        // differs only in other fields gets a null payload and a full rebind.
        OtpAuthAccount oldItem = oldList.get(oldItemPosition);
        OtpAuthAccount newItem = newList.get(newItemPosition);

        Bundle diffBundle = new Bundle();
        String oldItemComment = DeepLinkManager.extractJsonValue(oldItem);
        String newItemComment = DeepLinkManager.extractJsonValue(newItem);

        // An entry is stored when both values are empty, or when the old value is non-empty and
        // differs from the new one. Example: old "" and new "x" leave the Bundle empty, so null is
        // returned, while old "x" and new "" store "".
        if (TextUtils.isEmpty(oldItemComment)) {
            if (TextUtils.isEmpty(newItemComment)) diffBundle.putString(StringDecoder.decode("", ""), newItemComment);
        } else if (!TextUtils.equals(oldItemComment, newItemComment)){
            diffBundle.putString(StringDecoder.decode("", ""), newItemComment);
        }

        // Returning null rather than an empty Bundle means the adapter's bind receives no payload
        // for this change.
        if (diffBundle.size() == 0) {
            AppLogger.logInfo(StringDecoder.decode("", ""));
            return null;
        } else {
            AppLogger.logInfo(StringDecoder.decode("", "") + diffBundle.toString());

            return diffBundle;
        }
    }
}
