/*
 * Runs the stored action once per emitted value; the value is cast to String and otherwise
 * ignored, so a non-String emission throws ClassCastException.
 */
package app.util;

import observer.AdCallback;

public final class RunnableObserver extends AdCallback {

    public final Runnable action;

    public RunnableObserver(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void onNext(Object obj) {
        String str = (String) obj;
        this.action.run();
    }
}
