/*
 * Turns a runtime permission result into exactly one of three callbacks: granted, denied or
 * rejected. handleResult treats the grant array as a pass only when it is non-empty and every
 * entry is PERMISSION_GRANTED; otherwise it checks the permission again and, if it is still
 * missing, chooses between denied and rejected from a cached reflective probe, the device
 * manufacturer and how soon the result arrived after PermissionRequireDialog.lastRequestTime.
 * getPermissionString picks a permission name by SDK level, and isGranted checks one.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.base.BaseViewBindingActivity;
import app.handlers.PermissionUtils;

import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;

import androidx.core.content.ContextCompat;

import strings.StringDecoder;

import java.lang.reflect.Method;

public final class PermissionHelper {

    /**
     * Cache for the reflective probe: -1 means not yet run, 1 means the value matched
     * AndroidUtils.expectedValue, 0 means no match or the probe failed; it is shared by every call
     * in the process.
     */
    public static int requestState = -1;

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
        void onRejected();
    }

    public static void handleResult(Activity activity, String permission, int[] grantResults, PermissionCallback callback) {
        // Milliseconds since the dialog's last request. On the manufacturer branch below a short
        // gap counts as rejected, for example 300 ms leads to onRejected while 800 ms leads to
        // onDenied.
        long elapsed = System.currentTimeMillis() - PermissionRequireDialog.lastRequestTime;
        boolean permitted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permitted = false;
                break;
            }
        }
        // An empty array, which Android delivers when the request is cancelled, counts as not
        // granted; the loop alone would have left permitted true.
        if (grantResults.length == 0) permitted = false;

        AppLogger.logInfo(StringDecoder.decode("", "") + elapsed + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "") + PermissionRequireDialog.lastRequestTime);

        if (permitted) {
            callback.onGranted();
        } else {
            // A failed result can still end in onGranted when PermissionUtils.Checker reports the
            // permission as held.
            boolean granted = PermissionUtils.Checker.check(activity, permission);
            AppLogger.logInfo(StringDecoder.decode("", "") + granted);

            if (!granted) {
                // The reflective lookup is done once and its outcome cached.
                if (requestState == -1) {
                    // Any exception, such as a missing class or method, is logged and leaves
                    // matches false, so the cache becomes 0 and the probe is not retried.
                    boolean matches = false;
                    try {
                        Class<?> clz = Class.forName(StringDecoder.decode("", ""));
                        Method m = clz.getMethod(StringDecoder.decode("", ""));
                        Object value = m.invoke(clz);
                        matches = AndroidUtils.expectedValue.equals(value);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                    requestState = matches ? 1 : 0;
                }

                // onDenied is reachable only when the probe did not match, the manufacturer
                // differs from the decoded name ignoring case, and at least 500 ms have passed;
                // every other failed case gives onRejected.
                if (requestState != 1 && !StringDecoder.decode("", "").equalsIgnoreCase(Build.MANUFACTURER)) {
                    if (elapsed < 500L) {
                        callback.onRejected();
                } else {
                        callback.onDenied();
                    }
                } else {
                    callback.onRejected();
                }
            } else {
                callback.onGranted();
            }
        }
    }

    public static String getPermissionString(Context context) {
        // The first name is returned when either the device runs below API 33 or the app targets
        // below 33; only when both are at 33 or above is the second name chosen.
        if (Build.VERSION.SDK_INT < 33 || context.getApplicationInfo().targetSdkVersion < 33) {
            return StringDecoder.decode("", "");
        } else {
            return StringDecoder.decode("", "");
        }
    }

    /** The add screen's name for {@link #isGranted}. */
    public static boolean hasPermission(BaseViewBindingActivity activity) {
        return isGranted(activity);
    }

    /**
     * Checks its own decoded permission name through ContextCompat, independent of the name
     * getPermissionString returns.
     */
    public static boolean isGranted(BaseViewBindingActivity activity) {
        return ContextCompat.checkSelfPermission(activity, StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED;
    }
}
