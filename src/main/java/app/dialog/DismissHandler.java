/*
 * Shared dismiss listener whose `kind` picks the dialog type it serves. Kind 0 treats the dialog
 * as a FeedbackDialog: it hides the keyboard on the feedback activity's content layout and
 * finishes that activity, provided the listener and the activity binding exist. Any other kind
 * treats the dialog as a RateDialog and calls its listener's onDismissed.
 */
package app.dialog;

import android.content.DialogInterface;

import authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity;

import app.binding.FeedbackBinding;
import app.handlers.CallbackHolder;
import androidx.viewbinding.ViewBinding;
import app.util.KeyboardUtils;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BaseBottomSheetDialog dialog;

    public DismissHandler(BaseBottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final BaseBottomSheetDialog thisObj = this.dialog;
        // Cases are matched by value regardless of source order, so kind 0 always reaches case 0
        // and every other value reaches default.
        switch (this.kind) {
            default: {
                // For any kind other than 0, the caller must pass a RateDialog; otherwise this
                // cast throws ClassCastException.
                final RateDialog rateDialog = (RateDialog) thisObj;
                final RateDialog.RateListener listener = rateDialog.listener;
                if (listener != null) {
                    listener.onDismissed();
                    break;
                }
                break;
            }
            case 0: {
                final FeedbackDialog feedbackDialog = (FeedbackDialog) thisObj;
                final FeedbackDialog.FeedbackListener listener = feedbackDialog.listener;
                if (listener != null) {
                    // Requires the feedback listener to be a CallbackHolder whose target is a
                    // FeedBackActivity.
                    final FeedBackActivity activity = (FeedBackActivity) ((CallbackHolder) listener).target;
                    String extraKey = FeedBackActivity.EXTRA_KEY;
                    ViewBinding feedbackBinding = activity.binding;
                    // With a null binding, the activity is neither touched nor finished.
                    if (feedbackBinding != null) {
                        KeyboardUtils.hideKeyboard(((FeedbackBinding) feedbackBinding).contentLayout);
                        activity.finish();
                        break;
                    }
                }
            }
        }

    }
}
