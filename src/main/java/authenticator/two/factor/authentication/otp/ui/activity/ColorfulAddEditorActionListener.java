/*
 * Reacts to the search key on ColorfulAddActivity's keyboard. When the guide adapter exists but
 * holds no items, a non-empty query is handed to ColorfulAddActivity.handleNoNetwork. Otherwise
 * the keyboard for the search field is hidden.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import collection.CollectionUtils;
import app.util.KeyboardUtils;

public final class ColorfulAddEditorActionListener implements TextView.OnEditorActionListener {

	public final ColorfulAddActivity activity;

	public ColorfulAddEditorActionListener(ColorfulAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			ColorfulAddActivity activity = this.activity;
			// A null guideAdapter counts as not empty, so in that case the keyboard is hidden.
			boolean isEmpty = activity.guideAdapter != null && CollectionUtils.isEmpty(activity.guideAdapter.getData());
			if (isEmpty) {
				String searchInput = activity.getQuery();
				if (!TextUtils.isEmpty(searchInput)) {
					ColorfulAddActivity.handleNoNetwork(activity);
				}
			} else {
				KeyboardUtils.hideKeyboard(activity.binding.searchEdit);
			}
			// Returning true consumes the search action; any other action id returns false and is
			// left to default handling.
			return true;
		}
		return false;
	}

}
