/*
 * Starts dragging the touched row of AuthenticatorSortAdapter's list as soon as a finger goes down
 * on the view that carries this listener.
 */
package app.list;

import android.view.MotionEvent;
import android.view.View;

import authenticator.two.factor.authentication.otp.base.BaseAdapter;
import authenticator.two.factor.authentication.otp.ui.adapter.AuthenticatorSortAdapter;

public final class SortTouchListener implements View.OnTouchListener {

    public final AuthenticatorSortAdapter sortAdapter;
    public final BaseAdapter.BaseBindingViewHolder holder;

    public SortTouchListener(AuthenticatorSortAdapter adapter, BaseAdapter.BaseBindingViewHolder holder) {
        this.sortAdapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN starts the drag. Returning false leaves every event unconsumed, so the
        // view and its parents still receive them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The drag is started on the adapter's recyclerView, using the holder bound to this
            // row.
            sortAdapter.recyclerView.startDrag(holder);
        }
        return false;
    }
}
