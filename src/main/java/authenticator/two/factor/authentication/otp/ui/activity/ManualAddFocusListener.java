/*
 * Reacts to focus changes on the key field. On gain it may show a copy dialog once and shows the
 * end icon for non-empty text; on loss it hides both.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;
import android.view.View;

import app.binding.ManualAddBinding;

public final class ManualAddFocusListener implements View.OnFocusChangeListener {
   public final ManuallyAddActivity activity;

   public ManualAddFocusListener(ManuallyAddActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
         // hasShownHint is set before the dialog shows, so the dialog appears at most once per
         // activity even if focus returns. The 0.85F is passed to showCopyDialogAt unchanged.
         if (!this.activity.hasShownHint && this.activity.isKeyChanged()) {
            this.activity.hasShownHint = true;
            this.activity.showCopyDialogAt(((ManualAddBinding)this.activity.binding).keyEditText, 0.85F);
         }

         // Empty text leaves the end icon as it was.
         if (!TextUtils.isEmpty(((ManualAddBinding)this.activity.binding).keyEditText.getText().toString())) {
            ((ManualAddBinding)this.activity.binding).keyInputLayout.setEndIconVisible(true);
         }
      } else {
         ((ManualAddBinding)this.activity.binding).keyInputLayout.setEndIconVisible(false);
         // Losing focus always hides the icon and dismisses the dialog, whether or not the dialog
         // was shown.
         this.activity.dismissCopyDialog();
      }
   }
}
