/*
 * A bottom sheet that asks the user to add a first account and offers a confirm button and a
 * go-back button. Each exit logs one event through ActivityNavigator.logEvent and then calls the
 * matching callback method. The three exits are confirm, go back and any other dismissal. The
 * event name depends on whether source equals a fixed value, and the parameter depends on showAlt.
 * positiveClicked and negativeClicked record which button closed the sheet, so the dismiss
 * listener, which also fires after button exits, does not log a second time or call onDismiss.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import authenticator.two.factor.authentication.otp.R;
import app.binding.DialogAddFirstAccountBinding;
import firstaccounthook.FirstAccountHook;
import firstaccountinit.FirstAccountInit;
import strings.StringDecoder;
import app.util.DebouncedClickListener;
import views.ViewBindings;
import authenticator.two.factor.authentication.otp.util.ActivityNavigator;

public final class AddFirstAccountDialog extends BaseBottomSheetDialog<DialogAddFirstAccountBinding> {
    public final Activity activity;
    /**
     * May be null; every path checks it before calling.
     */
    public final AddFirstAccountCallback callback;
    /**
     * Only compared against one fixed value to choose between two event names.
     */
    public final String source;
    public final boolean showAlt;
    /**
     * Set before dismiss and never reset, so after a button exit this instance never reports
     * onDismiss.
     */
    public boolean positiveClicked = false;
    public boolean negativeClicked = false;

    public interface AddFirstAccountCallback {
        void onPositive();
        void onNegative();
        void onDismiss();
    }

    public AddFirstAccountDialog(Activity activity, String source, boolean showAlt, AddFirstAccountCallback callback) {
        super(activity);
        this.activity = activity;
        this.source = source;
        this.showAlt = showAlt;
        this.callback = callback;
    }

    @NonNull
    @Override
    public final DialogAddFirstAccountBinding createBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_add_first_account, null, false);
        // Children are checked in a fixed order and id always names the one being checked, so the
        // exception reports the first missing view. iv_pop_close and tv_title are checked but not
        // kept in the binding.
        int id = R.id.iv_pop_close;
        if (ViewBindings.findChildViewById(R.id.iv_pop_close, view) != null) {
            id = R.id.tv_add_acount_now;
            TextView tvAddAcountNow = ViewBindings.findChildViewById(R.id.tv_add_acount_now, view);
            if (tvAddAcountNow != null) {
                id = R.id.tv_content;
                TextView tvContent = ViewBindings.findChildViewById(R.id.tv_content, view);
                if (tvContent != null) {
                    id = R.id.tv_content1;
                    TextView tvContent1 = ViewBindings.findChildViewById(R.id.tv_content1, view);
                    if (tvContent1 != null) {
                        id = R.id.tv_goback;
                        TextView tvGoback = ViewBindings.findChildViewById(R.id.tv_goback, view);
                        if (tvGoback != null) {
                            id = R.id.tv_title;
                            if (ViewBindings.findChildViewById(R.id.tv_title, view) != null) {
                                // The layout root must be a FrameLayout, or this cast throws
                                // ClassCastException.
                                return new DialogAddFirstAccountBinding((FrameLayout) view, tvAddAcountNow, tvContent, tvContent1, tvGoback);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public final void initViews() {
        FirstAccountHook.apply(activity);
        FirstAccountInit.apply(activity);

        // The message template is filled with two strings, the add-account title and the scan-code
        // label.
        String text = String.format(context.getString(R.string.add_first_account_message), context.getString(R.string.add_account_title), context.getString(R.string.scan_qr_code));
        // Only the first two lines are shown. If the formatted text has no line break, content[1]
        // throws ArrayIndexOutOfBoundsException, and any third line is dropped.
        String[] content = text.split("\n");
        binding.tvContent.setText(content[0]);
        binding.tvContent1.setText(content[1]);

        binding.tvAddAcountNow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Set before dismiss so the dismiss listener sees it and skips its own logging.
                positiveClicked = true;
                dismiss();
                // The source match picks the event name and showAlt picks its parameter, which
                // gives four possible events for this exit.
                if(TextUtils.equals(source, StringDecoder.decode("", ""))){
                    ActivityNavigator.logEvent(activity, StringDecoder.decode("", ""), showAlt ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                } else {
                    ActivityNavigator.logEvent(activity, StringDecoder.decode("", ""), showAlt ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                }
                if(callback != null) {
                    callback.onPositive();
                }
            }
        });
        binding.tvGoback.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Same ordering as the confirm button: set the flag, dismiss, log, then notify.
                negativeClicked = true;
                dismiss();
                if(TextUtils.equals(source, StringDecoder.decode("", ""))){
                    ActivityNavigator.logEvent(activity, StringDecoder.decode("", ""), showAlt ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                } else {
                    ActivityNavigator.logEvent(activity, StringDecoder.decode("", ""), showAlt ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                }
                if(callback != null) {
                    callback.onNegative();
                }
            }
        });

        // Handles exits made without a button, such as back, a swipe down or an outside tap; it
        // logs and calls onDismiss only when neither flag is set.
        setOnDismissListener(v -> {
            if(!positiveClicked && !negativeClicked) {
                if(TextUtils.equals(source, StringDecoder.decode("", ""))){
                    ActivityNavigator.logEvent(activity, StringDecoder.decode("", ""), showAlt ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                } else {
                    ActivityNavigator.logEvent(activity, StringDecoder.decode("", ""), showAlt ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                }
                if(callback != null) {
                    callback.onDismiss();
                }
            }
        });
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back closes the sheet without setting a flag, so it counts as a plain dismissal and
        // reaches onDismiss.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void show() {
        super.show();
        // Re-applies the secure-window preference to the window that now exists.
        applySecureFlag();
    }

}
