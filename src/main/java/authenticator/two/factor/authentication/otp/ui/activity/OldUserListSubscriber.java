/*
 * Observer that applies each new account list to OldUserActivity, then runs the one-shot
 * follow-ups the activity queued in its fields. Each follow-up clears its own flag or field after
 * running, so it happens once per request. The follow-ups restore a saved scroll position, finish
 * first-time setup, and scroll to and highlight a changed or focused account. The adapter gets the
 * new data before any index is looked up in it.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.binding.OldUserBinding;
import app.support.SupportHelper;
import app.util.Prefs;
import collection.CollectionUtils;
import app.rx.BaseObserver;
import strings.StringDecoder;

import java.util.List;

public final class OldUserListSubscriber extends BaseObserver {
    public final OldUserActivity activity;

    public OldUserListSubscriber(OldUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        List itemDetails = (List) o;
        // A null or empty list during pending setup enables support and stores a true flag in
        // Prefs before setup is finished below.
        if(CollectionUtils.isNullOrEmpty(itemDetails)&&activity.pendingSetup){
            SupportHelper.markEnabled(activity);
            Prefs.getInstance().putBoolean2(activity,StringDecoder.decode("",""),true);
        }
        if (activity.adapter != null) {
            activity.adapter.setNewData(itemDetails);
            // dataStale is static and is cleared only when an adapter actually received the data.
            OldUserActivity.dataStale = false;
        }
        activity.refreshList();
        // skipNextUpdate suppresses exactly one visibility sync; the following emission syncs
        // again.
        if (activity.skipNextUpdate) {
            activity.skipNextUpdate = false;
        } else {
            activity.syncVisibility(((OldUserBinding) activity.binding).banner.getVisibility());
        }
        if (activity.scrollPending) {
            activity.scrollPending = false;
            int i = activity.scrollState.position;
            // -1 means no saved position, and resetting it to -1 after scrolling keeps the scroll
            // from repeating.
            if (i != -1) {
                ((OldUserBinding) activity.binding).recyclerView.scrollToPosition(i);
                activity.scrollState.position = -1;
            }
        }
        if (activity.pendingSetup) {
            activity.pendingSetup = false;
            OldUserActivity.finishSetup(activity);
        }
        // scroll to the changed account and highlight it once the list has been laid out
        if (activity.highlightAccount != null) {
            activity.adapter.notifyItemChanged(activity.adapter.indexOf(activity.highlightAccount));
            int x = activity.adapter.indexOf(activity.highlightAccount);
            ((OldUserBinding) activity.binding).recyclerView.scrollToPosition(x);
            // The 200 ms delay gives the RecyclerView time to lay out the row at x before the
            // runnable looks it up by position.
            activity.handler.postDelayed(new OldUserScrollRunnable(this, x), 200);
            activity.highlightAccount = null;
        }
        if (activity.focusAccount != null) {
            // The focused account gets a scroll and a delayed highlight but no notifyItemChanged,
            // unlike the highlighted account above.
            int x = activity.adapter.indexOf(activity.focusAccount);
            ((OldUserBinding) activity.binding).recyclerView.scrollToPosition(x);
            activity.handler.postDelayed(new OldUserDelayedScrollRunnable(this, x), 200);
            activity.focusAccount = null;
        }
    }
}
