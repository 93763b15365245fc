/*
 * Shows a custom-layout toast whose icon and background depend on a type string. Success and
 * warning each have their own background, and any other type gets the dark one. The toast is built
 * from a ToastCustomBinding, wrapped in ToastCompat on API 25 only, and shown through a lazily
 * created main-looper Handler after 100 ms. show is only an alias of showToast.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.binding.ToastCustomBinding;
import authenticator.two.factor.authentication.otp.R;
import state.NetworkState;
import toast.ToastCompat;
import toast.ToastContext;
import strings.StringDecoder;

public final class ToastHelper {
    public static Handler mainHandler;

    public static final String TYPE_SUCCESS = StringDecoder.decode("", "");
    public static final String TYPE_WARNING = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
    }

    public static void showToast(Context context, String message, String type, boolean showIcon) {
        // This refresh runs before the null check, so it receives the context even when that
        // context is null.
        NetworkState.getInstance(context).refresh();
        if (context == null) {
            return;
        }
        try {
            ToastCustomBinding binding = ToastCustomBinding.inflate(LayoutInflater.from(context));
            TextView textView = binding.messageText;
            Toast toast;
            // Only API level 25 takes the compat path. Every other level builds a plain Toast on
            // the application context.
            if (Build.VERSION.SDK_INT == 25) {
                // API 25 uses the ToastCompat wrapper
                int mode = ToastCompat.mode;
                Toast baseToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                View view = baseToast.getView();
                ToastCompat.applyContext(new ToastContext(context, baseToast), view);
                toast = new ToastCompat(context, baseToast);
            } else {
                toast = new Toast(context.getApplicationContext());
            }
            textView.setText(message);
            // A null type makes equals throw. The NullPointerException is caught and logged below,
            // and no toast is shown.
            if (type.equals(TYPE_SUCCESS)) {
                int icon = R.drawable.ic_toast_right;
                // Passing 0 clears the start drawable. The warning branch tests showIcon the other
                // way round but gets the same effect: no icon when showIcon is false.
                if (!showIcon) {
                    icon = 0;
                }
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
                binding.rootView.setBackground(context.getDrawable(R.drawable.shape_toast));
            } else if (type.equals(TYPE_WARNING)) {
                int icon = 0;
                if (showIcon) {
                    icon = R.drawable.ic_toast_warning;
                }
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
                binding.rootView.setBackground(context.getDrawable(R.drawable.shape_toast_warning));
            } else {
                int icon = R.drawable.ic_toast_right;
                if (!showIcon) {
                    icon = 0;
                }
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
                binding.rootView.setBackground(context.getDrawable(R.drawable.shape_toast_dark));
            }
            toast.setView(binding.container);
            // 0 is Toast.LENGTH_SHORT.
            toast.setDuration(0);
            // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL (48 | 1). The vertical offset is the
            // dp_85 dimension converted to pixels.
            toast.setGravity(49, 0, (int) context.getResources().getDimension(R.dimen.dp_85));
            if (mainHandler == null) {
                mainHandler = new Handler(context.getMainLooper());
            }
            // The toast is shown on the main looper 100 ms after posting, not during this call.
            mainHandler.postDelayed(new ToastDisplayJob(toast), 100L);
        } catch (Exception e) {
            // Failures in inflation, drawable lookup or toast setup are logged, and that toast is
            // skipped.
            AppLogger.logException(e);
        }
    }

    /** The home screen's name for {@link #showToast}. */
    public static void show(Context context, String message, String type, boolean showIcon) {
        showToast(context, message, type, showIcon);
    }
}
