/*
 * Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage is not
 * served): a small working replacement that keeps the "uploaded" files in a folder on this machine.
 * The folder is the system property `otp.storage.dir`; without it, a fresh temporary folder for this
 * process (so runs don't see each other's files). Only the members the app calls.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    /** System property naming the folder that holds the stored files. */
    public static final String DIR_PROPERTY = "otp.storage.dir";

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    private static File processDir;

    static synchronized File root() {
        String dir = System.getProperty(DIR_PROPERTY);
        File root;
        if (dir != null && !dir.isEmpty()) {
            root = new File(dir);
        } else {
            if (processDir == null) {
                try {
                    processDir = java.nio.file.Files.createTempDirectory("firebase-storage").toFile();
                } catch (java.io.IOException e) {
                    processDir = new File(System.getProperty("java.io.tmpdir"), "firebase-storage-" + android.os.Process.myPid());
                }
            }
            root = processDir;
        }
        root.mkdirs();
        return root;
    }
}
