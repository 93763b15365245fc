/* Stand-in for xLog's Platform (com.elvishew:xlog, under the shrunk names the code uses): a = the platform; a() warns of a second initialisation. */
package xloginternal;

import android.util.Log;

public class Platform {

    public static final Platform a = new Platform();

    public void a() {
        Log.w("X-LOG", "XLog is already initialized, do not initialize again");
    }
}
