/*
 * A bottom sheet that invites the user to rate the app. It has a yes button, a not-really button
 * and a callback method for each, plus one for a plain dismissal. initViews, called at the end of
 * BaseBottomSheetDialog.onCreate, runs the two helper calls, moves the background image down by
 * half the icon height once layout is known, sets the title and wires the buttons. yesClicked and
 * noClicked let the dismiss listener tell a button exit from a swipe or back press, so onDismissed
 * fires only in the second case.
 */
package app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import authenticator.two.factor.authentication.otp.R;
import app.binding.DialogRateInvitingBinding;
import rateguard.StateGuard;
import rateinit.RateInit;
import strings.StringDecoder;
import app.util.DebouncedClickListener;
import app.util.ForwardingCallback;
import views.ViewBindings;

public final class RateInvitingDialog extends BaseBottomSheetDialog<DialogRateInvitingBinding> {
    public final Activity activity;
    /**
     * Assigned from a ForwardingCallback, which has to be a RateInvitingCallback for this
     * assignment to compile.
     */
    public final RateInvitingCallback callback;
    /**
     * Set only when a callback exists. The dismiss listener never clears a set flag, so after a
     * button exit this instance never reports onDismissed.
     */
    public boolean yesClicked = false;
    public boolean noClicked = false;

    public interface RateInvitingCallback {
        void onRateNow();
        void onNotReally();
        void onDismissed();
    }

    public RateInvitingDialog(Activity activity, ForwardingCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @NonNull
    @Override
    public final DialogRateInvitingBinding createBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_rate_inviting, null, false);
        // Children are checked in a fixed order and id names the first one missing; ll_content is
        // checked but not kept.
        int id = R.id.iv_bg;
        ImageView ivBg = ViewBindings.findChildViewById(R.id.iv_bg, view);
        if (ivBg != null) {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(R.id.iv_icon, view);
            if (ivIcon != null) {
                id = R.id.ll_content;
                if (ViewBindings.findChildViewById(R.id.ll_content, view) != null) {
                    id = R.id.tv_not_really;
                    TextView tvNotReally = ViewBindings.findChildViewById(R.id.tv_not_really, view);
                    if (tvNotReally != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = ViewBindings.findChildViewById(R.id.tv_title, view);
                        if (tvTitle != null) {
                            id = R.id.tv_yes;
                            TextView tvYes = ViewBindings.findChildViewById(R.id.tv_yes, view);
                            if (tvYes != null) {
                                // The layout root must be a RelativeLayout, or this cast throws
                                // ClassCastException.
                                return new DialogRateInvitingBinding((RelativeLayout) view, ivBg, ivIcon, tvNotReally, tvTitle, tvYes);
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
        StateGuard.check(activity);
        RateInit.apply(activity);
        // Shifts the background down by half of the icon height once the icon is laid out
        binding.ivIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The icon height is 0 before layout, so the margin is set in the first layout
                // pass. For example, a 120 px icon gives the background a 60 px top margin.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivBg.getLayoutParams();
                layoutParams.setMargins( 0, binding.ivIcon.getHeight() / 2, 0, 0);
                binding.ivBg.setLayoutParams(layoutParams);
                // Removed after the first pass so the relayout caused by setLayoutParams does not
                // call it again.
                binding.ivIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The sheet can still close by back or a swipe, and those exits reach the dismiss
        // listener.
        setCanceledOnTouchOutside(false);

        // The title template is filled with the app display name.
        binding.tvTitle.setText(String.format(context.getString(R.string.rate_inviting_title), context.getString(R.string.app_display_name)));

        binding.tvYes.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Dialog sends its dismiss listener through a message on its handler, so the flag
                // set just after dismiss is in place when the listener runs.
                dismiss();
                if(callback != null) {
                    yesClicked = true;
                    callback.onRateNow();
                }
            }
        });
        binding.tvNotReally.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Same order as the yes button: dismiss, mark the flag, then notify.
                dismiss();
                if(callback != null) {
                    noClicked = true;
                    callback.onNotReally();
                }
            }
        });

        setOnDismissListener(dialog -> {
            if(!yesClicked && !noClicked) {
                if(callback != null) {
                    callback.onDismissed();
                }
                // Both flags are already false on this branch, so these resets change nothing;
                // only the branch condition matters.
                yesClicked = false;
                noClicked = false;
            }
        });
    }

    @Override
    public final void show() {
        super.show();
        // Re-applies the secure-window preference now that the window exists.
        applySecureFlag();
    }
}
