/*
 * A Lottie animation view that never saves instance state, so progress and playback are not
 * restored when its view hierarchy is recreated.
 */
package authenticator.two.factor.authentication.otp.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

// Custom LottieAnimationView that doesn't save the state.
public class LottieNoSaveView extends LottieAnimationView {

    public LottieNoSaveView(Context context) {
        super(context);
    }

    public LottieNoSaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieNoSaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The super call is kept because the framework throws if an override skips it; the state
        // it returns is discarded.
        super.onSaveInstanceState();
        // Return null to prevent state saving.
        return null;
    }
}
