/*
 * Toggles one feedback item in FeedbackAdapter's selectedItems when its row is clicked, then
 * redraws the list. Through the adapter's SelectListener it also tells the hosting
 * FeedBackActivity to refresh its send button and to hide the type hint once anything is selected.
 */
package app.list;

import android.view.View;

import authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity;
import authenticator.two.factor.authentication.otp.ui.adapter.FeedbackAdapter;

public final class FeedbackToggleListener implements View.OnClickListener {

    public final FeedbackAdapter adapter;
    public final String item;

    public FeedbackToggleListener(FeedbackAdapter adapter, String item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        if (adapter.selectedItems.contains(item)) adapter.selectedItems.remove(item);
        else adapter.selectedItems.add(item);

        adapter.notifyDataSetChanged();

        if (adapter.selectListener != null) {
            // The stored listener must be a FeedBackActivity.SelectListener, because any other
            // type set on the adapter fails this cast with a ClassCastException.
            final FeedBackActivity.SelectListener callback = (FeedBackActivity.SelectListener) adapter.selectListener;
            callback.activity.updateSendButton();
            // This method only hides the hint, as soon as at least one item is selected; it never
            // makes it visible again.
            if (callback.activity.feedbackAdapter.selectedItems.size() > 0)
                callback.activity.binding.tvTypeTip.setVisibility(View.INVISIBLE);
        }
    }
}
