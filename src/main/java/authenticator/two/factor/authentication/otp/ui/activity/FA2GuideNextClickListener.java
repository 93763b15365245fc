/*
 * Handles the next click on FA2GuideActivity. It always logs a guide event, and also logs a
 * new-user guide event when SupportHelper's compat flag is unset and the activity's source equals
 * one particular value. If showPromptIfNeeded(activity, false) returns false, the same condition
 * picks the next step: open BlueWhiteAddActivityNewUser and finish the guide, or call handleExit.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.support.SupportHelper;
import strings.StringDecoder;
import tracking.ViewBindings;
import app.util.DebouncedClickListener;

public final class FA2GuideNextClickListener extends DebouncedClickListener {

	public final FA2GuideActivity activity;

	public FA2GuideNextClickListener(FA2GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {
		FA2GuideActivity activity = this.activity;
		activity.getClass();
		if (!SupportHelper.isFlagSetCompat(activity) && TextUtils.equals(this.activity.source, StringDecoder.decode("", ""))) {
			activity.getClass();
			ViewBindings.logNewUserGuide(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		}
		activity.getClass();
		ViewBindings.logGuide(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		// When showPromptIfNeeded returns true, this click does no navigation at all.
		if (!FA2GuideActivity.showPromptIfNeeded(activity, false)) {
			activity.getClass();
			if (!SupportHelper.isFlagSetCompat(activity) && TextUtils.equals(this.activity.source, StringDecoder.decode("", ""))) {
				activity.startActivity(new Intent(activity, BlueWhiteAddActivityNewUser.class));
				// finish removes the guide from the back stack, so pressing Back on the add screen
				// does not return to it.
				activity.finish();
			} else {
				activity.handleExit();
			}
		}
	}
}
