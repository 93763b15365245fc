/*
 * Debounced click handler for FA2GuideActivity. It reloads the guide web view when the device has
 * an internet connection and otherwise shows the no-internet toast.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import authenticator.two.factor.authentication.otp.R;
import strings.StringDecoder;
import app.util.AndroidUtils;
import app.util.DebouncedClickListener;
import app.util.ToastHelper;

public final class FA2GuideClickListener extends DebouncedClickListener {

	public final FA2GuideActivity activity;

	public FA2GuideClickListener(FA2GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {
		FA2GuideActivity activity = this.activity;
		// Connectivity is checked again on each click, so a retry after the connection returns
		// reloads the page without reopening the screen.
		if (AndroidUtils.hasInternet(activity)) {
			int unused = FA2GuideActivity.defaultFlag;
			activity.reloadWebView();
		} else {
			int unused = FA2GuideActivity.defaultFlag;
			ToastHelper.showToast(activity, activity.getString(R.string.text_no_internet),
					StringDecoder.decode("", ""), true);
		}
	}

}
