/* Stand-in for xLog's StackTraceUtil (com.elvishew:xlog, under the shrunk names the code uses): a = the stack-trace depth setting (0, whole trace). */
package xlogutil;

public final class StackTraceUtil {

    public static int a;
}
