/*
 * Shows the soft keyboard for ColorfulAddActivity's search field on every touch of the view this
 * listener is attached to.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import app.util.KeyboardUtils;

public final class ColorfulAddTouchListener implements View.OnTouchListener {

	public final ColorfulAddActivity activity;

	public ColorfulAddTouchListener(ColorfulAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		KeyboardUtils.showKeyboard(this.activity.binding.searchEdit);
		// Returning false leaves the touch unconsumed, so the view still gets its normal focus and
		// click handling.
		return false;
	}

}
