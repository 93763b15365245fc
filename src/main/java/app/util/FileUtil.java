/*
 * Reads a whole file into a String using a charset name supplied by StringDecoder. It returns an
 * empty string when the file is absent or reading fails before decoding finishes.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

import strings.StringDecoder;

public class FileUtil {
    /**
     * minLength is defined as FILE_EXIST, so both are 0 and changing FILE_EXIST changes both.
     */
    public static final int FILE_EXIST = 0;
    /** The same constant under the name the feedback screen reads (it only loads this class). */
    public static final int minLength = FILE_EXIST;

    static {
        new DecimalFormat(StringDecoder.decode("", ""));
        new DecimalFormat(StringDecoder.decode("", ""));
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Returns the file's bytes as text, or "" if the file does not exist or if opening, sizing or
     * decoding throws. A null file throws NullPointerException at exists(), which sits before the
     * try and so is not caught.
     */
    public static String readFile(File file) {
        String str = "";
        if (file.exists()) {
        try {
            // A directory passes exists(), but opening it as a stream throws, so it also yields
            // "".
            FileInputStream fileInputStream = new FileInputStream(file);
            // The buffer is sized from file.length() cast to int: a 10-byte file gets a 10-byte
            // array. A length beyond Integer.MAX_VALUE wraps in the cast, and if the result is
            // negative the allocation throws, which the catch turns into "".
            byte[] bytes = new byte[(int) file.length()];
            fileInputStream.read(bytes);
            // An unsupported charset name throws UnsupportedEncodingException, which is caught
            // while str is still "".
            str = new String(bytes, StringDecoder.decode("", ""));
            // close runs only after decoding has succeeded, so if close throws, str already holds
            // the decoded text and that text is returned.
            fileInputStream.close();
        } catch (Exception e) {
        }
         // Both a successful read and a caught exception reach this return, so callers cannot tell
         // an empty file from a failed read: an empty file gives a zero-length buffer and decodes
         // to "".
         return str;
        }
        // Reached only when the path does not exist.
        return "";
    }
}
