package authenticator.two.factor.authentication.otp.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.binding.ConfirmMessageBinding;
import app.dialog.BaseDialog;
import authenticator.two.factor.authentication.otp.R;

/**
 * A title, a message and two buttons (the main screen's reminders and offers): the confirm button
 * runs {@link #onConfirm}, the other one only closes it.
 */
public class PromptDialog extends BaseDialog<ConfirmMessageBinding> {
    private final int titleRes;
    private final int messageRes;
    private final int confirmRes;
    /** Runs when the user takes the offer (confirm button). */
    public final Runnable onConfirm;

    public PromptDialog(Activity activity, int titleRes, int messageRes, int confirmRes, Runnable onConfirm) {
        super(activity);
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.confirmRes = confirmRes;
        this.onConfirm = onConfirm;
    }

    @NonNull
    @Override
    public ConfirmMessageBinding createBinding(@NonNull LayoutInflater inflater) {
        return ConfirmMessageBinding.bind(inflater.inflate(R.layout.dialog_invalid_file, null, false));
    }

    @Override
    public void initViews() {
        binding.tvTitle.setText(titleRes);
        binding.tvMessage.setText(messageRes);
        binding.tvConfirm.setText(confirmRes);
        binding.tvCancel.setText(R.string.prompt_later);
    }

    @Override
    public void setupListeners() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        applySecureFlag();
    }
}
