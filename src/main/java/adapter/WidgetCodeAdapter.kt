/*
 * Lists stored 2FA entries as checkable rows for picking which codes a widget shows, matching rows
 * by their widget key. setData replaces the whole list and selection and redraws everything, while
 * updateSelection swaps the selection and redraws only the rows named in changedKeys. A tap does
 * not flip the check mark itself: it only writes a new set into activity.viewModel.selectedIds, so
 * the row redraws only once one of the two setters is called with that set.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import authenticator.two.factor.authentication.otp.ui.activity.WidgetCodePickerActivity
import authenticator.two.factor.authentication.otp.widget.widgetKey
import entity.AuthEntry

/** The widget code picker's list: each stored 2FA code with a check mark; a tap picks or unpicks it. */
class WidgetCodeAdapter(private val activity: WidgetCodePickerActivity) :
    RecyclerView.Adapter<WidgetCodeAdapter.Holder>() {

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    var displayedItems: List<AuthEntry> = emptyList()
        private set
    /**
     * The keys drawn as checked; they can lag behind the view model's set until updateSelection or
     * setData runs.
     */
    private var selected: Set<String> = emptySet()

    fun setData(codes: List<AuthEntry>, selectedKeys: Set<String>) {
        displayedItems = codes
        selected = selectedKeys
        notifyDataSetChanged()
    }

    /** Redraws the rows whose pick changed. */
    fun updateSelection(selectedKeys: Set<String>, changedKeys: Set<String>) {
        selected = selectedKeys
        // With entries keyed a, b, c and changedKeys {b}, only index 1 is redrawn; keys not in the
        // list are ignored.
        displayedItems.forEachIndexed { index, entry -> if (entry.widgetKey() in changedKeys) notifyItemChanged(index) }
    }

    /**
     * The isNotEmpty check matters because all() on an empty list is true, so an empty list counts
     * as not all selected.
     */
    fun isAllSelected(): Boolean = displayedItems.isNotEmpty() && displayedItems.all { it.widgetKey() in selected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount() = displayedItems.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = displayedItems[position]
        val key = entry.widgetKey()
        // Null or blank parts are dropped before joining, so issuer "Mail" with a blank account
        // shows just "Mail".
        holder.view.text = listOfNotNull(entry.issuer, entry.accountName).filter { it.isNotBlank() }.joinToString(" · ")
        holder.view.isChecked = key in selected
        holder.view.setOnClickListener {
            val keys = activity.viewModel.selectedIds
            // The key is removed if present and added otherwise, and a new set is assigned rather
            // than the old one changed.
            keys.value = if (key in keys.value) keys.value - key else keys.value + key
        }
    }
}
