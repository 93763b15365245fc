/*
 * A RelativeLayout that takes every touch event for itself and has a click callback that does
 * nothing; setStatus branches on status codes 2, 3 and 4.
 */
package authenticator.two.factor.authentication.otp.base.holder;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import strings.StringDecoder;

@SuppressLint("ViewConstructor")
public class LoadingStatusCommonView extends RelativeLayout implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true takes each touch here, so views behind this one receive none.
        return true;
    }

    public void setStatus(int status) {
        if (status != 2) {
            if (status != 3) {
                if (status == 4) {
                    throw null;
                }
            } else {
                StringDecoder.decode("", "");
            }
        }
        throw null;
    }

    protected LoadingStatusCommonView() {
        super(null);
    }
}
