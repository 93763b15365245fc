/*
 * A debug screen whose layout holds an ll_skeleton block, bound as a NestedScrollBinding inside a
 * NoWifiContainerBinding; initViews makes that block's scrollContent visible.
 */
package authenticator.two.factor.authentication.otp.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import authenticator.two.factor.authentication.otp.R;

import app.base.BaseViewBindingActivity;
import androidx.viewbinding.ViewBinding;
import app.binding.NestedScrollBinding;
import app.binding.NoWifiContainerBinding;
import strings.StringDecoder;
import views.ViewBindings;

public class DebugLottieActivity extends BaseViewBindingActivity implements View.OnClickListener {
    @Override
    public final void initViews(Bundle bundle) {
        ((NoWifiContainerBinding) binding).noWifi.scrollContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_debug_lottie, null, false);
        // The skeleton layout is required; without it, inflation throws with its resource name.
        View view1 = ViewBindings.findChildViewById(R.id.ll_skeleton, view);
        if (view1 == null) {
            String resourceName = view.getResources().getResourceName(R.id.ll_skeleton);
            throw new NullPointerException(StringDecoder.decode("", "")
                    .concat(resourceName));
        }
        NestedScrollBinding skeletonBinding = NestedScrollBinding.bind(view1);
        // The binding holds the root ConstraintLayout and the skeleton binding, which initViews
        // reads through the noWifi field.
        return new NoWifiContainerBinding((ConstraintLayout) view, skeletonBinding);
    }
}
