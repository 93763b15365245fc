/*
 * Delayed task that highlights one account row in OldUserActivity. The row is either a position
 * handed over by OldUserListSubscriber or, when the task is built from OldUserTipListener, a row
 * worked out when it runs.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.binding.OldUserBinding;

import java.util.Objects;

public final class OldUserScrollRunnable implements Runnable {
    public final OldUserListSubscriber listener;
    public final int position;
    public final OldUserActivity activity;

    public OldUserScrollRunnable(OldUserListSubscriber listener, int position) {
        this.listener = listener;
        this.position = position;
        this.activity = listener.activity;
    }

    /** An account was added on the home: its row, the last one, is highlighted. */
    public OldUserScrollRunnable(OldUserTipListener tipListener) {
        this.listener = null;
        // -1 marks that the row must be computed in run rather than given.
        this.position = -1;
        this.activity = tipListener.activity;
    }

    @Override
    public void run() {
        // With position -1 and an adapter of 5 items, the row is 5 - 1 = 4; a given position of 0
        // or more is used as is, and with no adapter the -1 is passed on.
        int row = position >= 0 || activity.accountAdapter == null ? position : activity.accountAdapter.getItemCount() - 1;
        OldUserActivity.highlightItem(activity, Objects.requireNonNull(((OldUserBinding) activity.binding).recyclerView.getLayoutManager()).findViewByPosition(row));
    }
}
