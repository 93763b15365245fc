/*
 * Handles the settings screen's send action. It logs two events under one name, one fixed and one
 * showing whether a Firebase user is signed in. It also stores source and target labels on
 * ViewBindings. Then it takes exactly one of three paths. If automatic time is disabled, it shows
 * the auto-time dialog. Otherwise, if the backup switch is on, it shows a backup-retain dialog.
 * Otherwise it runs a one-item reactive chain whose result goes to SettingListResultListener.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.ui.ActivityHost;
import analytics.ViewBindings;
import app.binding.SettingBinding;
import app.dialog.BackupRetainDialog;
import app.dialog.DialogManager;
import app.rx.bind.RxUtils;
import strings.StringDecoder;
import app.support.SupportHelper;
import app.util.DebouncedClickListener;

public final class SettingSendClickListener extends DebouncedClickListener {
    public final SettingActivity activity;

    public SettingSendClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        String event = StringDecoder.decode("", "");
        String tag = SettingActivity.TAG;
        // The builder receives exactly one of two decoded strings, chosen by whether FirebaseAuth
        // has a current user.
        StringBuilder builder = new StringBuilder();
        SettingActivity settingActivity = this.activity;
        if (settingActivity.firebaseAuth.getCurrentUser() != null) {
            builder.append(StringDecoder.decode("", ""));
        } else {
            builder.append(StringDecoder.decode("", ""));
        }
        String detail = builder.toString();
        ViewBindings.logEvent(settingActivity, event, StringDecoder.decode("", ""));
        ViewBindings.logEvent(settingActivity, event, detail);
        ViewBindings.lastSource = StringDecoder.decode("", "");
        // The target label depends on SupportHelper.isFlagSetCompat for this activity, the same
        // check ActivityDismissListener2 uses.
        ViewBindings.lastTarget = SupportHelper.isFlagSetCompat(settingActivity) ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        // The auto-time check comes first, so while it holds, neither the backup dialog nor the
        // list load runs.
        if (DialogManager.isAutoTimeDisabled(settingActivity)) {
            DialogManager.showAutoTimeDialog(settingActivity, StringDecoder.decode("", ""), null);
        } else if (((SettingBinding) settingActivity.binding).backupSwitch.isChecked()) {
            // The dialog is created on first use and cached in pendingAction, so repeated clicks
            // reuse it. The isShowing check then prevents a second show and a duplicate tracking
            // event.
            if (settingActivity.pendingAction == null) {
                settingActivity.pendingAction = new BackupRetainDialog(settingActivity, new SettingCallback2(settingActivity));
            }
            if (!settingActivity.pendingAction.isShowing()) {
                settingActivity.pendingAction.show();
                settingActivity.trackEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        } else {
            // Emits one empty string and maps it through an ActivityHost built with code 8.
            // RxUtils.bindUntilDestroy wraps the stream with this activity before
            // SettingListResultListener subscribes.
            io.reactivex.Observable source = io.reactivex.Observable.just("");
            ActivityHost mapper = new ActivityHost(settingActivity, 8);
            io.reactivex.internal.operators.observable.ObservableMap mapped = new io.reactivex.internal.operators.observable.ObservableMap<>(source, mapper);
            SettingListResultListener listener = new SettingListResultListener(settingActivity);
            RxUtils.bindUntilDestroy(mapped, settingActivity).subscribe(listener);
        }
    }
}
