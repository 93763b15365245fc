/*
 * A bottom sheet announcing a new app version, with an update button and a close icon. Each one
 * dismisses the sheet and then calls the matching callback method. initViews, run at the end of
 * BaseBottomSheetDialog.onCreate, applies the two helper calls and turns off cancel on outside
 * touch. It then fills the title and the link text with SpanUtils.highlightWithColor, using the
 * blue theme color. Exits other than the two buttons, such as back or a swipe, call neither
 * callback method.
 */
package app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import authenticator.two.factor.authentication.otp.R;
import app.binding.DialogVersionUpdateBinding;
import statusbar.StatusBarHelper;
import strings.StringDecoder;
import updatehook.VersionUpdateHook;
import app.util.DebouncedClickListener;
import app.util.SpanUtils;
import views.ViewBindings;

public final class VersionUpdateDialog extends BaseBottomSheetDialog<DialogVersionUpdateBinding> {
    public final Activity activity;
    /**
     * May be null; both click handlers check it before calling.
     */
    public final VersionUpdateCallback callback;

    public interface VersionUpdateCallback {
        void onUpdate();
        void onClose();
    }

    /**
     * Needs a FragmentActivity but keeps it as a plain Activity for string lookup and the helper
     * calls.
     */
    public VersionUpdateDialog(FragmentActivity activity, VersionUpdateCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @NonNull
    @Override
    public final DialogVersionUpdateBinding createBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_version_update, null, false);
        // Nine children are checked in a fixed order, and only ivPopClose, tvTitle, tvUpdate and
        // tvUpdateNow are kept. id always names the view being checked, so the exception reports
        // the first missing one.
        int id = R.id.iv_icon;
        if (ViewBindings.findChildViewById(R.id.iv_icon, view) != null) {
            id = R.id.iv_pop_close;
            ImageView ivPopClose = ViewBindings.findChildViewById(R.id.iv_pop_close, view);
            if (ivPopClose != null) {
                id = R.id.ll_content;
                if (ViewBindings.findChildViewById(R.id.ll_content, view) != null) {
                    id = R.id.title_layout;
                    if (ViewBindings.findChildViewById(R.id.title_layout, view) != null) {
                        id = R.id.tv_new_version;
                        if (ViewBindings.findChildViewById(R.id.tv_new_version, view) != null) {
                            id = R.id.tv_recomman;
                            if (ViewBindings.findChildViewById(R.id.tv_recomman, view) != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = ViewBindings.findChildViewById(R.id.tv_title, view);
                                if (tvTitle != null) {
                                    id = R.id.tv_update;
                                    TextView tvUpdate = ViewBindings.findChildViewById(R.id.tv_update, view);
                                    if (tvUpdate != null) {
                                        id = R.id.tv_update_now;
                                        TextView tvUpdateNow = ViewBindings.findChildViewById(R.id.tv_update_now, view);
                                        if (tvUpdateNow != null) {
                                            // The layout root must be a RelativeLayout, or this
                                            // cast throws ClassCastException.
                                            return new DialogVersionUpdateBinding((RelativeLayout) view, ivPopClose, tvTitle, tvUpdate, tvUpdateNow);
                                        }
                                    }
                                }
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
        VersionUpdateHook.apply(activity);
        StatusBarHelper.apply(activity);
        // Only the two buttons, back or a swipe can close the sheet.
        setCanceledOnTouchOutside(false);

        // The content template gets one decoded string as its only format argument before it is
        // highlighted.
        String content = String.format(activity.getString(R.string.version_update_content), StringDecoder.decode("", ""));
        // Title and link text go through the same highlight helper with the same color resource
        // and flag value.
        binding.tvTitle.setText(SpanUtils.highlightWithColor(activity, content, R.color.auth_common_theme_color_blue, false));

        // The link text is set as colored text only; it has no click listener here.
        binding.tvUpdateNow.setText(SpanUtils.highlightWithColor(activity, activity.getString(R.string.version_update_now_link), R.color.auth_common_theme_color_blue, false));

        binding.tvUpdate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Dismisses before notifying, so the update callback runs while the sheet is
                // closing.
                dismiss();
                if(callback != null) {
                    callback.onUpdate();
                }
            }
        });
        binding.ivPopClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The close icon follows the same order: dismiss first, then onClose if a callback
                // exists.
                dismiss();
                if(callback != null) {
                    callback.onClose();
                }
            }
        });
    }

    @Override
    public final void show() {
        super.show();
        // Re-applies the secure-window preference to the window that now exists.
        applySecureFlag();
    }
}
