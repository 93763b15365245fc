package authenticator.two.factor.authentication.otp.ui.dialog;

import androidx.core.content.ContextCompat;

import app.binding.PermissionBinding;

import authenticator.two.factor.authentication.otp.R;

/**
 * Applies text colors to the text views of the permission dialog.
 */
public final class TextColorApplier{
    public final PermissionRequireDialog dialog;

    public TextColorApplier(PermissionRequireDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Applies black color to all text views.
     *
     * @param binding The dialog binding object.
     */
    public final void applyTextColors(PermissionBinding binding) {
        binding.titleText.setTextColor(ContextCompat.getColor(dialog.context, R.color.black));
        binding.firstLineText.setTextColor(ContextCompat.getColor(dialog.context, R.color.black));
        binding.secondLineText.setTextColor(ContextCompat.getColor(dialog.context, R.color.black));
        binding.thirdLineText.setTextColor(ContextCompat.getColor(dialog.context, R.color.black));
        binding.fourthLineText.setTextColor(ContextCompat.getColor(dialog.context, R.color.black));
    }

    /**
     * Applies black color to all text views.
     *
     * @param binding The dialog binding object.
     */
    public final void applyBlackTextColors(PermissionBinding binding) {
        binding.titleText.setTextColor(ContextCompat.getColor(dialog.context, R.color.black));
        binding.firstLineText.setTextColor(ContextCompat.getColor(dialog.context, R.color.black));
        binding.secondLineText.setTextColor(ContextCompat.getColor(dialog.context, R.color.black));
        binding.thirdLineText.setTextColor(ContextCompat.getColor(dialog.context, R.color.black));
        binding.fourthLineText.setTextColor(ContextCompat.getColor(dialog.context, R.color.black));
    }
}
