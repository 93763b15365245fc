/*
 * Serves OldUserActivity in two roles. As a swipe-menu item listener it opens a
 * ConfirmRemoveDialog for the clicked item. As an RxJava Function it ignores its input and returns
 * queryAccounts(false) from the account DAO.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import dao.AccountDao;
import database.DatabaseProvider;
import app.dialog.ConfirmRemoveDialog;
import app.dialog.RetainDialogManager;
import io.reactivex.functions.Function;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;

public final class OldUserResultHandler implements OnItemMenuClickListener, Function {

	public final OldUserActivity activity;

	public OldUserResultHandler(OldUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(SwipeMenuBridge result, int requestCode) {
		String unused = OldUserActivity.TAG;
		OldUserActivity activity = this.activity;
		activity.getClass();
		// A dialog is built only for direction -1, and only while the activity is neither
		// finishing nor destroyed, because a dialog cannot be shown on an activity that is going
		// away.
		if (result.getDirection() == -1 && !activity.isFinishing() && !activity.isDestroyed()) {
			activity.removeDialog = new ConfirmRemoveDialog(activity, requestCode, new OldUserDialogCallback(activity, result));
			// Each click replaces removeDialog with a new dialog. RetainDialogManager dismisses
			// its current dialog first, so the remove dialog is not stacked on top of it.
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
