/*
 * Handles the keyboard's search action on the guide screen. When the guide adapter holds data and
 * cached JSON exists, it asks the activity to show its content. When the adapter is null or empty,
 * it only hides the keyboard.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import collection.CollectionUtils;
import app.util.KeyboardUtils;

public final class GuideEditorActionListener implements TextView.OnEditorActionListener {
    public final FA2GuideActivity activity;

    public GuideEditorActionListener(FA2GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed, and returning false for any other action id leaves
        // it to the TextView's default handling.
        if (
                actionId == EditorInfo.IME_ACTION_SEARCH) {
            FA2GuideActivity ctx = activity;
            if (ctx.guideAdapter != null && CollectionUtils.isNotEmpty(ctx.guideAdapter.getData())) {
                // If data is present but no cached JSON exists, nothing visible happens, yet the
                // action is still consumed.
                if (!TextUtils.isEmpty(ctx.getCachedJson())) {
                    FA2GuideActivity.showContent(ctx);
                }
            } else {
                KeyboardUtils.hideKeyboard(ctx.binding.searchEdit);
            }
            return true;
        }
        return false;
    }
}
