/*
 * Runs after the account list has moved to its end. It finds the view at the last adapter position
 * and passes it to the screen's ripple highlight, reaching the list through the listener's
 * activity binding.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.OldUserBinding;

/** Highlights the account list's last row (the account just added) once the list scrolled there. */
public final class HighlightLastAccountRunnable implements Runnable {
    public final OldUserTipListener listener;

    public HighlightLastAccountRunnable(OldUserTipListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        OldUserActivity activity = listener.activity;
        RecyclerView list = ((OldUserBinding) activity.binding).recyclerView;
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
        // An empty list, or one without an adapter or layout manager, gets no highlight. For a row
        // that is not laid out, findViewByPosition returns null, and that null is passed on.
        if (adapter != null && layoutManager != null && adapter.getItemCount() > 0) {
            OldUserActivity.highlightRipple(activity, layoutManager.findViewByPosition(adapter.getItemCount() - 1));
        }
    }
}
