/*
 * Registers a PictureSelectorActivity with the picture list adapter as its PictureSelectListener,
 * holding the activity in a final field set once at construction.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.list.PictureAdapter;

public final class PictureSelectorCallback implements PictureAdapter.PictureSelectListener {
    public final PictureSelectorActivity activity;

    public PictureSelectorCallback(PictureSelectorActivity pictureSelectorActivity) {
        this.activity = pictureSelectorActivity;
    }
}
