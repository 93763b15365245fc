/*
 * When run, reaches the old-user home through the tip listener, takes its account list from the
 * binding and smoothly scrolls to the final row.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.OldUserBinding;

/** Scrolls the account list to its last row (the account just added). */
public final class ScrollOldUserToLastRunnable implements Runnable {
    public final OldUserTipListener listener;

    public ScrollOldUserToLastRunnable(OldUserTipListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        OldUserActivity activity = listener.activity;
        RecyclerView list = ((OldUserBinding) activity.binding).recyclerView;
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // An empty list or one with no adapter is left alone; otherwise a count of 5 scrolls to
        // position 4.
        if (adapter != null && adapter.getItemCount() > 0) {
            list.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
