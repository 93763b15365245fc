package app.storage;

import android.content.Context;

import java.io.File;

/** Paths of the app's own folders (backup files, logs) inside its private files folder. */
public final class StorageDirs {

    /** The path of the named folder in the app's files folder; the caller creates it when needed. */
    public static String getPath(Context context, String name) {
        return new File(context.getFilesDir(), name).getPath();
    }
}
