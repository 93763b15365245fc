package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.ActivityStack;

/**
 * The app's activity lifecycle tracker: keeps {@link ActivityStack}'s list of open screens, each
 * screen added when it is created and taken out when it is destroyed, so the top one is the
 * screen the user sees (ads and dialogs are shown over it).
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack stack = ActivityStack.SingletonHolder.instance;
        stack.activities.remove(activity);
        stack.activities.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.SingletonHolder.instance.activities.remove(activity);
    }
}
