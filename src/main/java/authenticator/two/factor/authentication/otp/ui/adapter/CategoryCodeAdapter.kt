/*
 * Lists categories on the category management screen, with rename, delete and drag-handle controls
 * on each row. bindItem hides rename and delete for categories whose type matches the value from
 * m_2.e. Both buttons share CategoryClickListener and differ only in its last argument. New lists
 * arrive through refreshData, which diffs old against new contents and sends only the changes to
 * the RecyclerView.
 */
package authenticator.two.factor.authentication.otp.ui.adapter

import app.binding.ItemCategoryCodeBinding
import entity.CategoryEntity
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import authenticator.two.factor.authentication.otp.base.BaseAdapter
import authenticator.two.factor.authentication.otp.ui.activity.CategoryManageActivity
import authenticator.two.factor.authentication.otp.ui.activity.CategoryManageListener
import helper.CategoryClickListener
import authenticator.two.factor.authentication.otp.ui.adapter.ItemTouchListener
import strings.StringDecoder as m_2
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import format.CategoryNameFormatter

class CategoryCodeAdapter(
    val activity: CategoryManageActivity,
    val swipeRecyclerView: SwipeRecyclerView,
    val listener: CategoryManageListener
) : BaseAdapter<CategoryEntity, ItemCategoryCodeBinding>() {

    @SuppressLint("ClickableViewAccessibility")
    override fun bindItem(holder: BaseBindingViewHolder<ItemCategoryCodeBinding>, binding: ItemCategoryCodeBinding, item: CategoryEntity) {
        binding?.let {
            // A null item gives an empty name.
            val name = item?.let { CategoryNameFormatter.format(activity, it) } ?: ""
            it.name.text = name
            // Only a category whose type equals the value returned by m_2.e loses its rename and
            // delete buttons.
            val special: Boolean = item?.type == m_2.e("", "")
            it.ivCategoryRename.visibility = if (special) View.GONE else View.VISIBLE
            it.ivCategoryDelete.visibility = if (special) View.GONE else View.VISIBLE

            it.ivCategoryRename.setOnClickListener(CategoryClickListener(this, item, holder, 0))
            it.ivCategoryDelete.setOnClickListener(
                CategoryClickListener(
                    this,
                    item,
                    holder,
                    1
                )
            )
            // Dragging starts from the handle only. This listener gets the last argument 1, where
            // the account sort adapter passes 0.
            val itemTouchListener = ItemTouchListener(this, holder, 1)
            binding.dragHandle.setOnTouchListener(itemTouchListener)
        }


    }


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemCategoryCodeBinding {
        return ItemCategoryCodeBinding.inflate(inflater, parent, false)
    }

    fun refreshData(newList: MutableList<CategoryEntity>) {
        // The old contents are copied with toList first. data is cleared before the updates are
        // dispatched, and the callback must still see the old items.
        val extro = DiffCallback(data.toList(), newList, 1)
        // Passing true lets DiffUtil report items that changed position as moves, not as removals
        // plus insertions.
        val result = DiffUtil.calculateDiff(extro, true)
        data.clear(); data.addAll(newList)
        // Dispatch comes after data holds the new list, so rows rebound from these notifications
        // read the new items.
        result.dispatchUpdatesTo(this)
    }

    /** Shows [categories] in place of the listed ones. */
    fun refresh(categories: List<CategoryEntity>) = refreshData(categories.toMutableList())

    /** Redraws the rows (the accounts in the categories changed). */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshCount() = notifyDataSetChanged()
}
