/*
 * Bottom-sheet dialog for a new user with two actions, reading the guide or adding an account.
 * Each action sets its own flag, dismisses the dialog and, when a host is present, logs an
 * analytics event and opens the matching screen. initViews expects the inherited binding to be the
 * AnimationHelper that createBinding returns, and it fills in the content text and attaches the
 * listeners. The dismiss listener reads both flags so it can log a separate event when the dialog
 * closed without either action, and then it clears them.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.BlueWhiteAddActivityNewUser;
import authenticator.two.factor.authentication.otp.ui.activity.FA2GuideActivity;
import authenticator.two.factor.authentication.otp.ui.activity.NewUserActivity;
import authenticator.two.factor.authentication.otp.ui.activity.NewUserDialogCallback;

import databinding.AnimationHelper;

import app.util.ActivityStack;
import app.util.AnalyticsLogger;
import app.util.SpanUtils;
import app.util.DebouncedClickListener;
import app.util.WebViewChecker;

import bindings.ViewBindings;
import strings.StringDecoder;
import startup.AppInitHelper;
import guard.GuardChecker;
import androidx.viewbinding.ViewBinding;

public final class FirstTimeUseDialog extends BaseBottomSheetDialog {
    public final Activity activity;
    /**
     * Declared as the empty Host type, but every listener casts it to NewUserDialogCallback. The
     * constructor accepts only that type, so the casts hold for dialogs built through it. It may
     * be null, in which case the buttons only set their flag and dismiss.
     */
    public final Host host;
    /**
     * Each button sets its flag before calling dismiss, so the dismiss listener can tell a button
     * close from any other close. Both flags go back to false after every dismissal.
     */
    public boolean addAccountClicked;
    public boolean readGuideClicked;

    public interface Host {}

    public FirstTimeUseDialog(NewUserActivity activity, NewUserDialogCallback host) {
        super(activity);
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.dialog_first_time_use, null, false);
        // id always holds the id of the child being looked up. If a lookup fails, the exception at
        // the end names the first missing child, because the nested checks stop at the first null.
        int id = R.id.iv_pop_close;
        ImageView ivPopClose = ViewBindings.findChildView(R.id.iv_pop_close, v);
        if (ivPopClose != null) {
            id = R.id.tv_add_acount_now;
            TextView tvAddAccountNow = ViewBindings.findChildView(R.id.tv_add_acount_now, v);
            if (tvAddAccountNow != null) {
                id = R.id.tv_content;
                TextView tvContent = ViewBindings.findChildView(R.id.tv_content, v);
                if (tvContent != null) {
                    id = R.id.tv_read_guide;
                    TextView tvReadGuide = ViewBindings.findChildView(R.id.tv_read_guide, v);
                    if (tvReadGuide != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = ViewBindings.findChildView(R.id.tv_title, v);
                        if (tvTitle != null) {
                            // All five children must exist, but iv_pop_close and tv_title are only
                            // checked and not passed on. The root is cast to FrameLayout, so the
                            // layout's root must be one.
                            return new AnimationHelper((FrameLayout) v, tvAddAccountNow, tvContent, tvReadGuide);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the tracked id into its
        // resource name, which ends the message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(v.getResources().getResourceName(id)));
    }

    @Override
    public final void initViews() {
        Activity activity = this.activity;
        // Both calls get the owning activity and run before the content text and listeners are
        // set.
        AppInitHelper.init(activity);
        GuardChecker.check(activity);
        ((AnimationHelper) binding).tvContent.setText(SpanUtils.highlightKeywords(context, context.getString(R.string.first_time_use_content)));
        ((AnimationHelper) binding).readGuide.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View view) {
                // The flag is set before dismiss so the dismiss listener sees it and skips its
                // no-action event.
                FirstTimeUseDialog.this.readGuideClicked = true;
                FirstTimeUseDialog.this.dismiss();
                if (FirstTimeUseDialog.this.host != null) {
                    NewUserActivity newUserActivity = ((NewUserDialogCallback) FirstTimeUseDialog.this.host).activity;
                    AnalyticsLogger.logEvent(newUserActivity, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""));
                    // The guide screen opens only when checkWebView returns false.
                    // ViewBindings.pendingRoute is set before the start, and the shared
                    // ActivityStack instance gets setForeground(true) after it.
                    if (!WebViewChecker.checkWebView(newUserActivity)) {
                        ViewBindings.pendingRoute = StringDecoder.decode("", "");
                        FA2GuideActivity.startClearTop(newUserActivity, StringDecoder.decode("", ""));
                        ActivityStack.SingletonHolder.instance.setForeground(true);
                    }
                }
            }
        });
        ((AnimationHelper) binding).addAccountNow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View view) {
                // Follows the same order as the guide button: flag first, then dismiss, then host
                // work.
                FirstTimeUseDialog.this.addAccountClicked = true;
                FirstTimeUseDialog.this.dismiss();
                if (FirstTimeUseDialog.this.host != null) {
                    Context context = ((NewUserDialogCallback) FirstTimeUseDialog.this.host).activity;
                    AnalyticsLogger.logEvent(context, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""));
                    // Starts the add-account screen from the host's activity with a plain Intent,
                    // with no extras or flags.
                    context.startActivity(new Intent(context, BlueWhiteAddActivityNewUser.class));
                    ActivityStack.SingletonHolder.instance.setForeground(true);
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
                FirstTimeUseDialog dialog2 = FirstTimeUseDialog.this;
                // Logs only when neither button was used, for example after the back key handled
                // in onKeyDown, and only if a host exists.
                if (!dialog2.addAccountClicked && !dialog2.readGuideClicked && FirstTimeUseDialog.this.host != null) {
                    NewUserActivity newUserActivity = ((NewUserDialogCallback) FirstTimeUseDialog.this.host).activity;
                    AnalyticsLogger.logEvent(newUserActivity, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""));
                }
                // Clearing both flags after every dismissal means a dialog shown again starts with
                // no recorded action.
                FirstTimeUseDialog dialog3 = FirstTimeUseDialog.this;
                dialog3.addAccountClicked = false;
                dialog3.readGuideClicked = false;
            }
        });
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. The key is consumed and the dialog dismissed with both flags
        // still false, so the dismiss listener logs its no-action event when a host exists.
        if (4 == keyCode) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void show() {
        super.show();
        applySecureFlag();
    }
}
