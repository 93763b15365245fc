package authenticator.two.factor.authentication.otp.ui.activity;

import app.callback.ActionListener;

/**
 * What runs once the interstitial before a step is over; {@code kind} says which step:
 * 1 the add-by-service screen's "enter a key" button opens the manual entry form.
 */
public final class SwitchableAdCallbackHandler implements ActionListener {
    public final Object owner;
    public final int kind;

    public SwitchableAdCallbackHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        if (kind == 1) {
            ManuallyAddActivity.start(((ColorfulAddAdClickListener) owner).activity);
        }
    }
}
