/*
 * Runnable that scrolls OldUserActivity to the view of the last adapter item, reaching the
 * activity through an OldUserCallback4.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.binding.OldUserBinding;

public final class OldUserScrollRunnable2 implements Runnable {
    public final OldUserCallback4 parent;

    public OldUserScrollRunnable2(OldUserCallback4 oldUserCallback4) {
        this.parent = oldUserCallback4;
    }

    @Override
    public final void run() {
        OldUserCallback4 startApp = this.parent;
        // findViewByPosition returns null for a row that is not laid out, and getItemCount() - 1
        // is -1 for an empty adapter; the result goes to scrollToView unchecked.
        OldUserActivity oldUserActivity = startApp.activity;
        // Scroll to the last item of the account list
        OldUserActivity.scrollToView(oldUserActivity, ((OldUserBinding) oldUserActivity.binding).recyclerView.getLayoutManager().findViewByPosition(startApp.activity.adapter.getItemCount() - 1));
    }
}
