/*
 * Merges the local account list it receives with accounts from a backup archive: it unzips the
 * archive, reads and decrypts the backup file with a decoded password, and parses the accounts.
 * Local and remote entries that are equal are folded into the local one. The merged list goes to
 * BackupManager.fetchTopics together with the view and callbacks. When both lists are empty, it
 * clears BackupManager.pending and instead reports through the StatusCallback, choosing failure or
 * success from a stored flag.
 */
package app.util;

import android.content.Context;

import common.CollectionUtils;
import backup.BackupCodec;
import app.model.OtpAuthAccount;
import observer.AdCallback;
import app.storage.StorageDirs;
import app.support.SupportHelper;
import strings.StringDecoder;
import app.base.BaseView;
import authenticator.two.factor.authentication.otp.ui.activity.OldUserLoginCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TokenLoadObserver extends AdCallback {
    public final Context context;
    public final BaseView view;
    public final BackupManager.DoneCallback doneCallback;

    public final BackupManager owner;
    public final BackupManager.StatusCallback statusCallback;

    public TokenLoadObserver(BackupManager shardedStorageManager, Context context, BaseView repository, BackupManager.StatusCallback statusCallback, OldUserLoginCallback loginCallback) {
        this.owner = shardedStorageManager;
        this.context = context;
        this.view = repository;
        this.statusCallback = statusCallback;
        this.doneCallback = loginCallback;
    }

    @Override
    public final void onNext(Object o) {
        // The emission must be a List of OtpAuthAccount, or the cast fails.
        List<OtpAuthAccount> localAccounts = (List) o;
        File zipFile = new File(StorageDirs.getPath(context, StringDecoder.decode("", "")), StringDecoder.decode("", ""));
        // A failed unzip throws a RuntimeException out of onNext, so no merge or callback runs.
        try {
            AppLogger.logInfo(StringDecoder.decode("", "") + zipFile.getPath());
            ZipUtils.unzip(zipFile.getPath(), StorageDirs.getPath(context, StringDecoder.decode("", "")));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        File file2 = new File(StorageDirs.getPath(context, StringDecoder.decode("", "")), StringDecoder.decode("", ""));
        ArrayList<OtpAuthAccount> remoteAccounts = BackupCodec.parseAccounts(BackupCodec.decrypt(FileUtil.readFile(file2), StringDecoder.decode("", "").toCharArray()));
        ArrayList<OtpAuthAccount> mergedAccounts = new ArrayList<>();
        if (!CollectionUtils.isEmpty(remoteAccounts)) {
            if (CollectionUtils.isNotEmpty(localAccounts)) {
                for (OtpAuthAccount local : localAccounts) {
                    BackupManager manager = owner;
                    // The local timestamp is read once per local account. Every matching remote is
                    // therefore compared with the local's original time, not with the time of data
                    // copied from an earlier match.
                    long localTime = BackupManager.parseLong(manager, local);
                    Iterator iterator = remoteAccounts.iterator();
                    while (iterator.hasNext()) {
                        OtpAuthAccount remote = (OtpAuthAccount) iterator.next();
                        long remoteTime = BackupManager.parseLong(manager, remote);
                        // Equal accounts keep the local object. Remote fields replace its data
                        // only when the remote time is strictly greater, and the matching remote
                        // is removed so it is not added twice. Example: local A at 100, remote A
                        // at 200 and remote B give [A with remote data, B]; at equal times the
                        // local data stays.
                        if (local.equals(remote)) {
                            // keep the newer copy's data and drop the duplicate
                            if (localTime < remoteTime) {
                                local.secret = remote.secret;
                                local.accountName = remote.accountName;
                                local.issuer = remote.issuer;
                                local.algorithm = remote.algorithm;
                                local.digits = remote.digits;
                                local.period = remote.period;
                                local.counter = remote.counter;
                                local.hexKey = remote.hexKey;
                                local.notes = remote.notes;
                                local.extraJson = remote.extraJson;
                            }
                            iterator.remove();
                        }
                    }
                }
                // Locals come first, followed by the remotes that matched no local.
                mergedAccounts.addAll(localAccounts);
                mergedAccounts.addAll(remoteAccounts);
            } else {
                mergedAccounts.addAll(remoteAccounts);
            }
            // Both non-empty cases pass a merged list to fetchTopics; only the all-empty case
            // skips it.
            owner.fetchTopics(context, view, statusCallback, doneCallback, mergedAccounts);
        } else if (CollectionUtils.isNotEmpty(localAccounts)) {
            mergedAccounts.addAll(localAccounts);
            owner.fetchTopics(context, view, statusCallback, doneCallback, mergedAccounts);
        } else {
            AppLogger.logInfo(StringDecoder.decode("", ""));
            int storageVersion = StorageUtils.version;
            Prefs.getInstance().getClass();
            // With nothing to merge, a true flag reports failure and saves the support flag, while
            // false reports success; either way pending is cleared.
            boolean restored = Boolean.valueOf(Prefs.getBoolean2(context, StringDecoder.decode("", ""), false));
            BackupManager.StatusCallback callback = statusCallback;
            if (restored) {
                if (callback != null) {
                    callback.onFailure();
                }
                BackupManager.pending = false;
                SupportHelper.saveFlag(context, true);
            } else {
                BackupManager.pending = false;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }
    }
}
