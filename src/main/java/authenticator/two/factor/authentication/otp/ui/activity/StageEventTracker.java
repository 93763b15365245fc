package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;

import app.callback.ActionListener;

/**
 * What runs once the interstitial before a step is over; {@code kind} says which step:
 * 0 the add-by-service screen's "upload a picture" button opens the picture selector.
 */
public final class StageEventTracker implements ActionListener {
    public final Object owner;
    public final int kind;

    public StageEventTracker(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        if (kind == 0) {
            ColorfulAddActivity activity = ((ColorfulAddClickListener4) owner).activity;
            activity.startActivity(new Intent(activity, PictureSelectorActivity.class));
        }
    }
}
