/*
 * Thank-you bottom sheet for feedback, with a single Send button that only dismisses. Its dismiss
 * listener is DismissHandler kind 0, which hides the keyboard and finishes the feedback activity.
 * As a result, any dismissal, through Send or otherwise, closes that screen whenever the listener
 * and the activity binding are present.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import authenticator.two.factor.authentication.otp.R;

import app.binding.LinearLayoutBinding;
import app.handlers.CallbackHolder;
import androidx.viewbinding.ViewBinding;
import strings.StringDecoder;
import views.ViewBindings;

public final class FeedbackDialog extends BaseBottomSheetDialog {

    /**
     * Typed as the empty marker interface. The constructor takes a CallbackHolder, which
     * DismissHandler relies on when it casts the listener; that handler further needs the holder's
     * target to be a FeedBackActivity.
     */
    public final FeedbackListener listener;

    public FeedbackDialog(Context ctx, CallbackHolder listener) {
        super(ctx);
        this.listener = listener;
    }
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_feedback_tks, null, false);
        // Only one view is looked up. If it is missing, the exception names tv_send, so no
        // tracking variable is needed.
        TextView tvSend = (TextView) ViewBindings.findChildViewById(R.id.tv_send, view);
        if (tvSend == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_send);
            throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
        }
        return new LinearLayoutBinding((LinearLayout) view, tvSend);
    }
    @Override
    public final void initViews() {
        ((LinearLayoutBinding) binding).tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Kind 0 makes DismissHandler take its feedback path. The dialog is passed so the handler
        // can reach this listener.
        setOnDismissListener(new DismissHandler(this, 0));
    }

    @Override
    public final void show() {
        super.show();
        applySecureFlag();
    }

    public interface FeedbackListener {
    }
}
