/*
 * Updates the manual-add form on every change to the watched text: the add button's enabled state
 * and background, the name field's end icon, and the error text.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import authenticator.two.factor.authentication.otp.R;
import app.binding.ManualAddBinding;
import androidx.core.content.ContextCompat;
import android.view.View;

public final class ManualAddTextWatcher implements TextWatcher {
    public final ManuallyAddActivity activity;

    public ManualAddTextWatcher(ManuallyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is enabled only when both the changed text and the key field hold text. For
        // example, name "a" with an empty or null key leaves it disabled, with the blue50
        // background. Whitespace counts as text in this check.
        if (!TextUtils.isEmpty(s.toString()) && ((ManualAddBinding) activity.binding).keyInput.getText() != null && !TextUtils.isEmpty(((ManualAddBinding) activity.binding).keyInput.getText().toString())) {
            ((ManualAddBinding) activity.binding).addButton.setEnabled(true);
            ((ManualAddBinding) activity.binding).addButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_common_btn_bg));
        } else {
            ((ManualAddBinding) activity.binding).addButton.setEnabled(false);
            ((ManualAddBinding) activity.binding).addButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_common_btn_bg_blue50));
        }
        // The icon check trims first, so a name made only of spaces enables the button when a key
        // is present, yet hides the icon.
        if (!TextUtils.isEmpty(s.toString().trim())) {
            ((ManualAddBinding) activity.binding).nameInputLayout.setEndIconVisible(true);
        } else {
            ((ManualAddBinding) activity.binding).nameInputLayout.setEndIconVisible(false);
        }
        ((ManualAddBinding) activity.binding).errorText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
