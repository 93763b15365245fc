/*
 * Delayed task posted by OldUserListSubscriber that highlights the row at a fixed adapter position
 * once the list has had time to lay it out.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.binding.OldUserBinding;

import java.util.Objects;

public final class OldUserDelayedScrollRunnable implements Runnable {
    public final OldUserListSubscriber listener;
    public final int position;

    public OldUserDelayedScrollRunnable(OldUserListSubscriber listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        OldUserActivity activity = listener.activity;
        // requireNonNull throws if the RecyclerView has no layout manager; findViewByPosition can
        // still return null for a row not laid out, and that null is passed on to highlightItem.
        OldUserActivity.highlightItem(activity, Objects.requireNonNull(((OldUserBinding) activity.binding).recyclerView.getLayoutManager()).findViewByPosition(position));
    }
}
