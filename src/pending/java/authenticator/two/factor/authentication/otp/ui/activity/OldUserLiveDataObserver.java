/*
 * Serves OldUserActivity both as an RxJava Function and as a LiveData observer. apply ignores its
 * input and returns queryAccounts(true) from the account DAO. onChanged receives a Boolean, logs
 * it and sets the indicator view's visibility. One second later it posts a DelayedAction with code
 * 1 that carries the same value.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import androidx.lifecycle.Observer;

import app.base.BaseViewBindingActivity;
import app.binding.OldUserBinding;
import dao.AccountDao;
import database.DatabaseProvider;
import io.reactivex.functions.Function;
import task.DelayedAction;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.ConfigManager;

/**
 * Observer and mapper used by OldUserActivity.
 */
public final class OldUserLiveDataObserver implements Observer, Function {

	public final OldUserActivity activity;

	public OldUserLiveDataObserver(OldUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object apply(Object obj) {
		String unused = OldUserActivity.TAG;
		OldUserActivity activity = this.activity;
		activity.getClass();
		return ((AccountDao) DatabaseProvider.getInstance(activity).accountDao()).queryAccounts(true);
	}

	@Override
	public void onChanged(Object obj) {
		Boolean bool = (Boolean) obj;
		String unused = OldUserActivity.TAG;
		BaseViewBindingActivity activity = this.activity;
		activity.getClass();
		// Visibility 0 is View.VISIBLE and 8 is View.GONE. For example, a blocked activity with
		// true shows the indicator, while false, or an activity that is not blocked, hides it.
		AppLogger.logError(StringDecoder.decode("", "") + bool);
		((OldUserBinding) activity.binding).indicatorView.setVisibility(ConfigManager.getInstance(activity).isBlocked(activity) && bool.booleanValue() ? 0 : 8);
		((OldUserBinding) activity.binding).contentView.postDelayed(new DelayedAction(1, activity, bool), 1000L);
	}

}
