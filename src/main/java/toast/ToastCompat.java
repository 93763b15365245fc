package toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * A toast for Android 7.1 (API 25), where a toast shown after its window token went away throws
 * BadTokenException: it shows through {@link ToastContext}, which drops that error. Everything
 * else goes to the wrapped toast.
 */
public class ToastCompat extends Toast {
    /** How the view's context is swapped: 0 = through the View's own field. */
    public static int mode = 0;

    public final Toast toast;

    public ToastCompat(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    /** Gives {@code view} the safe context (the View's mContext field). */
    public static void applyContext(Context context, View view) {
        if (view == null) {
            return;
        }
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
        } catch (Throwable ignored) {
            // not there on this platform: the toast shows as usual
        }
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public void setText(int resId) {
        toast.setText(resId);
    }

    @Override
    public void setText(CharSequence s) {
        toast.setText(s);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setView(View view) {
        toast.setView(view);
        applyContext(new ToastContext(view.getContext(), this), view);
    }

    @Override
    @SuppressWarnings("deprecation")
    public View getView() {
        return toast.getView();
    }
}
