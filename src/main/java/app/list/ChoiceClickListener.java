/*
 * Handles a debounced tap on a SingleChoiceAdapter row, but only when that adapter has a listener
 * set. It stores the tapped position as selectedPosition and redraws every row.
 */
package app.list;

import android.view.View;

import app.dialog.LanguageDialog;

import app.util.DebouncedClickListener;

public final class ChoiceClickListener extends DebouncedClickListener {

    public final SingleChoiceAdapter adapter;
    public final int position;

    public ChoiceClickListener(SingleChoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (adapter.listener != null) {
            // The language list's own choice: the tapped row becomes the selected one
            adapter.selectedPosition = position;
            // A full refresh repaints both the old and the new selected row, because the previous
            // position is not kept here.
            adapter.notifyDataSetChanged();
        }
    }
}
