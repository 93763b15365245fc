/*
 * Shows or hides the second layout's top and bottom dividers as a NestedScrollView scrolls. Each
 * divider appears only while more content lies beyond it. The activity's binding is cast to
 * ActivityBinding on each call.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.base.BaseViewBindingActivity;
import app.binding.ActivityBinding;

public final class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {
    public final BaseSubscriptionActivity scrollView;

    public ScrollVisibilityListener(BaseSubscriptionActivity scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View child = v.getChildAt(0);
        BaseViewBindingActivity ctx = scrollView;
        // With a 1500-pixel child in a 1000-pixel view, the bottom divider is gone only at scrollY
        // exactly 500, and any other offset shows it. Without a child it is left unchanged.
        if (child != null) {
            // Hide the bottom divider once the end of the content is reached
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                ((ActivityBinding) ctx.binding).secondLayout.bottomDivider.setVisibility(View.GONE);
            } else {
                ((ActivityBinding) ctx.binding).secondLayout.bottomDivider.setVisibility(View.VISIBLE);
            }
        }
        ((ActivityBinding) ctx.binding).secondLayout.topDivider.setVisibility(View.VISIBLE);
        // The top divider is made visible first, then hidden when the view cannot scroll up, which
        // holds at the top.
        if (!v.canScrollVertically(-1)) {
            ((ActivityBinding) ctx.binding).secondLayout.topDivider.setVisibility(View.GONE);
        }
    }
}
