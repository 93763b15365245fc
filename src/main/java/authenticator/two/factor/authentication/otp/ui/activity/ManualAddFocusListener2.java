/*
 * Reacts to focus changes on the manual-add account field. It shows the copy dialog at most once
 * per activity when the key has changed, and it shows or hides the field's end icon.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;
import android.view.View;

public final class ManualAddFocusListener2 implements View.OnFocusChangeListener {
    public final ManuallyAddActivity activity;

    public ManualAddFocusListener2(ManuallyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ManuallyAddActivity ctx = activity;
        if (hasFocus) {
            // hasShownHint is set before the dialog opens, so later focus gains never reopen it.
            if (!ctx.hasShownHint && ctx.isKeyChanged()) {
                ctx.hasShownHint = true;
                ctx.showCopyDialogAt(ctx.binding.etAccount, 0.75f);
            }
            if (!TextUtils.isEmpty(ctx.binding.etAccount.getText().toString()))
                ctx.binding.accountTextField.setEndIconVisible(true);
        } else {
            // Losing focus hides the end icon and closes the copy dialog together.
            ctx.binding.accountTextField.setEndIconVisible(false);
            ctx.dismissCopyDialog();
        }
    }
}
