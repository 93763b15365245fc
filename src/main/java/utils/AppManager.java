package utils;

import android.app.Activity;

import java.util.Stack;

import app.util.ActivityStack;

/**
 * The app's open screens, as the 2FA guide asks for them when it is left: the stack of activities
 * (oldest first) and whether the app is in the foreground, so an ad on leaving may be shown.
 */
public final class AppManager {

    public static final class Holder {
        public static final AppManager INSTANCE = new AppManager();
    }

    private AppManager() {
    }

    public Stack<Activity> getActivityStack() {
        return ActivityStack.getInstance().activities;
    }

    /** An ad may be shown on leaving only while the app is in front. */
    public boolean getCanShowAd() {
        return ActivityStack.getInstance().foreground;
    }
}
