/*
 * Stand-in for com.google.android.flexbox:flexbox (Google's flexbox layout library), which the
 * package registries reachable here do not serve. Only what the app uses: a RecyclerView layout
 * manager in flexbox's default mode (row direction, wrap): items are placed side by side in the
 * reading direction and wrap to a new line when the next one does not fit.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    public FlexboxLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int start = getPaddingLeft();
        int end = getWidth() - getPaddingRight();
        boolean rtl = getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
        int x = start;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x + width > end && x > start) {
                x = start;
                y += lineHeight;
                lineHeight = 0;
            }
            int left = rtl ? end - (x - start) - width : x;
            layoutDecoratedWithMargins(child, left, y, left + width, y + height);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
