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

public class DebugAnimActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;


    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(2131558439, null, false);
        // Id of the child being looked up, reported if it is missing
        int missingId = 2131361967;
        AutoFllGuideDialog dialog = (AutoFllGuideDialog) ViewBindings.findChildView(2131361967, view);
        if (dialog != null) {
            missingId = 2131362733;
            LockGuideView lockGuideView = (LockGuideView) ViewBindings.findChildView(2131362733, view);
            if (lockGuideView != null) {
                missingId = 2131362732;
                ConstraintLayout lockGuideLayout = (ConstraintLayout) ViewBindings.findChildView(2131362732, view);
                if (lockGuideLayout != null) {
                    missingId = 2131363131;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildView(2131363131, view);
                    if (tabLayout != null) {
                        return new DebugAnimBinding((ConstraintLayout) view, dialog, lockGuideView, lockGuideLayout, tabLayout);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public final void initView(Bundle bundle) {
        if (StringDecoder.decode("", "").equals(getIntent().getExtras().getString("DebugAnimActivity"))) {
            ((DebugAnimBinding) binding).lockGuideLayout.setVisibility(View.VISIBLE);
            ((DebugAnimBinding) binding).tabLayout.setVisibility(View.VISIBLE);
            ((DebugAnimBinding) binding).lockGuideView.setVisibility(View.VISIBLE);
        } else if (StringDecoder.decode("", "").equals(getIntent().getExtras().getString("DebugAnimActivity"))) {
            Intent intent = new Intent(this, DebugGuideLanguageActivity.class);
            intent.putExtra(StringDecoder.decode("", ""),1);
            startActivity(intent);
            finish();
        } else if (StringDecoder.decode("", "").equals(getIntent().getExtras().getString("DebugAnimActivity"))) {
            Intent intent2 = new Intent(this, DebugGuideLanguageActivity.class);
            intent2.putExtra(StringDecoder.decode("", ""),2);
            startActivity(intent2);
            finish();
        } else {
            ((DebugAnimBinding) binding).autoFillGuide.setVisibility(View.VISIBLE);
            AutoFillGuideBinding guideBinding = ((DebugAnimBinding) binding).autoFillGuide.getGuideBinding();
            if (guideBinding != null) {
                ((LottieAnimationView) guideBinding.animationView).pauseAnimation();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((DebugAnimBinding) binding).autoFillGuide.setVisibility(View.GONE);
        AutoFillGuideBinding guideBinding = ((DebugAnimBinding) binding).autoFillGuide.getGuideBinding();
        if (guideBinding != null) {
            ((LottieAnimationView) guideBinding.animationView).cancelAnimation();
        }
    }
}
