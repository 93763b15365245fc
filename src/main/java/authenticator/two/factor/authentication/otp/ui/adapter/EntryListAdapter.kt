/*
 * Shows items of any type T in the platform's two-line row. The label function gives each item's
 * title and subtitle (a null half leaves that line empty), and a tap hands the bound item to the
 * click callback.
 */
package authenticator.two.factor.authentication.otp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of entries (recycle bin, search, 2FA codes): each row names the entry; a tap acts on it. */
class EntryListAdapter<T>(
    private val label: (T) -> Pair<String?, String?>,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<EntryListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }

    var items: List<T> = emptyList()

    /**
     * Replaces the list wholesale and redraws every row. No diff is computed, so rows do not
     * animate.
     */
    fun setData(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val (title, subtitle) = label(item)
        holder.title.text = title
        holder.subtitle.text = subtitle
        // The listener holds the item itself, not its position.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
