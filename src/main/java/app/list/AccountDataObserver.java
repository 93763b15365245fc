package app.list;

import androidx.recyclerview.widget.RecyclerView;

/** Tells the account list's screen whenever the list's rows change, so it redraws around them. */
public final class AccountDataObserver extends RecyclerView.AdapterDataObserver {
    public final AccountAdapter adapter;

    public AccountDataObserver(AccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        AccountAdapter.onDataChanged(adapter);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        AccountAdapter.onDataChanged(adapter);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        AccountAdapter.onDataChanged(adapter);
    }
}
