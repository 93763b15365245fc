/*
 * Shows a debug screen for guide animations. inflateBinding inflates the layout and looks up four
 * child views in turn, then wraps them in a DebugAnimBinding, or throws if one is missing.
 * initView reads the string extra keyed "DebugAnimActivity" and does one of three things: it
 * reveals the lock guide views, it forwards to DebugGuideLanguageActivity with mode 1 or 2 and
 * closes, or it shows the autofill guide with its animation paused. onDestroy hides that guide and
 * cancels its animation, so both methods cast the inherited binding to the type inflateBinding
 * returns.
 */
package authenticator.two.factor.authentication.otp.debug;

import app.base.BaseActivity;

import app.binding.AutoFillGuideBinding;

import app.binding.DebugAnimBinding;

import androidx.viewbinding.ViewBinding;

import views.ViewBindings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import authenticator.two.factor.authentication.otp.ui.view.TabLayout;
import authenticator.two.factor.authentication.otp.view.AutoFllGuideDialog;
import authenticator.two.factor.authentication.otp.view.LockGuideView;

import com.airbnb.lottie.LottieAnimationView;
import strings.StringDecoder;
import authenticator.two.factor.authentication.otp.R;

public class DebugAnimActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;


    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        // The view is inflated without a parent, and its root must be a ConstraintLayout because
        // it is cast to one when the binding is built.
        View view = layoutInflater.inflate(R.layout.activity_debug_anim, null, false);
        // Id of the child being looked up, reported if it is missing
        int missingId = R.id.debug_autofill_guide_dialog;
        AutoFllGuideDialog dialog = (AutoFllGuideDialog) ViewBindings.findChildView(R.id.debug_autofill_guide_dialog, view);
        if (dialog != null) {
            // missingId moves ahead before each lookup, so a failure names the first absent view.
            // For example, if the dialog is found but the lock guide view is not, the message
            // reports R.id.lock_guide_view.
            missingId = R.id.lock_guide_view;
            LockGuideView lockGuideView = (LockGuideView) ViewBindings.findChildView(R.id.lock_guide_view, view);
            if (lockGuideView != null) {
                missingId = R.id.debug_lock_guide_layout;
                ConstraintLayout lockGuideLayout = (ConstraintLayout) ViewBindings.findChildView(R.id.debug_lock_guide_layout, view);
                if (lockGuideLayout != null) {
                    missingId = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildView(R.id.tab_layout, view);
                    if (tabLayout != null) {
                        return new DebugAnimBinding((ConstraintLayout) view, dialog, lockGuideView, lockGuideLayout, tabLayout);
                    }
                }
            }
        }
        // Only reached when a lookup returned null. The full resource name of the missing id is
        // added to a decoded prefix and thrown as a NullPointerException, which stops inflation.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public final void initView(Bundle bundle) {
        // getExtras() is used without a null check, so the activity has to be started with an
        // extras bundle. If the extra itself is absent, no equals test matches and the autofill
        // guide branch runs.
        if (StringDecoder.decode("", "").equals(getIntent().getExtras().getString("DebugAnimActivity"))) {
            ((DebugAnimBinding) binding).lockGuideLayout.setVisibility(View.VISIBLE);
            ((DebugAnimBinding) binding).tabLayout.setVisibility(View.VISIBLE);
            ((DebugAnimBinding) binding).lockGuideView.setVisibility(View.VISIBLE);
        } else if (StringDecoder.decode("", "").equals(getIntent().getExtras().getString("DebugAnimActivity"))) {
            // Passes mode 1 under a decoded key. finish() removes this screen, so going back skips
            // it.
            Intent intent = new Intent(this, DebugGuideLanguageActivity.class);
            intent.putExtra(StringDecoder.decode("", ""),1);
            startActivity(intent);
            finish();
        } else if (StringDecoder.decode("", "").equals(getIntent().getExtras().getString("DebugAnimActivity"))) {
            Intent intent2 = new Intent(this, DebugGuideLanguageActivity.class);
            // Same forwarding as the branch above, but with mode 2.
            intent2.putExtra(StringDecoder.decode("", ""),2);
            startActivity(intent2);
            finish();
        } else {
            ((DebugAnimBinding) binding).autoFillGuide.setVisibility(View.VISIBLE);
            // The guide's inner binding can be null, and the animation is only paused when it
            // exists.
            AutoFillGuideBinding guideBinding = ((DebugAnimBinding) binding).autoFillGuide.getGuideBinding();
            if (guideBinding != null) {
                ((LottieAnimationView) guideBinding.animationView).pauseAnimation();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cleanup runs after super.onDestroy() and still relies on the binding created at
        // inflation.
        super.onDestroy();
        ((DebugAnimBinding) binding).autoFillGuide.setVisibility(View.GONE);
        AutoFillGuideBinding guideBinding = ((DebugAnimBinding) binding).autoFillGuide.getGuideBinding();
        // Same null guard as initView. Cancelling stops playback instead of just pausing it.
        if (guideBinding != null) {
            ((LottieAnimationView) guideBinding.animationView).cancelAnimation();
        }
    }
}
