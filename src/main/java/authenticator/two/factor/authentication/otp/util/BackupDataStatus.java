package authenticator.two.factor.authentication.otp.util;

import java.util.ArrayList;
import java.util.List;

import entity.AuthEntry;
import entity.CategoryEntity;
import model.PasswordEntry;

/**
 * One kind of data ({@link #AUTH} 2FA entries, {@link #CATEGORY} categories, {@link #PASSWORD}
 * vault passwords) going through one cloud sync: download the cloud copy, merge it into the
 * local database, write the merged data and upload it. It carries what each step found.
 */
public final class BackupDataStatus {

    public static final int AUTH = 0;
    public static final int CATEGORY = 1;
    public static final int PASSWORD = 2;

    public final int type;

    /** The cloud copy was downloaded (false: nothing uploaded yet, or the download failed). */
    public volatile boolean downloaded;

    /** The download failed for another reason than "nothing there": the sync must not overwrite it. */
    public volatile Exception error;

    /** The cloud copy, parsed (the list of this status's kind). */
    public final List<AuthEntry> cloudEntries = new ArrayList<>();
    public final List<PasswordEntry> cloudPasswords = new ArrayList<>();
    public final List<CategoryEntity> cloudCategories = new ArrayList<>();

    /** Rows added to the local database from the cloud copy. */
    public volatile int merged;

    /** Rows written for upload. */
    public volatile int written;

    /** The upload ended well. */
    public volatile boolean uploaded;

    public BackupDataStatus(int type) {
        this.type = type;
    }

    /** The file name of this kind's data, locally and in the cloud. */
    public String fileName() {
        switch (type) {
            case AUTH:
                return "auth.json";
            case CATEGORY:
                return "category.json";
            default:
                return "password.json";
        }
    }

    @Override
    public String toString() {
        return "BackupDataStatus{type=" + type + ", downloaded=" + downloaded + ", error=" + error
                + ", merged=" + merged + ", written=" + written + ", uploaded=" + uploaded + "}";
    }
}
