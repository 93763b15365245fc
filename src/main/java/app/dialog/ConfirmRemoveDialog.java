/*
 * Confirmation bottom sheet for removing the account at a given list position on OldUserActivity.
 * Cancel only dismisses. Remove dismisses and then, through the OldUserDialogCallback, takes one
 * of two paths. When DialogManager.isAutoTimeDisabled is true, it shows a loading dialog and posts
 * a delayed RemoveAfterLoading task. Otherwise it closes the swipe menu and deletes at once: the
 * account is mapped through TaskDispatcher mode 0 on a background scheduler, and
 * DeleteAccountObserver receives the result. If the search box is non-empty, the adapter's
 * filtered list is then saved again. The back key dismisses and consumes the event.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.OldUserActivity;
import authenticator.two.factor.authentication.otp.ui.activity.OldUserDialogCallback;
import authenticator.two.factor.authentication.otp.ui.activity.TaskDispatcher;

import app.binding.ConfirmRemoveBinding;
import app.binding.OldUserBinding;
import dao.AccountDao;
import database.DatabaseProvider;
import app.display.DisplayHelper;
import app.layout.LayoutHelper;
import androidx.viewbinding.ViewBinding;
import app.list.AccountAdapter;
import app.list.DeleteAccountObserver;
import app.model.OtpAuthAccount;
import app.rx.bind.RxUtils;
import strings.StringDecoder;
import app.util.DebouncedClickListener;
import views.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;

public final class ConfirmRemoveDialog extends BaseBottomSheetDialog {

    public final Activity activity;
    public final ConfirmRemoveListener listener;
    /**
     * Index into the adapter's account list, captured when the dialog is created. It is
     * bounds-checked only at the moment Remove is tapped.
     */
    public final int position;

    public ConfirmRemoveDialog(OldUserActivity activity, int position, OldUserDialogCallback listener) {
        super(activity);
        this.activity = activity;
        this.position = position;
        this.listener = listener;
    }
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_delete_confirm, null, false);
        // `id` tracks the view being looked up, so the exception names the first missing one.
        // tv_content and tv_title are only checked for presence and are not stored in the binding.
        int id = R.id.tv_cancel;
        TextView tvCancel = (TextView) ViewBindings.findChildViewById(R.id.tv_cancel, view);
        if (tvCancel != null) {
            id = R.id.tv_content;
            if ((TextView) ViewBindings.findChildViewById(R.id.tv_content, view) != null) {
                id = R.id.tv_remove;
                TextView tvRemove = (TextView) ViewBindings.findChildViewById(R.id.tv_remove, view);
                if (tvRemove != null) {
                    id = R.id.tv_title;
                    if ((TextView) ViewBindings.findChildViewById(R.id.tv_title, view) != null) {
                        return new ConfirmRemoveBinding((LinearLayout) view, tvCancel, tvRemove);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }
    @Override
    public final void initViews() {
        LayoutHelper.apply(activity);
        DisplayHelper.apply(activity);

        ((ConfirmRemoveBinding) binding).tvCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });

        ((ConfirmRemoveBinding) binding).tvRemove.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Dismissed before any work, so the sheet closes even when the listener is null or
                // the position turns out to be invalid.
                dismiss();
                if (listener != null) {
                    // The constructor only accepts an OldUserDialogCallback, so this cast holds
                    // whenever the listener is non-null.
                    OldUserDialogCallback cb = (OldUserDialogCallback) listener;
                    final int position = ConfirmRemoveDialog.this.position;
                    OldUserActivity act = cb.activity;
                    if (DialogManager.isAutoTimeDisabled(act)) {
                        StringDecoder.decode("", "");
                        LoadingDialogs.Companion.setInstance(new LoadingDialogs.LoadingDialog(act)); LoadingDialogs.Companion.getInstance().show();
                        // run the callback after a random delay of one to two seconds
                        final long delay = (long) (1000 + Math.random() * 1000);
                        // Runs on the activity's handler once the loading dialog is up. For
                        // example, Math.random() returning 0.25 gives 1000 + 250 = 1250 ms.
                        act.handler.postDelayed(new RemoveAfterLoading(cb, 1), delay);
                    } else {
                        cb.callback.closeMenu();
                        AccountAdapter adapter = act.adapter;
                        // A null or empty list, or a stale position, skips the delete silently.
                        // For example, position 3 with three accounts fails the `position < size`
                        // check.
                        if (adapter.accounts != null && !adapter.accounts.isEmpty() && position >= 0 && position < adapter.accounts.size()) {
                            OtpAuthAccount account = adapter.accounts.get(position);
                            AccountDao dao = (AccountDao) DatabaseProvider.getInstance(adapter.context).accountDao();
                            io.reactivex.Observable deleteObservable = io.reactivex.Observable.just(account);
                            // Wraps the single account so TaskDispatcher in mode 0 does the DAO
                            // work on it. Nothing runs until the subscribe call below.
                            io.reactivex.internal.operators.observable.ObservableMap observer = new io.reactivex.internal.operators.observable.ObservableMap<>(deleteObservable, new TaskDispatcher(dao, 0));
                            // Work runs under the scheduling that RxUtils applies.
                            // DeleteAccountObserver gets the adapter, the account and the original
                            // position, so it can update the list once the delete finishes.
                            RxUtils.applyBackgroundScheduling(observer).subscribe(new DeleteAccountObserver(adapter, account, position));
                        }
                        // Runs whether or not the delete above was started. While a search is
                        // active, it re-saves the filter's account list so the visible results are
                        // refreshed.
                        if (!TextUtils.isEmpty(((OldUserBinding) act.binding).searchInput.getText().toString())) {
                            AccountAdapter adapter2 = act.adapter;
                            AccountAdapter.AccountFilter filter = adapter2.filter;
                            if (filter != null) {
                                adapter2.saveAccounts(filter.accounts, true);
                            }
                        }
                    }
                }
            }
        });
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so it only dismisses this sheet and does not
        // reach the activity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dismiss();
            if (listener != null) {
                listener.getClass();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void show() {
        super.show();
        applySecureFlag();
    }

    public interface ConfirmRemoveListener {
    }

}
