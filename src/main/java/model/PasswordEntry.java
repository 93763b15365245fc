package model;

import android.content.Context;
import android.text.TextUtils;

import java.util.Objects;

/**
 * A saved password of the vault (table {@code passwords}); {@link #state} marks it as moved to
 * the recycle bin.
 */
public class PasswordEntry implements AccountItem, java.io.Serializable {

    public int id;
    public String title;
    public String username;
    public String password;
    public String url;
    /** Host of {@link #url}, what autofill matches on. */
    public String domain;
    public String note;
    public String tag;
    public String iconUrl;
    public String state;
    /** Key the entry is known by across devices and backups. */
    public String entryKey;
    public int sortIndex;
    public long createTime;
    public long updateTime;

    /** The title, as the import and restore code calls it. */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    /** The user name, as the restore code calls it. */
    public String getAccount() {
        return username;
    }

    public void setAccount(String account) {
        this.username = account;
    }

    /** The site the password is for, as the restore code calls it. */
    public String getIssuer() {
        return domain;
    }

    public void setIssuer(String issuer) {
        this.domain = issuer;
    }

    /** A number that changes with the entry's content (tells an edited entry from the stored one). */
    public int getHash() {
        return Objects.hash(title, username, password, url, note) & Integer.MAX_VALUE;
    }

    @Override
    public void attachContext(Context context) {
    }

    @Override
    public String title() {
        return TextUtils.isEmpty(title) ? domain : title;
    }

    @Override
    public String subtitle() {
        return username;
    }

    @Override
    public String iconUrl() {
        return iconUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PasswordEntry)) return false;
        PasswordEntry other = (PasswordEntry) o;
        return Objects.equals(title, other.title) && Objects.equals(username, other.username)
                && Objects.equals(password, other.password) && Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, username, password, url);
    }

    @Override
    public String toString() {
        return "PasswordEntry{id=" + id + ", title='" + title + "', username='" + username + "', url='" + url
                + "', state='" + state + "'}";
    }
}
