/*
 * Unpacks an archive from one app storage directory into another and returns the text of a file
 * read from the unpacked location. It also keeps one string in Prefs through storeValue and
 * readValue. The static initializer fixes version at 0.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import app.storage.StorageDirs;
import strings.StringDecoder;

public final class StorageUtils {
    public static final int version;

    static {
        version = 0;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * An IOException during unzip is rethrown as a RuntimeException, so callers never get a result
     * from a failed unpack. The returned value is whatever FileUtil.readFile gives for the
     * unpacked file.
     */
    public static String unpackAndHash(Context context) {
        File zipFile = new File(StorageDirs.getPath(context, StringDecoder.decode("", "")), StringDecoder.decode("", ""));
        try {
            AppLogger.logInfo(StringDecoder.decode("", "") + zipFile.getPath());
            ZipUtils.unzip(zipFile.getPath(), StorageDirs.getPath(context, StringDecoder.decode("", "")));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return FileUtil.readFile(new File(StorageDirs.getPath(context, StringDecoder.decode("", "")), StringDecoder.decode("", "")));
    }

    public static void storeValue(Context context, String value) {
        AppLogger.logInfo(StringDecoder.decode("", "") + value);
        Prefs.getInstance().getClass();
        Prefs.putString2(context, StringDecoder.decode("", ""), value);
    }

    /** The value {@link #storeValue} kept, or null. */
    public static String readValue(Context context) {
        return Prefs.getString2(context, StringDecoder.decode("", ""), null);
    }
}
