package toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * The context a {@link ToastCompat} view runs in: its window manager drops the BadTokenException
 * that Android 7.1 throws when a toast's window token is already gone.
 */
public final class ToastContext extends ContextWrapper {
    public final Toast toast;

    public ToastContext(Context base, Toast toast) {
        super(base);
        this.toast = toast;
    }

    @Override
    public Context getApplicationContext() {
        return new ContextWrapper(getBaseContext().getApplicationContext()) {
            @Override
            public Object getSystemService(String name) {
                Object service = super.getSystemService(name);
                if (Context.WINDOW_SERVICE.equals(name) && service instanceof WindowManager) {
                    return new SafeWindowManager((WindowManager) service);
                }
                return service;
            }
        };
    }

    /** Passes every call on, dropping a BadTokenException from addView. */
    static final class SafeWindowManager implements WindowManager {
        final WindowManager base;

        SafeWindowManager(WindowManager base) {
            this.base = base;
        }

        @Override
        @SuppressWarnings("deprecation")
        public Display getDefaultDisplay() {
            return base.getDefaultDisplay();
        }

        @Override
        public void removeViewImmediate(View view) {
            base.removeViewImmediate(view);
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            try {
                base.addView(view, params);
            } catch (WindowManager.BadTokenException ignored) {
                // the toast's window went away before it showed
            }
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            base.updateViewLayout(view, params);
        }

        @Override
        public void removeView(View view) {
            base.removeView(view);
        }
    }
}
