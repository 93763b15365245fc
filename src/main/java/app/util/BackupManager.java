/*
 * Keeps one user's accounts in cloud storage. writeBackup saves a text to a local file, zips it
 * and uploads the archive to a path built from the signed-in user's uid and ZIP_NAME, while
 * backupFile downloads such a path into a local archive. Both first check a stored flag and, if it
 * is set, report failure and stop; otherwise they fetch the user's ID token and let token
 * listeners finish the storage task. reauthenticate starts a run by reloading the user, and the
 * static pending flag turns away a second run until some path clears it.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.base.BaseViewBindingActivity;
import app.model.OtpAuthAccount;
import app.rx.bind.RxUtils;
import app.support.SupportHelper;
import authenticator.two.factor.authentication.otp.ui.activity.CallbackDispatcher;
import authenticator.two.factor.authentication.otp.ui.activity.NewUserActivity;
import authenticator.two.factor.authentication.otp.ui.activity.OldUserActivity;
import authenticator.two.factor.authentication.otp.ui.activity.OldUserLoginCallback;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipOutputStream;

import com.google.firebase.auth.FirebaseUser;
import common.CollectionUtils;
import dao.AccountDao;
import database.DatabaseProvider;
import app.storage.StorageDirs;
import app.ui.ActivityHost;
import strings.StringDecoder;
import app.base.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackupManager {

    /**
     * Message reported through ErrorCallback.onError when reauthenticate finds a run already
     * pending.
     */
    public static final String ERROR_MESSAGE;

    /**
     * Name of the plain file that writeBackup writes before zipping it.
     */
    public static final String FILE_NAME;

    /**
     * Archive name, used both for the local zip and as the last segment of the remote path.
     */
    public static final String ZIP_NAME;

    /**
     * Directory key passed to StorageDirs.getPath for the file and archive that writeBackup
     * creates.
     */
    public static final String DIR_PREF_KEY;

    /**
     * Directory key passed to StorageDirs.getPath for the folder that backupFile downloads into.
     */
    public static final String DIR_NAME;

    public static BackupManager instance;
    /**
     * True while a sync run is in progress; set by reauthenticate and cleared by the paths that
     * stop or end a run, including ExportObserver on an empty list.
     */
    public static boolean pending;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        FILE_NAME = StringDecoder.decode("", "");
        ZIP_NAME = StringDecoder.decode("", "");
        DIR_NAME = StringDecoder.decode("", "");
        DIR_PREF_KEY = StringDecoder.decode("", "");
        ERROR_MESSAGE = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        instance = null;
        pending = false;
    }

    public interface DoneCallback {
        void onDone();
    }

    public interface ErrorCallback {
        void onDone();

        void onError(Exception exc);
    }

    public interface SyncCallback {
        void onFailure();

        void onSuccess();
    }

    public interface StatusCallback extends ResultCallback {
    }

    public interface ResultCallback {
        void onFailure();

        void onSuccess();
    }

    /**
     * Lazily creates the single shared instance under the class lock, so concurrent first calls
     * get the same object.
     */
    public static synchronized BackupManager getInstance() {
        BackupManager manager;
        synchronized (BackupManager.class) {
            if (instance == null) {
                instance = new BackupManager();
            }
            manager = instance;
        }
        return manager;
    }

    /**
     * Opens OldUserActivity when SupportHelper reports its flag set, else NewUserActivity, then
     * clears a stored value and a stored string before the final FirebaseAuth call.
     */
    public static void redirectAfterLogin(BaseViewBindingActivity baseViewBindingActivity) {
        if (SupportHelper.isFlagSetCompat(baseViewBindingActivity)) {
            OldUserActivity.start(baseViewBindingActivity, false);
        } else {
            NewUserActivity.start(baseViewBindingActivity);
        }
        StorageUtils.storeValue(baseViewBindingActivity, null);
        Prefs preferences = Prefs.getInstance();
        String str = StringDecoder.decode("", "");
        preferences.getClass();
        Prefs.putString2(baseViewBindingActivity, str, "");
        FirebaseAuth.getInstance().d();
    }

    /**
     * Downloads the user's archive into the DIR_NAME folder. The folder and target file are
     * created first so the download has a file to write into; failing to create the file surfaces
     * as a RuntimeException.
     */
    public final void backupFile(Context context, ErrorCallback errorCallback, FirebaseUser firebaseUser) {
        String uid = firebaseUser.getUid();
        StorageReference root = FirebaseStorage.getInstance().getReference();
        String str = StringDecoder.decode("", "");
        String str2 = StringDecoder.decode("", "");
        String str3 = ZIP_NAME;
        // The remote path joins a decoded prefix, the user's uid, a decoded separator and
        // ZIP_NAME.
        String path = str + uid + str2 + str3;
        AppLogger.logInfo(StringDecoder.decode("", "") + path);
        StorageReference reference = root.child(path);
        File file = new File(StorageDirs.getPath(context, DIR_NAME));
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(file.getPath(), str3);
        if (!file1.exists()) {
            try {
                file1.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        FileDownloadTask downloadTask = reference.getFile(Uri.fromFile(file1));
        int version = StorageUtils.version;
        Prefs preferences = Prefs.getInstance();
        String str4 = StringDecoder.decode("", "");
        preferences.getClass();
        // When this stored flag is set, no token is fetched: the caller gets an error, the pending
        // run ends and SupportHelper records its flag.
        if (Boolean.valueOf(Prefs.getBoolean2(context, str4, false)).booleanValue()) {
            if (errorCallback != null) {
                errorCallback.onError(new Exception(StringDecoder.decode("", "")));
            }
            pending = false;
            SupportHelper.saveFlag(context, true);
        } else {
            // Otherwise the ID token is fetched without forcing a refresh, and
            // DownloadTokenListener or ConfigFetchFailureListener take over the download task.
            firebaseUser.getIdToken(false).addOnSuccessListener(new DownloadTokenListener(this, firebaseUser, context, errorCallback, downloadTask)).addOnFailureListener(new ConfigFetchFailureListener(this, context, errorCallback, downloadTask));
        }
    }

    /**
     * Reads one long field from the account's extraJson; null or empty extraJson, or a missing
     * field, gives 0, while malformed JSON is rethrown as a RuntimeException.
     */
    public static long parseLong(BackupManager backupManager, OtpAuthAccount otpAuthAccount) {
        backupManager.getClass();
        try {
            if (!TextUtils.isEmpty(otpAuthAccount.extraJson)) {
                return new JSONObject(otpAuthAccount.extraJson).optLong(StringDecoder.decode("", ""));
            }
            return 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Wires the download's outcome to the callback: StorageSuccessListener2 on success,
     * StorageFailureListener with the context on failure.
     */
    public static void downloadBackup(Context context, ErrorCallback errorCallback, FileDownloadTask downloadTask) {
        StorageSuccessListener2 onSuccessListener = new StorageSuccessListener2(errorCallback);
        downloadTask.getClass();
        downloadTask.addOnSuccessListener(onSuccessListener);
        StorageFailureListener onFailureListener = new StorageFailureListener(context, errorCallback);
        downloadTask.addOnFailureListener(onFailureListener);
    }

    /**
     * Wires the upload's outcome to the callback: StorageSuccessListener3 on success,
     * ActionFailureListener on failure, both with the context.
     */
    public static void uploadBackup(Context context, ResultCallback resultCallback, UploadTask uploadTask) {
        StorageSuccessListener3 onSuccessListener = new StorageSuccessListener3(resultCallback, context);
        uploadTask.getClass();
        uploadTask.addOnSuccessListener(onSuccessListener);
        ActionFailureListener onFailureListener = new ActionFailureListener(resultCallback, context);
        uploadTask.addOnFailureListener(onFailureListener);
    }

    /**
     * Runs the account list through ActivityHost with the DAO on the background schedulers and
     * hands the result to PurchaseSyncObserver, which also gets both callbacks and the original
     * list.
     */
    public final void fetchTopics(Context context, BaseView baseView, StatusCallback statusCallback, DoneCallback doneCallback, ArrayList arrayList) {
        AccountDao dao = (AccountDao) DatabaseProvider.getInstance(context).accountDao();
        dao.getClass();
        RxUtils.applyBackgroundScheduling(new io.reactivex.internal.operators.observable.ObservableMap<>(io.reactivex.Observable.just(arrayList), new ActivityHost(dao, 0))).subscribe(new PurchaseSyncObserver(this, doneCallback, context, baseView, statusCallback, arrayList));
    }

    /**
     * True when CollectionUtils reports the list empty, or when every account's int field in
     * extraJson is nonzero. The loop stops at the first account reading 0, so values 3, 0, 5
     * return false at the second; a missing field reads as 0.
     */
    public static boolean isAllPurchased(List list) {
        boolean result = true;
        if (CollectionUtils.isEmpty(list)) {
            return true;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            OtpAuthAccount otpAuthAccount = (OtpAuthAccount) it.next();
            BackupManager.getInstance().getClass();
            int value = 0;
            try {
                if (!TextUtils.isEmpty(otpAuthAccount.extraJson)) {
                    value = new JSONObject(otpAuthAccount.extraJson).optInt(StringDecoder.decode("", ""));
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            if (value == 0) {
                return false;
            }
        }
        return result;
    }

    /**
     * Starts a sync run. If a run is pending it reports ERROR_MESSAGE at once, so errorCallback
     * must be non-null in that case.
     */
    public final void reauthenticate(Context context, ErrorCallback errorCallback) {
        if (pending) {
            errorCallback.onError(new Exception(ERROR_MESSAGE));
            return;
        }
        // Marked before any async work, so a second call during the reload is turned away.
        pending = true;
        Prefs preferences = Prefs.getInstance();
        String str = StringDecoder.decode("", "");
        preferences.getClass();
        // Records the start time of this attempt under a stored key.
        Prefs.putLong2(System.currentTimeMillis(), context, str);
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().f;
        if (firebaseUser != null) {
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(firebaseUser.getApp());
            firebaseAuth.getClass();
            // SignInCompleteListener continues the run once the reload completes.
            firebaseUser.reload().addOnCompleteListener(new SignInCompleteListener(this, context, errorCallback, firebaseUser));
            return;
        }
        // With no current user nothing async starts, so the flag is cleared here and no callback
        // is called.
        pending = false;
    }

    /**
     * Maps an empty seed through CallbackDispatcher on the background schedulers and passes the
     * result to TokenLoadObserver together with the screen and both callbacks.
     */
    public final void loadTopics(Context context, BaseView baseView, StatusCallback statusCallback, OldUserLoginCallback oldUserLoginCallback) {
        RxUtils.applyBackgroundScheduling(new io.reactivex.internal.operators.observable.ObservableMap<>(io.reactivex.Observable.just(""), new CallbackDispatcher(context, 11))).subscribe(new TokenLoadObserver(this, context, baseView, statusCallback, oldUserLoginCallback));
    }

    /**
     * Writes str to FILE_NAME, zips it into ZIP_NAME in the same folder and uploads the archive
     * for the current user. A write failure goes to ActionFailureListener and stops the method; a
     * zip failure is rethrown; with no signed-in user the archive stays local and no callback is
     * called.
     */
    public final void writeBackup(Context context, String str, ResultCallback resultCallback) {
        AppLogger.logInfo(StringDecoder.decode("", "") + CollectionUtils.encrypt(str, StringDecoder.decode("", "").toCharArray()));
        String str2 = StorageDirs.getPath(context, DIR_PREF_KEY) + StringDecoder.decode("", "") + FILE_NAME;
        String str3 = StorageDirs.getPath(context, DIR_PREF_KEY) + StringDecoder.decode("", "") + ZIP_NAME;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(str2);
            // getBytes encodes with the platform's default charset.
            fileOutputStream.write(str.getBytes());
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.logInfo(StringDecoder.decode("", "") + e);
            new ActionFailureListener(resultCallback, context).onFailure(e);
            return;
        }
        try {
            FileOutputStream fileOutputStream2 = new FileOutputStream(str3);
            ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream2);
            ZipUtils.addToZip(zipOutputStream, new File(str2), "");
            zipOutputStream.close();
            fileOutputStream2.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().f;
        if (firebaseUser != null) {
            String uid = firebaseUser.getUid();
            String path = StringDecoder.decode("", "") + uid + StringDecoder.decode("", "") + ZIP_NAME;
            AppLogger.logInfo(StringDecoder.decode("", "") + path);
            StorageReference reference = FirebaseStorage.getInstance().getReference().child(path);
            Uri fromFile = Uri.fromFile(new File(str3));
            Preconditions.checkArgument(fromFile != null, "uri cannot be null");
            int version = StorageUtils.version;
            Prefs preferences = Prefs.getInstance();
            String str4 = StringDecoder.decode("", "");
            preferences.getClass();
            // Same stored-flag check as backupFile: when it is set, no upload task is created and
            // resultCallback gets onFailure.
            if (Boolean.valueOf(Prefs.getBoolean2(context, str4, false)).booleanValue()) {
                if (resultCallback != null) {
                    resultCallback.onFailure();
                }
                pending = false;
                SupportHelper.saveFlag(context, true);
            } else {
                // The upload task is created before the token fetch, and PlanSuccessListener or
                // PlanFetchFailureListener then decide what happens to it.
                UploadTask uploadTask = reference.putFile(fromFile);
                firebaseUser.getIdToken(false).addOnSuccessListener(new PlanSuccessListener(this, firebaseUser, context, resultCallback, uploadTask)).addOnFailureListener(new PlanFetchFailureListener(this, context, resultCallback, uploadTask));
            }
        }
    }

    /** The launch screen's name for {@link #reauthenticate}: reloads the user, then restores the cloud backup. */
    public final void checkAccount(Context context, ErrorCallback errorCallback) {
        reauthenticate(context, errorCallback);
    }

    /** The home screen's name for {@link #reauthenticate}. */
    public final void startBackup(Context context, ErrorCallback errorCallback) {
        reauthenticate(context, errorCallback);
    }

    /** The settings screen's sign-out and switch-account step: first reloads the user and syncs (see {@link #reauthenticate}); the callback then signs out. */
    public final void signOut(Context context, ErrorCallback errorCallback) {
        reauthenticate(context, errorCallback);
    }

    /** The launch screen's name for {@link #loadTopics}: loads the restored backup. */
    public final void startBackup(Context context, BaseView baseView, StatusCallback statusCallback, OldUserLoginCallback oldUserLoginCallback) {
        loadTopics(context, baseView, statusCallback, oldUserLoginCallback);
    }

    /** The home and settings screens' name for {@link #loadTopics}. */
    public final void checkBackup(Context context, BaseView baseView, StatusCallback statusCallback, OldUserLoginCallback oldUserLoginCallback) {
        loadTopics(context, baseView, statusCallback, oldUserLoginCallback);
    }

    /** The launch screen's name for {@link #writeBackup}: writes and uploads a backup. */
    public final void resolveError(Context context, String str, ResultCallback resultCallback) {
        writeBackup(context, str, resultCallback);
    }

    /** The launch screen's name for {@link #reauthenticate} once the backup was written. */
    public final void downloadBackup(Context context, ErrorCallback errorCallback) {
        reauthenticate(context, errorCallback);
    }

    /** The launch screen's name for {@link #loadTopics} after the reload: loads the restored backup. */
    public final void redirectAfterLogin(Context context, BaseView baseView, StatusCallback statusCallback, OldUserLoginCallback oldUserLoginCallback) {
        loadTopics(context, baseView, statusCallback, oldUserLoginCallback);
    }

    /** True when the stored backup entries hold nothing (no entry, or only empty ones). */
    public static boolean isBackupEmpty(List<String> entries) {
        if (CollectionUtils.isEmpty(entries)) {
            return true;
        }
        for (String entry : entries) {
            if (!TextUtils.isEmpty(entry)) {
                return false;
            }
        }
        return true;
    }

    /** The home's name for {@link #redirectAfterLogin}: the disabled account is signed out and the start screen opens again. */
    public static void restoreSession(BaseViewBindingActivity activity) {
        redirectAfterLogin(activity);
    }
}
