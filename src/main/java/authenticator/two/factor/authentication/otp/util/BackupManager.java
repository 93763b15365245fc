package authenticator.two.factor.authentication.otp.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.List;

import dao.AuthEntryDao;
import dao.CategoryDaoImpl;
import dao.PasswordDao;
import database.AppDatabase;
import entity.AuthEntry;
import entity.CategoryEntity;
import model.PasswordEntry;

/**
 * The newer screens' cloud sync, one kind of data at a time ({@link BackupDataStatus}): download
 * the signed-in user's cloud copy, merge it into the local database (rows the device lacks are
 * added), write the merged data as JSON and upload it. Files go through Firebase Storage under
 * the user's id; the steps block, so callers run them off the main thread.
 */
public final class BackupManager {

    private static final String TAG = "CloudBackup";

    /** The local folder of the files written for upload and downloaded back. */
    static final String LOCAL_DIR = "cloud_backup";

    /** The cloud folder of all users' data. */
    static final String CLOUD_DIR = "users";

    private static volatile BackupManager instance;

    /** Told when a download ended: the cloud copy is in the status's lists when {@code found}. */
    public interface DownloadListener {
        void onDownloaded(BackupDataStatus status, boolean found, String json);
    }

    /** Told when a merge is done. */
    public interface DoneCallback {
        void onDone();
    }

    /** Told how many rows were written for upload. */
    public interface UploadCallback {
        void onWritten(int count);
    }

