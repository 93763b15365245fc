package helper

import android.widget.Filter
import authenticator.two.factor.authentication.otp.ui.adapter.AddMethodTutorialAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import data.TutorialItem
import java.util.Locale

/**
 * Filters the add-method chooser's tutorials by title (case and surrounding spaces ignored);
 * an empty query gives the whole list back. [items] is the full list, kept apart from the shown one.
 */
class DataFilter(val adapter: AddMethodTutorialAdapter, items: List<MultiItemEntity>) : Filter() {
    private val items: List<MultiItemEntity> = ArrayList(items)

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint?.toString()?.trim()?.lowercase(Locale.ROOT).orEmpty()
        val found = if (query.isEmpty()) items else items.filter {
            it is TutorialItem && (it.title ?: "").trim().lowercase(Locale.ROOT).contains(query)
        }
        return FilterResults().apply {
            values = found
            count = found.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.setNewData((results.values as List<MultiItemEntity>).toMutableList())
    }
}
