/*
 * Stand-in for Firebase Storage's StorageReference (firebase-storage is not served): a path under
 * the stand-in's folder (see FirebaseStorage). Upload copies a local file there, download copies it
 * back, delete removes it. Only the members the app calls.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    File file() {
        return new File(FirebaseStorage.root(), path.isEmpty() ? "_root" : path);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(this, uri);
    }

    public FileDownloadTask getFile(Uri uri) {
        return new FileDownloadTask(this, uri);
    }

    public Task<Void> delete() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location."));
        }
        if (!file.delete()) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, "Could not delete /" + path));
        }
        return Tasks.forResult(null);
    }
}
