/*
 * On the keyboard's search action in OldUserActivity, hides the keyboard for the search input,
 * clears isSearching and consumes the event by returning true. Any other action returns false and
 * is left to default handling.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.KeyboardUtils;

public final class OldUserEditorActionListener implements TextView.OnEditorActionListener {

	public final OldUserActivity activity;

	public OldUserEditorActionListener(OldUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			KeyboardUtils.hideKeyboard(this.activity.binding.searchInput);
			this.activity.isSearching = false;
			return true;
		}
		return false;
	}

}
