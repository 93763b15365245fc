/* Stand-in for xLog's FileNameGenerator (com.elvishew:xlog, under the shrunk names the code uses): b() = the file name, c() = isFileNameChangeable hook. */
package xlognaming;

public abstract class FileNameGenerator {

    public abstract String b();

    public abstract void c();
}
