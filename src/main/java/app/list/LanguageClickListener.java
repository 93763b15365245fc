/*
 * Moves the highlighted row of a language list to the tapped position after a debounced click. It
 * finds the adapter to update through the hosting activity held by the adapter's listener. It then
 * rebinds only the previously selected row and the newly selected one.
 */
package app.list;

import android.view.View;

import authenticator.two.factor.authentication.otp.ui.activity.GuideLanguageCallback;

import app.util.DebouncedClickListener;

public final class LanguageClickListener extends DebouncedClickListener {

    public final LanguageAdapter adapter;
    public final int position;

    public LanguageClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (adapter.listener != null) {
            // each picker's own listener: the first-run picker's or the debug copy's (kind 13)
            final LanguageAdapter languageAdapter = adapter.listener instanceof GuideLanguageCallback
                    ? ((GuideLanguageCallback) adapter.listener).activity.languageAdapter
                    : ((authenticator.two.factor.authentication.otp.debug.LanguageClickListener) adapter.listener).activity.languageAdapter;
            int lastPosition = languageAdapter.selectedPosition;
            languageAdapter.selectedPosition = position;
            // The old index is saved first so that both rows repaint. Example: moving from 2 to 5
            // rebinds row 2 in the plain style and row 5 highlighted. Tapping the row that is
            // already selected rebinds it twice with no visible change.
            languageAdapter.notifyItemChanged(lastPosition);
            languageAdapter.notifyItemChanged(languageAdapter.selectedPosition);
        }
    }
}
