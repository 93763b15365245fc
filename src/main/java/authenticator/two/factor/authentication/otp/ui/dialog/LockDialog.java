package authenticator.two.factor.authentication.otp.ui.dialog;

import android.app.Activity;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.util.RateHelper;

/**
 * The rate prompt the main screen shows once the app lock is in use: the confirm button opens the
 * store page; {@link #onClose} runs when it closes either way. {@link #source} says which prompt it is.
 */
public final class LockDialog extends PromptDialog {
    public final Runnable onClose;
    public final int source;

    public LockDialog(Activity activity, Runnable onClose, int source) {
        super(activity, R.string.rate_prompt_title, R.string.rate_prompt_message, R.string.rate_prompt_confirm, null);
        this.onClose = onClose;
        this.source = source;
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        binding.tvConfirm.setOnClickListener(v -> {
            RateHelper.markRated(getContext());
            dismiss();
            rating.ui.RateHelper.openStore(getContext(), new rating.ui.RateHelper(getContext(), false).config);
        });
        setOnShowListener(d -> {
            RateHelper.setRateShowing(true);
            RateHelper.notePromptShown(getContext(), "lock");
        });
        setOnDismissListener(d -> {
            RateHelper.setRateShowing(false);
            if (onClose != null) {
                onClose.run();
            }
        });
    }
}
