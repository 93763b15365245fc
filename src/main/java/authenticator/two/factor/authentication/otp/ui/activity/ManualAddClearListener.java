/*
 * Clears the key field of the manual-add form and hides the field's end icon, which the focus and
 * text listeners show only for non-empty text.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.binding.ManualAddBinding;

public final class ManualAddClearListener implements View.OnClickListener {
   public final ManuallyAddActivity activity;

   public ManualAddClearListener(ManuallyAddActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      ((ManualAddBinding)this.activity.binding).keyEditText.setText("");
      ((ManualAddBinding)this.activity.binding).keyInputLayout.setEndIconVisible(false);
   }
}
