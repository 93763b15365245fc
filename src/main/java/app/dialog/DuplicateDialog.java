/*
 * Bottom sheet shown for an OTP account that duplicates an existing one; the user can add it
 * anyway, replace the existing entry, or cancel. initViews formats the message from the account
 * name and issuer and wires the three actions: tv_view and the replace-show row report onAdd, and
 * tv_replace reports onReplace. The dismiss listener leaves immersive mode and calls onCancel only
 * when neither the `added` nor the `replaced` flag is set, then clears both. show and
 * showWithDetails both display a message and call applySecureFlag. showWithDetails also rewrites
 * the text from DeepLinkManager, changes the padding, and shows the replace-show row in place of
 * the add row.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import authenticator.two.factor.authentication.otp.R;

import app.binding.DuplicateBinding;
import androidx.viewbinding.ViewBinding;
import app.model.OtpAuthAccount;
import app.style.StyleHelper;
import strings.StringDecoder;
import app.theme.ThemeHelper;
import app.util.AndroidUtils;
import app.util.DebouncedClickListener;
import app.util.DeepLinkManager;
import app.views.ViewUtils;

public final class DuplicateDialog extends BaseBottomSheetDialog {

    public final Activity activity;
    /**
     * Marks that an add action was taken, so the dismiss listener does not report a cancel. It is
     * cleared on every dismiss.
     */
    public boolean added;
    public final OtpAuthAccount item;
    public final DuplicateListener listener;
    /**
     * Same role as `added`, for the replace action.
     */
    public boolean replaced;

    public DuplicateDialog(FragmentActivity activity, OtpAuthAccount item, DuplicateListener listener) {
        super(activity);
        this.activity = activity;
        this.item = item;
        this.listener = listener;
    }
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_duplicate, null, false);
        // `id` is advanced before each lookup, so the exception names the first missing view.
        // tv_title is checked but not kept in the binding.
        int id = R.id.add_duplicate_show;
        LinearLayout addDuplicateShow = (LinearLayout) ViewUtils.findChildViewById(R.id.add_duplicate_show, view);
        if (addDuplicateShow != null) {
            id = R.id.replace_duplicate_show;
            TextView replaceDuplicateShow = (TextView) ViewUtils.findChildViewById(R.id.replace_duplicate_show, view);
            if (replaceDuplicateShow != null) {
                id = R.id.tv_content;
                TextView tvContent = (TextView) ViewUtils.findChildViewById(R.id.tv_content, view);
                if (tvContent != null) {
                    id = R.id.tv_replace;
                    TextView tvReplace = (TextView) ViewUtils.findChildViewById(R.id.tv_replace, view);
                    if (tvReplace != null) {
                        id = R.id.tv_title;
                        if ((TextView) ViewUtils.findChildViewById(R.id.tv_title, view) != null) {
                            id = R.id.tv_view;
                            TextView tvView = (TextView) ViewUtils.findChildViewById(R.id.tv_view, view);
                            if (tvView != null) {
                                return new DuplicateBinding((LinearLayout) view, addDuplicateShow, replaceDuplicateShow, tvContent, tvReplace, tvView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }
    @Override
    public final void initViews() {
        ThemeHelper.apply(activity);
        StyleHelper.apply(activity);

        /*build dialog message*/
        final OtpAuthAccount otpAuthAccount = this.item;
        // With a null item, no formatting happens and the content text stays as the layout defines
        // it.
        if (otpAuthAccount != null) {
            final Context context = this.activity;
            String message = context.getString(R.string.duplicate_account_message);
            Object[] objArr = new Object[2];
            // The first argument prefers the account name and falls back to the issuer, then to
            // "". For example, name "user1" with issuer "Mail" gives ["user1", "Mail"], while an
            // empty name with issuer "Mail" gives ["Mail", "Mail"].
            if (TextUtils.isEmpty(otpAuthAccount.accountName)) {
                objArr[0] = otpAuthAccount.issuer;
                if (TextUtils.isEmpty(otpAuthAccount.issuer)) {
                    objArr[0] = "";
                }
            } else {
                objArr[0] = otpAuthAccount.accountName;
            }
            // The second argument prefers the issuer and falls back to the account name, then to
            // "". Both empty gives ["", ""].
            if (!TextUtils.isEmpty(otpAuthAccount.issuer)) {
                objArr[1] = otpAuthAccount.issuer;
            } else if (TextUtils.isEmpty(otpAuthAccount.accountName)) {
                objArr[1] = "";
            } else {
                objArr[1] = otpAuthAccount.accountName;
            }
            ((DuplicateBinding) binding).tvContent.setText(String.format(message, objArr));
        }

        ((DuplicateBinding) binding).tvView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Set before dismiss(), so the dismiss listener, which reads and then clears the
                // flags, does not report this as a cancel.
                DuplicateDialog.this.added = true;
                dismiss();
                if (listener != null) {
                    listener.onAdd(item);
                }
            }
        });

        ((DuplicateBinding) binding).tvReplace.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Same ordering as the add path, with `replaced` instead of `added`.
                DuplicateDialog.this.replaced = true;
                dismiss();
                if (listener != null) {
                    listener.onReplace(item);
                }
            }
        });


        ((DuplicateBinding) binding).replaceDuplicateShow.setOnClickListener(new DebouncedClickListener() {
            // This row is made visible only by showWithDetails. It reports the item through onAdd,
            // like tv_view.
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                DuplicateDialog.this.added = true;
                if (listener != null) {
                    listener.onAdd(item);
                }
            }
        });


        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whichever action closed the sheet.
                AndroidUtils.setImmersiveMode(activity, false);
                // onCancel fires only when no action flag is set, for example after a back press
                // or an outside tap.
                if (!added && !replaced && listener != null) {
                    listener.onCancel();
                }
                // Clearing both flags lets the same instance be shown again and start fresh.
                added = false;
                replaced = false;
            }
        });
    }
    @Override
    public final void show() {
        super.show();
        final String message = StringDecoder.decode("", "");
        ViewUtils.showMessage(activity, message, null);
        applySecureFlag();
    }
    /**
     * Alternative to show() that also swaps the action rows and adjusts the layout. It calls
     * super.show() directly, so show()'s own message and flag steps are repeated below rather than
     * inherited.
     */
    public final void showWithDetails() {
        super.show();
        OtpAuthAccount otpAuthAccount = item;
        if (otpAuthAccount != null) {
            // An empty extracted value keeps the text set in initViews; otherwise the same value
            // fills both placeholders of the message.
            String entrySettings = DeepLinkManager.extractJsonValue(otpAuthAccount);
            if (!TextUtils.isEmpty(entrySettings)) {
                ((DuplicateBinding) binding).tvContent.setText(String.format(activity.getString(R.string.duplicate_account_message),
                        entrySettings,entrySettings));
            }
        }
        final String message = StringDecoder.decode("","");
        ViewUtils.showMessage(activity, message, null);

        applySecureFlag();

        // getDimension returns pixels as a float. The int casts below truncate, so, for example,
        // 78.75 px becomes 78.
        final float defaultMargin = activity.getResources().getDimension(R.dimen.dp_30);
        final float defaultPadding = activity.getResources().getDimension(R.dimen.dp_24);

        ((DuplicateBinding) binding).rootView.setPadding((int)defaultPadding,(int)defaultMargin,(int)defaultPadding,(int)defaultPadding);
        ((DuplicateBinding) binding).addDuplicateShow.setVisibility(View.GONE);
        ((DuplicateBinding) binding).replaceDuplicateShow.setVisibility(View.VISIBLE);
    }

    public interface DuplicateListener {
        void onAdd(OtpAuthAccount otpAuthAccount);

        void onCancel();

        void onReplace(OtpAuthAccount otpAuthAccount);
    }
}
