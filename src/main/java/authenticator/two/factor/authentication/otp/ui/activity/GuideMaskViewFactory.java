package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.EnableBackupBinding;
import app.debug.settings.ViewClickDispatcher;
import authenticator.two.factor.authentication.otp.R;

import com.binioter.guideview.MaskView;

/**
 * Guide mask component shown over the first account to a signed-in user (the guest gets
 * {@link GuideOverlay}, which also offers to turn backup on): the hint and a close link, which
 * dismisses the guide ({@code ViewClickDispatcher} kind 9).
 */
public final class GuideMaskViewFactory extends com.binioter.guideview.b_2 {

    public final GuideMaskCallback listener;
    /** The guide this component is shown in (the account list keeps it), or null; dismissed by the close link. */
    public Object getGuide() {
        return listener instanceof app.list.SignedInGuideCallback ? ((app.list.SignedInGuideCallback) listener).adapter.guide : null;
    }

    public GuideMaskViewFactory(GuideMaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public ConstraintLayout c(LayoutInflater layoutInflater) {
        EnableBackupBinding maskBinding = EnableBackupBinding.bind(layoutInflater.inflate(R.layout.layout_guide_mask, null,
                false));
        MaskView.a_2 params = new MaskView.a_2();
        params.c = 0;
        params.d = 0;
        params.a = 4;
        params.b = 32;
        ConstraintLayout constraintLayout = maskBinding.rootLayout;
        constraintLayout.setLayoutParams(params);
        maskBinding.enableBackupText.setVisibility(View.GONE);
        maskBinding.skipText.setOnClickListener(new ViewClickDispatcher(this, 9));
        return constraintLayout;
    }

    public interface GuideMaskCallback {
    }
}
