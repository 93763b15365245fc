package authenticator.two.factor.authentication.otp.ui.activity;

import dao.AccountDao;
import database.DatabaseProvider;
import app.dialog.ConfirmRemoveDialog;
import app.dialog.RetainDialogManager;
import io.reactivex.functions.Function;
import result.ActivityResult;
import result.ResultListener;

public final class OldUserResultHandler implements ResultListener, Function {

	public final OldUserActivity activity;

	public OldUserResultHandler(OldUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ActivityResult result, int requestCode) {
		String unused = OldUserActivity.TAG;
		OldUserActivity activity = this.activity;
		activity.getClass();
		if (result.resultCode == -1 && !activity.isFinishing() && !activity.isDestroyed()) {
			activity.removeDialog = new ConfirmRemoveDialog(activity, requestCode, new OldUserDialogCallback(activity, result));
			if (!activity.removeDialog.isShowing()) {
				RetainDialogManager.INSTANCE.getClass();
				RetainDialogManager.dismissCurrent();
				activity.removeDialog.show();
			}
		}
	}

	@Override
	public Object apply(Object obj) {
		String unused = OldUserActivity.TAG;
		OldUserActivity activity = this.activity;
		activity.getClass();
		return ((AccountDao) DatabaseProvider.getInstance(activity).accountDao()).queryAccounts(false);
	}

}
