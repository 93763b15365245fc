package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

/**
 * Close links of the guide masks; {@code kind} picks which. Kind 6: the guest guide's skip link
 * ({@link GuideOverlay}) dismisses the guide without turning backup on.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 6) {
            com.binioter.guideview.e guide = ((GuideOverlay) target).getGuide();
            if (guide != null) {
                guide.a(false);
            }
        }
    }
}
