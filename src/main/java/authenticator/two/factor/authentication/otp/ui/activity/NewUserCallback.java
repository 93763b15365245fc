/*
 * Listens to the new-user confirm dialog. Confirming dispatches the activity through the EventHub
 * singleton only while it is resumed, and cancelling does nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.base.BaseViewBindingActivity;
import events.EventHub;
import util.ConfirmDialog;

public final class NewUserCallback implements ConfirmDialog.NewUserEventListener {
    public final NewUserActivity activity;

    public NewUserCallback(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        BaseViewBindingActivity ctx = activity;
        // Confirmations that arrive after the activity has left the resumed state are dropped.
        if (ctx.resumed)
            EventHub.getInstance().dispatch(ctx);
    }
}
