/*
 * Works with files named from a process id. readPidFile reads a line from a file built around this
 * process's own pid. resetLockFile makes sure a lock file under the app's data directory is not
 * left locked. The two methods share no state and report failures only through printStackTrace.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;

import strings.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public final class ProcessLockFiles {
   /**
    * Returns the trimmed first line, or null on any exception; an empty file also gives null,
    * because readLine returns null and trim then throws.
    */
   public static String readPidFile() {
      try {
         String line;
         BufferedReader reader = new BufferedReader(
            new FileReader(new File(StringDecoder.decode("", "")
            + android.os.Process.myPid() + StringDecoder.decode("", ""))));
         line = reader.readLine().trim();
         reader.close();
         return line;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @TargetApi(28)
   public static void resetLockFile(Context context, String pid) {
      // Nothing happens unless the file for this pid already exists in the data directory.
      String filePath = context.getDataDir().getAbsolutePath();
      filePath += StringDecoder.decode("", "") + pid + StringDecoder.decode("", "");
      File lockFile = new File(filePath);
      if (lockFile.exists()) {
         // If the lock cannot be taken, the file is deleted and created anew.
         try {
            FileLock lock;
            RandomAccessFile file = new RandomAccessFile(
               lockFile, StringDecoder.decode("", ""));
            // tryLock does not wait; it returns null while another program holds the lock, which
            // leads to the delete-and-recreate branch. A lock taken here is released at once.
            lock = file.getChannel().tryLock();
            if (lock != null) {
               lock.close();
            } else if (lockFile.delete()) {
               try {
                  if (!lockFile.exists()) {
                     lockFile.createNewFile();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } catch (Exception e) {
            // Failures such as a lock already held inside this JVM also end with the file deleted
            // and created again empty.
            e.printStackTrace();
            boolean deleted = false;
            if (lockFile.exists()) {
               deleted = lockFile.delete();
            }
            if (deleted) {
               try {
                  if (!lockFile.exists()) {
                     lockFile.createNewFile();
                  }
               } catch (Exception createError) {
                  createError.printStackTrace();
               }
            }
         }
      }
   }
}
