/*
 * Writes files and directory trees into a ZipOutputStream and extracts a zip file into a
 * directory. addToZip recurses through directories, naming each entry by the path built up so far.
 * unzip reads entries one by one, refuses any whose resolved path leaves the target directory, and
 * copies each one in 1024-byte chunks.
 */
package app.util;

import strings.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    /**
     * The entry name is relativePath followed by the file's name. Each recursive call passes the
     * directory's entry name plus the same suffix used for the directory's own entry.
     */
    public static void addToZip(ZipOutputStream zipOutputStream, File file, String relativePath) throws IOException {
        String entryName = new StringBuilder(relativePath).append(file.getName()).toString();

        if (!file.isDirectory()) {
            FileInputStream fileInputStream = new FileInputStream(file);

            // putNextEntry closes any entry still open, so no closeEntry call is needed between
            // files.
            zipOutputStream.putNextEntry(new ZipEntry(entryName));
            byte[] buffer = new byte[1024];

            while (true) {
                int bytesRead = fileInputStream.read(buffer);
                // read returns -1 at end of file, which ends the copy.
                if (bytesRead <= 0) {
                    break;
                }
                zipOutputStream.write(buffer, 0, bytesRead);
            }

            fileInputStream.close();
        } else {
            // A directory gets an entry of its own with a suffix added to its name. Each child is
            // then added under that same suffixed name.
            zipOutputStream.putNextEntry(
                    new ZipEntry(
                            new StringBuilder(entryName)
                                    .append(StringDecoder.decode("", ""))
                                    .toString()
                    )
            );

            File[] children = file.listFiles();
            for (File child : children) {
                addToZip(zipOutputStream, child, new StringBuilder(entryName)
                        .append(StringDecoder.decode("", ""))
                        .toString());
            }
        }
    }

    public static void unzip(String zipFilePath, String outputDirPath) throws IOException {
        File destDir = new File(outputDirPath);
        byte[] buffer = new byte[1024];

        try (ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipFilePath))) {
            // The canonical form resolves ".." and links, so comparing it with each entry's
            // canonical path shows where the entry would really land.
            String destPath = destDir.getCanonicalPath();

            while (true) {
                ZipEntry entry = zipStream.getNextEntry();
                if (entry == null) {
                    return;
                }

                String entryName = entry.getName();
                File newFile = new File(destDir, entryName);

                // Reject entries whose path leads outside the target directory
                String newPath = newFile.getCanonicalPath();
                // The separator is appended so that a sibling sharing the prefix is not accepted.
                // With target /data/out, /data/outside/a fails while /data/out/a passes, and the
                // target itself is also allowed.
                if (!newPath.equals(destPath) && !newPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry is outside of the target directory: " + entryName);
                }

                if (entry.isDirectory()) {
                    newFile.mkdirs();
                } else {
                    File parentDir = newFile.getParentFile();
                    // Parents are created for file entries whose directory entry is missing or
                    // comes later in the archive.
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }

                    // Reads from zipStream return only the current entry's bytes, then -1 at its
                    // end. An existing file at that path is overwritten.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(newFile)) {
                        while (true) {
                            int bytesRead = zipStream.read(buffer);
                            if (bytesRead <= 0) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, bytesRead);
                        }
                    }
                }
            }
        }
    }
}
