/*
 * A two-button confirmation built on BaseDialog. Its binding is inflated from the import-confirm
 * layout, initViews sets the title and a message with the backup file's name filled in, and
 * setupListeners wires the two buttons. Cancel only closes the dialog; confirm closes it and then
 * runs the restore.
 */
package authenticator.two.factor.authentication.otp.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.binding.ConfirmMessageBinding;
import app.dialog.BaseDialog;
import authenticator.two.factor.authentication.otp.R;

/** Asks before restoring the accounts from a local backup file that was opened with the app. */
public final class ImportConfirmDialog extends BaseDialog<ConfirmMessageBinding> {
    public final String fileName;
    /** Runs the restore. */
    public final Runnable onConfirm;

    public ImportConfirmDialog(Activity activity, String fileName, Runnable onConfirm) {
        super(activity);
        this.fileName = fileName;
        this.onConfirm = onConfirm;
    }

    @NonNull
    @Override
    public ConfirmMessageBinding createBinding(@NonNull LayoutInflater inflater) {
        return ConfirmMessageBinding.bind(inflater.inflate(R.layout.dialog_import_confirm, null, false));
    }

    @Override
    public void initViews() {
        binding.tvTitle.setText(R.string.import_confirm_title);
        binding.tvMessage.setText(context.getString(R.string.import_confirm_message, fileName));
    }

    @Override
    public void setupListeners() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        // Dismissing before running means the restore starts with the dialog already gone; a null
        // action just closes it.
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
    }

    @Override
    public void show() {
        // applySecureFlag runs on every show, after the base class has shown the dialog.
        super.show();
        applySecureFlag();
    }
}
