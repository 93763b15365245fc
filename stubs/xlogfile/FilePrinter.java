/*
 * Stand-in for xLog's FilePrinter (com.elvishew:xlog, under the shrunk names the code uses):
 * appends each line, flattened, to a file in the folder given to the Builder. Builder: b = the
 * file name generator, c = backup strategy, d = clean strategy (kept, not used by the stand-in),
 * e = the flattener.
 */
package xlogfile;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import xlogflattener.PatternFlattener;
import xlognaming.FileNameGenerator;
import xlogprinter.Printer;

public class FilePrinter implements Printer {

    private final String folder;
    private final Object fileNameGenerator;
    private final PatternFlattener flattener;

    public FilePrinter(Builder builder) {
        this.folder = builder.a;
        this.fileNameGenerator = builder.b;
        this.flattener = builder.e != null ? builder.e : new PatternFlattener(null);
    }

    @Override
    public synchronized void dispatchLog(int priority, String tag, String message) {
        String name = fileNameGenerator instanceof FileNameGenerator ? ((FileNameGenerator) fileNameGenerator).b() : null;
        if (name == null || name.isEmpty()) {
            name = "log";
        }
        File dir = new File(folder);
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, name), true)) {
            writer.write(flattener.flatten(System.currentTimeMillis(), priority, tag, message));
            writer.write('\n');
        } catch (IOException e) {
            Log.w("FilePrinter", "Cannot write the log file", e);
        }
    }

    public static final class Builder {
        public final String a;
        public Object b;
        public Object c;
        public Object d;
        public PatternFlattener e;

        public Builder(String folder) {
            this.a = folder;
        }
    }
}
