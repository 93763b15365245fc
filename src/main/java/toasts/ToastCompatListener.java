package toasts;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

/** The safe toast context ({@link toast.ToastContext}) under the name the feedback screen uses. */
public final class ToastCompatListener extends ContextWrapper {

    public ToastCompatListener(Context base, Toast shown) {
        super(new toast.ToastContext(base, shown));
    }
}
