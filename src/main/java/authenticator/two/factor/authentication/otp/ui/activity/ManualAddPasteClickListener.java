/*
 * Pastes the clipboard text into whichever of the account or key fields has focus. It then places
 * the cursor after the text and closes the copy dialog. Clicks arrive through
 * DebouncedClickListener's onDebouncedClick rather than a raw click handler. With an empty
 * clipboard nothing changes.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.util.AndroidUtils;
import app.util.DebouncedClickListener;

public final class ManualAddPasteClickListener extends DebouncedClickListener {

    public final ManuallyAddActivity activity;

    public ManualAddPasteClickListener(ManuallyAddActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        ManuallyAddActivity ctx = activity;
        // The clipboard is read once for the emptiness check and again for the text to insert.
        if (ctx.binding.accountEdit.hasFocus()) {
            if (!TextUtils.isEmpty(AndroidUtils.getClipboardText(ctx))) {
                ctx.binding.accountEdit.setText(AndroidUtils.getClipboardText(ctx));
                TextInputEditText accountEdit = ctx.binding.accountEdit;
                // Move the cursor behind the pasted text
                int length = accountEdit.getText().length();
                // Equal start and end give a collapsed cursor, so pasting "abc" puts it at
                // position 3.
                accountEdit.setSelection(length, length);
                // Assumes copyDialog already exists whenever a paste succeeds.
                ctx.copyDialog.dismiss();
            }
        }
        if (ctx.binding.keyEdit.hasFocus()) {
            if (!TextUtils.isEmpty(AndroidUtils.getClipboardText(ctx))) {
                ctx.binding.keyEdit.setText(AndroidUtils.getClipboardText(ctx));
                TextInputEditText keyEdit = ctx.binding.keyEdit;
                int length = keyEdit.getText().length();
                keyEdit.setSelection(length, length);
                ctx.copyDialog.dismiss();
            }
        }
    }
}
