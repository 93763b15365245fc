/*
 * A debug screen whose initViews and onClick do nothing; createBinding inflates its layout, checks
 * that four child views exist, and returns a binding that holds only the root LinearLayout.
 */
package authenticator.two.factor.authentication.otp.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import authenticator.two.factor.authentication.otp.R;

import app.base.BaseViewBindingActivity;
import androidx.viewbinding.ViewBinding;
import app.binding.LinearBinding;
import strings.StringDecoder;
import views.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public class DebugBackupStatusActivity extends BaseViewBindingActivity implements View.OnClickListener {
    @Override
    public final void initViews(Bundle bundle) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_debug_backup_status, null, false);
        // i follows the lookups in order, so a failure reports the first missing child; for
        // example, a missing lottie_view leaves i at R.id.lottie_view.
        int i = R.id.iv_backup_refresh;
        if ((ImageView) ViewBindings.findChildViewById(R.id.iv_backup_refresh, view) != null) {
            i = R.id.iv_backup_status;
            if ((ImageView) ViewBindings.findChildViewById(R.id.iv_backup_status, view) != null) {
                i = R.id.lottie_view;
                if ((LottieAnimationView) ViewBindings.findChildViewById(R.id.lottie_view, view) != null) {
                    i = R.id.tv_content;
                    if ((TextView) ViewBindings.findChildViewById(R.id.tv_content, view) != null) {
                        // The children checked above are not stored in the binding.
                        return new LinearBinding((LinearLayout) view);
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the exception message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }
}
