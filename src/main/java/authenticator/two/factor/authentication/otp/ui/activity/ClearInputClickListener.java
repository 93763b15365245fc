/*
 * Click handler that empties the manual-add name field and hides that field's end icon, so the
 * icon does not stay visible on an empty input.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.binding.ManualAddBinding;

public final class ClearInputClickListener implements View.OnClickListener {
    public final ManuallyAddActivity activity;

    public ClearInputClickListener(ManuallyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ((ManualAddBinding) activity.binding).nameInput.setText("");
        ((ManualAddBinding) activity.binding).nameInputLayout.setEndIconVisible(false);
    }
}
