/*
 * Builds an intent whose action and URI parts come from StringDecoder and starts it from the given
 * activity. Failures while building or starting the intent are caught, so they do not reach the
 * caller.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import strings.StringDecoder;

public final class SettingsLauncher {

    public static SharedPreferences prefs;

    public static void openAppSettings(Activity activity) {
        try {
            Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.setData(Uri.fromParts(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null));
            try {
                // A null activity returns after the intent is built, without starting anything.
                if (activity == null) {
                    return;
                }
                activity.startActivity(intent);
            } catch (Throwable ignored) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
