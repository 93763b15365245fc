package toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * The context a {@link ToastCompat} view runs in: its window manager drops the BadTokenException
 * that Android 7.1 throws when a toast's window token is already gone (every other call goes to
 * the real window manager).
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
                    return safe((WindowManager) service);
                }
                return service;
            }
        };
    }

    /** [base] behind a proxy whose addView swallows BadTokenException. */
    static WindowManager safe(final WindowManager base) {
        InvocationHandler handler = (proxy, method, args) -> {
            try {
                return method.invoke(base, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof WindowManager.BadTokenException && "addView".equals(method.getName())) {
                    return null; // the toast's window went away before it showed
                }
                throw cause != null ? cause : e;
            }
        };
        return (WindowManager) Proxy.newProxyInstance(
                WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class}, handler);
    }
}
