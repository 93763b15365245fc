package app.views;

import android.content.Context;
import android.view.View;

import authenticator.two.factor.authentication.otp.util.ActivityNavigator;

/**
 * The view lookup and the event log under one name, as some dialogs call them: the lookup is
 * {@link views.ViewBindings}, the events go to {@link ActivityNavigator}.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static <T extends View> T findChildViewById(int id, View view) {
        return views.ViewBindings.findChildViewById(id, view);
    }

    public static void showMessage(Context context, String name, String value) {
        ActivityNavigator.logEvent(context, name, value);
    }
}
