/*
 * Static helpers for the screens and the backup code. The dp/px conversions round to the nearest
 * pixel. zipDirectory and unzip both move bytes through the private copy loop. zipDirectory only
 * writes entries into a stream the caller has opened and must finish, while unzip opens and closes
 * the archive itself.
 */
package authenticator.two.factor.authentication.otp.util;

import android.content.Context;
import android.util.Patterns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Sizes in dp and px, a URL test, zipping a backup folder and unzipping it again. */
public final class DimensionUtil {

    private DimensionUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.625 is
        // 26.25 + 0.5 = 26.75, which gives 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isUrl(String text) {
        // The trimmed text must match the whole WEB_URL pattern; null or blank text gives false.
        return text != null && !text.trim().isEmpty() && Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** No interstitial before the next step for a subscriber. */
    public static boolean shouldSkipAd(Context context) {
        return ThemeUtils.isSubscribed(context);
    }

    /** Adds every file under {@code dir} to {@code zipOut}, with entry names under {@code prefix}. */
    public static void zipDirectory(ZipOutputStream zipOut, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a readable directory, and then nothing is added.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = prefix + file.getName();
            if (file.isDirectory()) {
                // Each folder gets its own entry ending in "/", so empty folders survive. Its
                // children take the folder's name as their prefix: prefix "" with folder "a"
                // holding "b.txt" yields "a/" and then "a/b.txt".
                zipOut.putNextEntry(new ZipEntry(name + "/"));
                zipOut.closeEntry();
                zipDirectory(zipOut, file, name + "/");
            } else {
                zipOut.putNextEntry(new ZipEntry(name));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, zipOut);
                }
                zipOut.closeEntry();
            }
        }
    }

    /** Extracts the zip file at {@code zipPath} into {@code destDir}; entries may not leave it. */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        // The trailing separator makes the prefix test exact, so a sibling folder such as
        // "backup2" does not pass for the target "backup".
        String destCanonical = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Canonical paths resolve "..", so an entry named "../x" lands outside the target
                // and aborts the whole extraction; files written before it stay on disk.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    File parent = out.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(zin, os);
                    }
                }
                zin.closeEntry();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
