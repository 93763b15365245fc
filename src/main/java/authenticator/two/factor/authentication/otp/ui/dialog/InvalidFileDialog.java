/*
 * Shows a fixed message with a single confirm button and runs the caller's onClose whenever the
 * dialog closes. The confirm button only dismisses. The dismiss listener is what calls onClose, so
 * closing with the back button or by any other dismissal also runs it. The layout is the shared
 * confirm-message layout with its cancel button hidden.
 */
package authenticator.two.factor.authentication.otp.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ConfirmMessageBinding;
import app.dialog.BaseDialog;
import authenticator.two.factor.authentication.otp.R;

/** Says that the file opened with the app is not a backup it can restore (wrong type or too big). */
public final class InvalidFileDialog extends BaseDialog<ConfirmMessageBinding> {
    /** Runs once the user has read it. */
    public final Runnable onClose;

    public InvalidFileDialog(Activity activity, Runnable onClose) {
        super(activity);
        this.onClose = onClose;
    }

    @NonNull
    @Override
    public ConfirmMessageBinding createBinding(@NonNull LayoutInflater inflater) {
        // The view is inflated without a parent; the dialog attaches it later.
        return ConfirmMessageBinding.bind(inflater.inflate(R.layout.dialog_invalid_file, null, false));
    }

    @Override
    public void initViews() {
        binding.tvTitle.setText(R.string.invalid_file_title);
        binding.tvMessage.setText(R.string.invalid_file_message);
        // Hiding the cancel button leaves confirm as the only button.
        binding.tvCancel.setVisibility(View.GONE);
    }

    @Override
    public void setupListeners() {
        binding.tvConfirm.setOnClickListener(v -> dismiss());
        // Hanging onClose on dismissal rather than on the button means every way of closing runs
        // it exactly once; a null onClose is skipped.
        setOnDismissListener(d -> {
            if (onClose != null) {
                onClose.run();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        applySecureFlag();
    }
}
