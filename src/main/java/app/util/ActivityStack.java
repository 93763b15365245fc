/*
 * Keeps one process-wide stack of activities and a foreground flag. SingletonHolder.instance, its
 * INSTANCE alias, Holder.INSTANCE, the static instance field and getInstance() all yield the same
 * object, created when SingletonHolder is first loaded. The top activity is the last pushed
 * element, and this class itself never pushes or pops, so callers own the stack's contents.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

public final class ActivityStack {

    public final Stack<Activity> activities = new Stack<>();

    public boolean foreground = false;

    public static final class SingletonHolder {
        public static final ActivityStack instance = new ActivityStack();
        public static final ActivityStack INSTANCE = instance;
    }

    /** The one stack, under the names callers use. */
    public static final class Holder {
        public static final ActivityStack INSTANCE = SingletonHolder.instance;

        public static Activity currentActivity() {
            return INSTANCE.getTopActivity();
        }
    }

    public static final ActivityStack instance = SingletonHolder.instance;

    public static ActivityStack getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns null on an empty stack instead of letting lastElement() throw
     * NoSuchElementException.
     */
    public final Activity getTopActivity() {
        if(activities.size() > 0) {
            return activities.lastElement();
        }
        return null;
    }

    /**
     * Turning foreground on also sets DeepLinkManager.linkHandled to true; turning it off leaves
     * that flag as it was.
     */
    public final void setForeground(boolean foreground) {
        this.foreground = foreground;
        if(foreground){
            DeepLinkManager.linkHandled = true;
        }
    }
}
