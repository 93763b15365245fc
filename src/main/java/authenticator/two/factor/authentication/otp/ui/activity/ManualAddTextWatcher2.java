/*
 * Text watcher that acts on each change to the watched text. It enables the add button only when
 * both that text and the account field hold text, matches the button background to that state,
 * toggles the key end icon and hides the error text.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import authenticator.two.factor.authentication.otp.R;
import app.binding.ManualAddBinding;
import androidx.core.content.ContextCompat;
import android.view.View;

public final class ManualAddTextWatcher2 implements TextWatcher {
   public final ManuallyAddActivity activity;

   public ManualAddTextWatcher2(ManuallyAddActivity activity) {
      this.activity = activity;
   }

   /**
    * This callback and beforeTextChanged stay empty; all the work happens in onTextChanged.
    */
   @Override
   public final void afterTextChanged(Editable e) {
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      // The watched text is trimmed but the account text is not. Key "  " with account "a"
      // disables the button, while key "abc" with account " " enables it.
      if (!TextUtils.isEmpty(s.toString().trim()) && ((ManualAddBinding)this.activity.binding).accountEditText.getText() != null && !TextUtils.isEmpty(((ManualAddBinding)this.activity.binding).accountEditText.getText().toString())) {
         ((ManualAddBinding)this.activity.binding).addButton.setEnabled(true);
         ((ManualAddBinding)this.activity.binding).addButton.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_common_btn_bg));
      } else {
         ((ManualAddBinding)this.activity.binding).addButton.setEnabled(false);
         ((ManualAddBinding)this.activity.binding).addButton.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.shape_common_btn_bg_blue50));
      }

      // The end icon uses the same trimmed test, so whitespace-only input hides it.
      if (!TextUtils.isEmpty(s.toString().trim())) {
         ((ManualAddBinding)this.activity.binding).keyInputLayout.setEndIconVisible(true);
      } else {
         ((ManualAddBinding)this.activity.binding).keyInputLayout.setEndIconVisible(false);
      }

      ((ManualAddBinding)this.activity.binding).errorText.setVisibility(View.INVISIBLE);
   }
}
