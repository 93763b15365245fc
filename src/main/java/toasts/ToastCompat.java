package toasts;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * {@link toast.ToastCompat} under the name the feedback screen uses (its own local {@code toast}
 * hides the package {@code toast} there).
 */
public final class ToastCompat extends toast.ToastCompat {

    public ToastCompat(Context context, Toast shown) {
        super(context, shown);
    }

    /** Gives {@code view} the context that drops Android 7.1's bad-token error (see {@link toast.ToastCompat#applyContext}). */
    public static void hookHandler(ToastCompatListener context, View view) {
        applyContext(context, view);
    }
}
