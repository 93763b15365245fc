package model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

/**
 * A saved password of the vault (table {@code passwords}); {@link #state} marks it as moved to
 * the recycle bin.
 */
public class PasswordEntry implements AccountItem, Parcelable {

    public static final Creator<PasswordEntry> CREATOR = new Creator<PasswordEntry>() {
        @Override
        public PasswordEntry createFromParcel(Parcel in) {
            PasswordEntry e = new PasswordEntry();
            e.id = in.readInt();
            e.title = in.readString();
            e.username = in.readString();
            e.password = in.readString();
            e.url = in.readString();
            e.domain = in.readString();
            e.note = in.readString();
            e.tag = in.readString();
            e.iconUrl = in.readString();
            e.state = in.readString();
            e.entryKey = in.readString();
            e.sortIndex = in.readInt();
            e.createTime = in.readLong();
            e.updateTime = in.readLong();
            return e;
        }

        @Override
        public PasswordEntry[] newArray(int size) {
            return new PasswordEntry[size];
        }
    };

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

    /** The site the password is for ({@link #url}, which every way of adding a password sets), as the restore code calls it. */
    public String getIssuer() {
        return url;
    }

    public void setIssuer(String issuer) {
        this.url = issuer;
    }

    /** A number that changes with the entry's content (tells an edited entry from the stored one). */
    public int getHash() {
        return Objects.hash(title, username, password, url, note) & Integer.MAX_VALUE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(title);
        out.writeString(username);
        out.writeString(password);
        out.writeString(url);
        out.writeString(domain);
        out.writeString(note);
        out.writeString(tag);
        out.writeString(iconUrl);
        out.writeString(state);
        out.writeString(entryKey);
        out.writeInt(sortIndex);
        out.writeLong(createTime);
        out.writeLong(updateTime);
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
