/*
 * Clears OldUserActivity's isSearching flag whenever the watched view loses focus. Gaining focus
 * leaves the flag unchanged.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

public final class OldUserFocusListener implements View.OnFocusChangeListener {

	public final OldUserActivity activity;

	public OldUserFocusListener(OldUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			this.activity.isSearching = false;
		}
	}

}
