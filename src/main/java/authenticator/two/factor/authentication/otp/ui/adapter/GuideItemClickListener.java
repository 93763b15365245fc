/*
 * Forwards a debounced click on a guide account row to the adapter's OnItemClickListener, passing
 * the entity the row was bound with.
 */
package authenticator.two.factor.authentication.otp.ui.adapter;

import android.view.View;

import model.GuideAccountEntity;
import app.util.DebouncedClickListener;

public final class GuideItemClickListener extends DebouncedClickListener {
    public final Fa2GuideAdapter adapter;
    public final GuideAccountEntity item;

    public GuideItemClickListener(Fa2GuideAdapter adapter, GuideAccountEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The listener is read from the adapter at click time; if it is null, the click does
        // nothing.
        Fa2GuideAdapter.OnItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
