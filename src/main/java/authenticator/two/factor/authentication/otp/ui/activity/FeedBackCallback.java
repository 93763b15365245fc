/*
 * Registers a FeedBackActivity with the photo-choice dialog as its ChoosePhotoListener, keeping
 * the activity in a final field.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.ChoosePhotoDialog;

public final class FeedBackCallback implements ChoosePhotoDialog.ChoosePhotoListener {
    public final FeedBackActivity activity;

    public FeedBackCallback(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }
}
