/*
 * Makes the pay-retain layout of a BaseSubscriptionActivity visible once an animation ends, so the
 * layout appears only after the animation and not during it.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import app.binding.ActivityBinding;

public final class FadeInAnimatorListener extends AnimatorListenerAdapter {

	public final BaseSubscriptionActivity activity;

	public FadeInAnimatorListener(BaseSubscriptionActivity activity) {
		this.activity = activity;
	}

	/**
	 * The cast assumes the activity's binding is an ActivityBinding; any other binding type throws
	 * ClassCastException here.
	 */
	@Override
	public void onAnimationEnd(Animator animator) {
		((ActivityBinding) this.activity.binding).llPayRetainB.rootLayout.setVisibility(View.VISIBLE);
	}
}
