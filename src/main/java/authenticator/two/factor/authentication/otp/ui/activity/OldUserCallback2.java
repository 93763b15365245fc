/*
 * Reacts to the outcome of a user-event check for OldUserActivity. On success, unless a stored
 * boolean preference is true, it initializes the guide and hides it with toggleGuide(false). It
 * then calls showFrequencyPrompt with true unless a stored count equals 5. On failure it registers
 * the activity with EventHub, but only while the activity is resumed.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import events.EventHub;
import strings.StringDecoder;
import app.util.Prefs;
import util.UserEventHelper;

/**
 * Callback for user events of OldUserActivity.
 */
public final class OldUserCallback2 implements UserEventHelper.NewUserEventListener {

	public final OldUserActivity activity;

	public OldUserCallback2(OldUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		boolean isShow = Prefs.getInstance().getBoolean(activity, StringDecoder.decode("", ""), false);
		if (!isShow) {
			String unused = OldUserActivity.TAG;
			activity.initGuide();
			OldUserActivity freqActivity = activity;
			freqActivity.toggleGuide(false);
			// For example, a stored value of 5 passes false, while the default 0 or any other
			// value passes true.
			boolean willShowFreq = Prefs.getInstance().getInt(freqActivity, StringDecoder.decode("", ""), 0) != 5;
			freqActivity.showFrequencyPrompt(willShowFreq);
		}
	}

	@Override
	public void onFailure() {
		if (activity.resumed) {
			EventHub.getDefault().register(activity);
		}
	}

}
