package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

/** The back arrow of the add-by-service screen: leaves it the way the back key does. */
public final class ColorfulAddClickListener implements View.OnClickListener {
    public final ColorfulAddActivity activity;

    public ColorfulAddClickListener(ColorfulAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
