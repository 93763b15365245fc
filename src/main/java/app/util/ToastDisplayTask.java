/*
 * Runnable that shows the stored toast when run; its body matches ToastDisplayJob's.
 */
package app.util;

import android.widget.Toast;

public final class ToastDisplayTask implements Runnable {
    public final Toast toast;

    public ToastDisplayTask(Toast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        this.toast.show();
    }
}
