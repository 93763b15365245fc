/*
 * Rating callback that, for any result code, logs the code, stores a decoded boolean key as true
 * through EventLogger for the stored activity, and then passes the result, request code,
 * permission string and flag to PromptHelper.showMessage. The value of EventLogger.getInstance()
 * is discarded, because putBoolean is called statically.
 */
package app.util;

import android.app.Activity;

import rating.RateCallback;

import strings.StringDecoder;

public final class PermissionResultCallback implements RateCallback {
    public final Activity activity;
    public final int requestCode;
    public final String permissions;
    public final boolean flag;

    public PermissionResultCallback(Activity activity, int requestCode, String permissions, boolean flag) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.flag = flag;
    }


    @Override
    public final void onResult(int result) {
        AppLogger.logInfo(StringDecoder.decode("", "") + result);

        EventLogger.getInstance().getClass();
        Activity act = activity;
        EventLogger.putBoolean(act, StringDecoder.decode("", ""), true);

        boolean showGoToSettings = flag;
        PromptHelper.showMessage(act, result, requestCode, permissions, showGoToSettings);
    }
}
