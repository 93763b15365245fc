/*
 * Shows the result of a restore check in SettingActivity as a toast. It rebuilds a list of
 * purchased ids from stored data and asks BackupManager whether all of them are purchased. Only
 * when they are does the received list matter: a null or empty list gives the no-backup toast, and
 * any entries give the confirm-restore toast.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Context;

import authenticator.two.factor.authentication.otp.R;
import collection.CollectionUtils;
import observer.AdCallback;
import strings.StringDecoder;
import app.util.BackupManager;
import app.util.StorageUtils;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer that shows the result of the restore check in settings.
 */
public final class SettingDataObserver extends AdCallback {
	public final SettingActivity activity;

	public SettingDataObserver(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public void onNext(Object obj) {
		// The cast is unchecked; anything other than a list of strings fails here or later when
		// the list is used.
		List<String> list = (List<String>) obj;
		Context context = this.activity;
		ArrayList purchasedIds = CollectionUtils.toArrayList(CollectionUtils.split(StorageUtils.unpackAndHash(context), StringDecoder.decode("", "").toCharArray()));
		BackupManager.getInstance().getClass();
		if (BackupManager.isAllPurchased(purchasedIds)) {
			if (CollectionUtils.isNullOrEmpty(list)) {
				ToastHelper.showToast(context, context.getString(R.string.text_no_backup_file), StringDecoder.decode("", ""), true);
				return;
			} else {
				ToastHelper.showToast(context, context.getString(R.string.text_confirm_restore), StringDecoder.decode("", ""), true);
				return;
			}
		}
		// When the purchase check fails, the no-backup toast is shown whatever the list holds, so
		// this case looks the same to the user as an empty backup list.
		ToastHelper.showToast(context, context.getString(R.string.text_no_backup_file), StringDecoder.decode("", ""), true);
	}
}
