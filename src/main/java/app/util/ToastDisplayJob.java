/*
 * Runnable that shows the stored toast when run. ToastHelper posts one to its main-looper handler
 * with a 100 ms delay.
 */
package app.util;

import android.widget.Toast;

public final class ToastDisplayJob implements Runnable {
    public final Toast toast;

    public ToastDisplayJob(Toast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        this.toast.show();
    }
}
