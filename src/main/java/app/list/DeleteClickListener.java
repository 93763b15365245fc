/*
 * Removes a row from FeedBackImgAdapter when its delete control is clicked.
 */
package app.list;

import android.view.View;

import authenticator.two.factor.authentication.otp.base.BaseMultiItemAdapter;
import authenticator.two.factor.authentication.otp.ui.adapter.FeedBackImgAdapter;

public final class DeleteClickListener implements View.OnClickListener {

    public final FeedBackImgAdapter imageAdapter;
    public final BaseMultiItemAdapter.BaseBindingViewHolder holder;

    public DeleteClickListener(FeedBackImgAdapter imageAdapter, BaseMultiItemAdapter.BaseBindingViewHolder holder) {
        this.imageAdapter = imageAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens, not captured at bind. The removed row is
        // therefore the one the holder shows now, even after earlier removals shifted positions.
        imageAdapter.remove(holder.getLayoutPosition());
    }
}
