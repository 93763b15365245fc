/*
 * A centered dialog the scan screen shows when the camera fails. Its OK button closes it and calls
 * onCameraErrorConfirmed on the ScanActivity handler; the back key closes it and finishes the host
 * activity instead. setupListeners, run by BaseDialog.onCreate, does four things. It runs the two
 * helper apply calls, turns off cancel on outside touch, wires the button and puts the window into
 * sticky immersive full screen.
 */
package app.dialog;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.ScanActivity;
import app.binding.FrameTextBinding;
import camerahook.CameraErrorHook;
import camerainit.CameraErrorInit;
import com.journeyapps.barcodescanner.CaptureActivity;
import java.util.Objects;
import strings.StringDecoder;
import app.util.DebouncedClickListener;
import views.ViewBindings;

public final class CameraErrorDialog extends BaseDialog<FrameTextBinding> {
    public final Activity activity;
    /**
     * Typed as the empty CameraErrorListener, so the click handler casts it back to
     * ScanActivity.CameraErrorHandler; the constructor accepts only that type.
     */
    public final CameraErrorListener callback;

    public interface CameraErrorListener {
    }

    /**
     * The host is a CaptureActivity from the barcode scanner library, stored as a plain Activity.
     */
    public CameraErrorDialog(CaptureActivity activity, ScanActivity.CameraErrorHandler listener) {
        super(activity);
        this.activity = activity;
        this.callback = listener;
    }

    @NonNull
    @Override
    public final FrameTextBinding createBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_camera_error, null, false);
        // tv_ok is checked first and then tv_title, and only tv_ok is kept; id names whichever one
        // is missing in the exception.
        int id = R.id.tv_ok;
        TextView tvOk = ViewBindings.findChildViewById(R.id.tv_ok, view);
        if (tvOk != null) {
            id = R.id.tv_title;
            if (ViewBindings.findChildViewById(R.id.tv_title, view) != null) {
                // The layout root must be a FrameLayout, or this cast throws ClassCastException.
                return new FrameTextBinding((FrameLayout) view, tvOk);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void setupListeners() {
        CameraErrorHook.apply(activity);
        CameraErrorInit.apply(activity);
        setCanceledOnTouchOutside(false);

        binding.tvOk.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Dismisses before notifying, so the handler runs while the dialog is closing.
                dismiss();
                if(callback != null) {
                    ((ScanActivity.CameraErrorHandler) callback).onCameraErrorConfirmed();
                }
            }
        });

        Window window = getWindow();
        // Lays the content out behind the status and navigation bars and hides both. Sticky
        // immersive mode lets a swipe show them briefly before they hide again. requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(window).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |View.SYSTEM_UI_FLAG_FULLSCREEN |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back closes the dialog and finishes the host activity but never calls the handler,
        // unlike the OK button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dismiss();
            if(activity != null){
                activity.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void show() {
        super.show();
        // Re-applies the secure-window preference after the window is shown.
        applySecureFlag();
    }
}
