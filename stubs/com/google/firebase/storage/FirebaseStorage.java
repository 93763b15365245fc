/*
 * Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage is not
 * served): a small working replacement that keeps the "uploaded" files in a folder on this machine.
 * The folder is the system property `otp.storage.dir`, else `firebase-storage` under java.io.tmpdir.
 * Only the members the app calls.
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

    static File root() {
        String dir = System.getProperty(DIR_PROPERTY);
        File root = dir != null && !dir.isEmpty() ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "firebase-storage");
        root.mkdirs();
        return root;
    }
}
