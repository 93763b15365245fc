/*
 * Stand-in for Firebase Storage's FileDownloadTask (firebase-storage is not served): copies the
 * stored file at the reference's path back to the local file; fails with ERROR_OBJECT_NOT_FOUND
 * when nothing was uploaded there.
 */
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask(StorageReference reference, Uri uri) {
        File source = reference.file();
        if (!source.isFile()) {
            finish(null, new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location."));
            return;
        }
        try {
            File target = new File(uri.getPath());
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            finish(new TaskSnapshot(target.length()), null);
        } catch (IOException | RuntimeException e) {
            finish(null, new StorageException(StorageException.ERROR_UNKNOWN, "Download failed: " + e.getMessage()));
        }
    }

    public class TaskSnapshot {

        /** Size of the copied file in bytes. */
        final long bytes;

        TaskSnapshot(long bytes) {
            this.bytes = bytes;
        }
    }
}
