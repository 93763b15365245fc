/*
 * Builds the mask view for one guide step through hook methods of its superclass. Method c
 * inflates layout_guide_mask and gives its root a MaskView layout-parameter object. It also
 * formats the title text and attaches click listeners to the enable-backup and skip texts.
 * getGuide reaches the adapter's guide through the stored listener.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.list.GuestGuideCallback;
import authenticator.two.factor.authentication.otp.R;
import app.binding.EnableBackupBinding;

import com.binioter.guideview.MaskView;
import strings.StringDecoder;

/**
 * Guide mask component.
 */
public final class GuideOverlay extends com.binioter.guideview.b_2 {

	/**
	 * The field is typed as GuideViewCallback but the constructor stores a GuestGuideCallback, so
	 * GuestGuideCallback must implement GuideViewCallback for the assignment to compile.
	 */
	public final GuideViewCallback listener;

	public GuideOverlay(GuestGuideCallback guestGuideCallback) {
		this.listener = guestGuideCallback;
	}

	/**
	 * a, b, d and e are overridden with empty bodies, so these hooks do nothing for this
	 * component.
	 */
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
		// The layout was inflated with a null parent, so its root has no layout parameters of its
		// own; this object, with the four values set below, is the root's only layout parameters.
		MaskView.a_2 params = new MaskView.a_2();
		params.c = 0;
		params.d = 0;
		params.a = 4;
		params.b = 32;
		ConstraintLayout constraintLayout = maskBinding.rootLayout;
		constraintLayout.setLayoutParams(params);
		maskBinding.enableBackupText.setOnClickListener(new ClickDispatcher2(this, 3));
		// String.format fills the text_adjust_desc resource's placeholder with the decoded string;
		// if the resource has no placeholder, the argument is ignored.
		maskBinding.titleText.setText(String.format(constraintLayout.getContext().getString(R.string.text_adjust_desc),
				StringDecoder.decode("", "")));
		maskBinding.skipText.setOnClickListener(new CloseClickListener(this, 6));
		return constraintLayout;
	}

	/** The guide this component is shown in (the account list keeps it), or null. */
	public com.binioter.guideview.e getGuide() {
		return listener instanceof app.list.GuestGuideCallback ? ((app.list.GuestGuideCallback) listener).adapter.guide : null;
	}

	public interface GuideViewCallback {
	}

}
