/*
 * Debounced click handler for the guide screen's clear icon. It empties the search box, returns
 * focus to it, sets the activity's timedOut flag and stops any page the web view is loading.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.binding.GuideBinding;
import app.util.DebouncedClickListener;

public final class ClearSearchClickListener extends DebouncedClickListener {
    public final FA2GuideActivity activity;

    public ClearSearchClickListener(FA2GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        ((GuideBinding) activity.binding).searchEdit.setText("");
        ((GuideBinding) activity.binding).searchEdit.requestFocus();
        activity.timedOut = true;
        ((GuideBinding) activity.binding).webView.stopLoading();
    }
}