    /** Told whether the upload ended well. */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    public static BackupManager getInstance() {
        BackupManager manager = instance;
        if (manager == null) {
            synchronized (BackupManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new BackupManager();
                    instance = manager;
                }
            }
        }
        return manager;
    }

    /** Downloads the cloud copy of the status's kind and hands it to the listener. */
    public void downloadData(Context context, BackupDataStatus status, DownloadListener listener) {
        status.downloaded = false;
        status.error = null;
        FirebaseUser user = FirebaseAuth.getInstance().f;
        if (user == null) {
            status.error = new IllegalStateException("not signed in");
            listener.onDownloaded(status, false, null);
            return;
        }
        File file = localFile(context, "download", status);
        try {
            await(cloudFile(user, "", status).getFile(Uri.fromFile(file)));
            String json = FileUtil.readText(file);
            status.downloaded = true;
            listener.onDownloaded(status, true, json);
        } catch (Exception e) {
            Throwable cause = e.getCause() != null && !(e instanceof StorageException) ? e.getCause() : e;
            if (!(cause instanceof StorageException)
                    || ((StorageException) cause).getErrorCode() != StorageException.ERROR_OBJECT_NOT_FOUND) {
                status.error = e;
            }
            Log.i(TAG, "no cloud copy of " + status.fileName() + ": " + cause);
            listener.onDownloaded(status, false, null);
        } finally {
            file.delete();
        }
    }

    /** The password screen's name for {@link #downloadData}. */
    public void download(Context context, BackupDataStatus status, DownloadListener listener) {
        downloadData(context, status, listener);
    }

    /** Adds the cloud rows that the device lacks to the local database. */
    public void mergeData(Context context, BackupDataStatus status, DoneCallback callback) {
        AppDatabase db = AppDatabase.getInstance(context);
        int added = 0;
        try {
            switch (status.type) {
                case BackupDataStatus.AUTH: {
                    AuthEntryDao dao = db.accountDao();
                    List<AuthEntry> local = dao.getAccounts(true);
                    for (AuthEntry entry : status.cloudEntries) {
                        if (!local.contains(entry)) {
                            entry.id = 0;
                            if (dao.insert(entry)) {
                                local.add(entry);
                                added++;
                            }
                        }
                    }
                    break;
                }
                case BackupDataStatus.PASSWORD: {
                    PasswordDao dao = db.passwordDao();
                    List<PasswordEntry> local = dao.getPasswords(true);
                    for (PasswordEntry entry : status.cloudPasswords) {
                        if (!local.contains(entry)) {
                            entry.id = 0;
                            if (dao.insert(entry)) {
                                local.add(entry);
                                added++;
                            }
                        }
                    }
                    break;
                }
                default: {
                    CategoryDaoImpl dao = db.categoryDao();
                    for (CategoryEntity category : status.cloudCategories) {
                        if (dao.findByName(category.name) == null && dao.insert(category)) {
                            added++;
                        }
                    }
                    break;
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "merge of " + status.fileName() + " failed", e);
            status.error = e;
        }
        status.merged = added;
        Log.i(TAG, "merged " + added + " rows of " + status.fileName());
        if (callback != null) {
            callback.onDone();
        }
    }

    /** The 2FA screen's name for {@link #mergeData}. */
    public void mergeAuthData(Context context, BackupDataStatus status, DoneCallback callback) {
        mergeData(context, status, callback);
    }

    /** The password screen's name for {@link #mergeData}. */
    public void merge(Context context, BackupDataStatus status, DoneCallback callback) {
        mergeData(context, status, callback);
    }

    /** Writes the local data of the status's kind (recycle bin included) as the file to upload. */
    public void uploadData(Context context, BackupDataStatus status, UploadCallback callback) {
        AppDatabase db = AppDatabase.getInstance(context);
        String json;
        int count;
        switch (status.type) {
            case BackupDataStatus.AUTH: {
                List<AuthEntry> entries = db.accountDao().getAccounts(true);
                json = BackupJson.INSTANCE.toAccountsJson(entries);
                count = entries.size();
                break;
            }
            case BackupDataStatus.PASSWORD: {
                List<PasswordEntry> entries = db.passwordDao().getPasswords(true);
                json = BackupJson.INSTANCE.toPasswordsJson(entries);
                count = entries.size();
                break;
            }
            default: {
                List<CategoryEntity> entries = db.categoryDao().getCategories(0);
                json = BackupJson.INSTANCE.toCategoriesJson(entries);
                count = entries.size();
                break;
            }
        }
        FileUtil.writeText(json, localFile(context, "upload", status).getAbsolutePath());
        status.written = count;
        if (callback != null) {
            callback.onWritten(count);
        }
    }

    /** The 2FA and password screens' name for {@link #uploadData}. */
    public void upload(Context context, BackupDataStatus status, UploadCallback callback) {
        uploadData(context, status, callback);
    }

    /**
     * Uploads the file written by {@link #uploadData} into the user's cloud folder ({@code dir}
     * under it; empty: the folder itself). A download that failed for another reason than
     * "nothing there" stops the upload, so that a cloud copy not merged is never overwritten.
     */
    public void uploadDir(Context context, String dir, BackupDataStatus status, ResultCallback callback) {
        boolean ok = false;
        FirebaseUser user = FirebaseAuth.getInstance().f;
        File file = localFile(context, "upload", status);
        if (user == null) {
            Log.i(TAG, "not signed in: nothing uploaded");
        } else if (status.error != null) {
            Log.i(TAG, "cloud copy not read, upload skipped: " + status.error);
        } else if (!file.isFile()) {
            Log.i(TAG, "nothing written for " + status.fileName());
        } else {
            try {
                await(cloudFile(user, dir, status).putFile(Uri.fromFile(file)));
                ok = true;
            } catch (Exception e) {
                Log.w(TAG, "upload of " + status.fileName() + " failed", e);
            }
        }
        status.uploaded = ok;
        if (callback != null) {
            callback.onResult(ok);
        }
    }

    private static StorageReference cloudFile(FirebaseUser user, String dir, BackupDataStatus status) {
        StorageReference ref = FirebaseStorage.getInstance().getReference().child(CLOUD_DIR).child(user.getUid());
        if (dir != null && !dir.isEmpty()) {
            ref = ref.child(dir);
        }
        return ref.child(status.fileName());
    }

    private static File localFile(Context context, String step, BackupDataStatus status) {
        File folder = new File(new File(context.getFilesDir(), LOCAL_DIR), step);
        folder.mkdirs();
        return new File(folder, status.fileName());
    }

    /** The task's result, waiting for it when it has not ended yet (never on the main thread). */
    private static <T> T await(Task<T> task) throws Exception {
        if (!task.isComplete()) {
            return Tasks.await(task);
        }
        if (!task.isSuccessful()) {
            Exception e = task.getException();
            throw e != null ? e : new IllegalStateException("task cancelled");
        }
        return task.getResult();
    }
}
