package authenticator.two.factor.authentication.otp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import model.PasswordEntry

/**
 * The password vault's list (both password tabs). [all] is the vault as last loaded; [data] is
 * what the list shows (the vault filtered by the search keyword). A search computes the filtered
 * list and its diff off the main thread; submitting applies both on the main thread.
 */
class PasswordListAdapter(private val onClick: (PasswordEntry) -> Unit) :
    RecyclerView.Adapter<PasswordListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val account: TextView = view.findViewById(android.R.id.text2)
    }

    private var all: List<PasswordEntry> = emptyList()
    var data: List<PasswordEntry> = emptyList()
        private set

    /** Takes a freshly loaded vault; the caller filters it with [search] and [submit]s the result. */
    fun setAll(entries: List<PasswordEntry>) {
        all = entries.toList()
    }

    /** The vault filtered by [keyword] (title, account or site) and the diff from what is shown. */
    fun search(keyword: String): Pair<DiffUtil.DiffResult, List<PasswordEntry>>? {
        val key = keyword.trim()
        val filtered = if (key.isEmpty()) all else all.filter {
            (it.title ?: "").contains(key, true) || (it.username ?: "").contains(key, true) ||
                (it.url ?: "").contains(key, true)
        }
        val old = data
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = filtered.size
            override fun areItemsTheSame(o: Int, n: Int) = old[o].id == filtered[n].id
            override fun areContentsTheSame(o: Int, n: Int) = old[o].hash == filtered[n].hash
        })
        return diff to filtered
    }

    fun diffFor(keyword: String) = search(keyword)

    fun calculateDiff(keyword: String) = search(keyword)

    /** Shows [list], animating by [diff], then runs [done]. */
    fun submit(diff: DiffUtil.DiffResult, list: List<PasswordEntry>, done: Runnable?) {
        data = list
        diff.dispatchUpdatesTo(this)
        done?.run()
    }

    fun applyDiff(diff: DiffUtil.DiffResult, list: List<PasswordEntry>, done: Runnable?) = submit(diff, list, done)

    /** Position of [entry] (by id) in the shown list, or null. */
    fun indexOf(entry: PasswordEntry): Int? = data.indexOfFirst { it.id == entry.id }.takeIf { it >= 0 }

    fun removeEntry(entry: PasswordEntry) {
        all = all.filter { it.id != entry.id }
        val index = indexOf(entry) ?: return
        data = data.filterIndexed { i, _ -> i != index }
        notifyItemRemoved(index)
    }

    fun updateEntry(entry: PasswordEntry) {
        all = all.map { if (it.id == entry.id) entry else it }
        val index = indexOf(entry) ?: return
        data = data.map { if (it.id == entry.id) entry else it }
        notifyItemChanged(index)
    }

    val isVaultEmpty: Boolean get() = all.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = data[position]
        holder.title.text = entry.title
        holder.account.text = entry.username
        holder.itemView.setOnClickListener { onClick(entry) }
    }
}
