package dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.binding.SecretKeyHelpBinding;
import app.dialog.BaseDialog;
import authenticator.two.factor.authentication.otp.R;

/**
 * Shown on the manual-entry screen after the secret key was refused twice: says what a valid key
 * looks like (the letters A-Z and digits 2-7 the site shows, at least 16 of them).
 */
public final class SecretKeyHelpDialog extends BaseDialog<SecretKeyHelpBinding> {

    public interface Callback {
        /** The user read the help and wants to type the key again. */
        void onGotIt();
    }

    public final Callback callback;

    public SecretKeyHelpDialog(Activity activity, Callback callback) {
        super(activity);
        this.callback = callback;
    }

    @NonNull
    @Override
    public SecretKeyHelpBinding createBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_secret_key_help, null, false);
        return new SecretKeyHelpBinding((LinearLayout) view,
                (TextView) view.findViewById(R.id.tv_title),
                (TextView) view.findViewById(R.id.tv_message),
                (TextView) view.findViewById(R.id.tv_got_it));
    }

    @Override
    public void initViews() {
        binding.tvTitle.setText(R.string.secret_key_help_title);
        binding.tvMessage.setText(R.string.secret_key_help_message);
        binding.tvGotIt.setText(R.string.got_it);
    }

    @Override
    public void setupListeners() {
        binding.tvGotIt.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onGotIt();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        applySecureFlag();
    }
}
