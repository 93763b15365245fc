/*
 * Stand-in for Firebase Storage's UploadTask (firebase-storage is not served): copies the local
 * file into the stand-in's folder at the reference's path.
 */
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(StorageReference reference, Uri uri) {
        try {
            File target = reference.file();
            target.getParentFile().mkdirs();
            Files.copy(new File(uri.getPath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            finish(new TaskSnapshot(target.length()), null);
        } catch (IOException | RuntimeException e) {
            finish(null, new StorageException(StorageException.ERROR_UNKNOWN, "Upload failed: " + e.getMessage()));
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
