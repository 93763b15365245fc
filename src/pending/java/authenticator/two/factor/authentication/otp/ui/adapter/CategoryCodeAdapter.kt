package authenticator.two.factor.authentication.otp.ui.adapter

import databinding.ItemCategoryCodeBinding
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
    val recyclerView: SwipeRecyclerView,
    val listener: CategoryManageListener
) : BaseAdapter<CategoryEntity, ItemCategoryCodeBinding>() {

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseBindingViewHolder?, binding: ItemCategoryCodeBinding?, item: CategoryEntity?) {
        binding?.let {
            val name = item?.let { CategoryNameFormatter.format(activity, it) } ?: ""
            it.name.text = name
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
            val itemTouchListener = ItemTouchListener(this, holder, 1)
            binding.dragHandle.setOnTouchListener(itemTouchListener)
        }


    }


    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ItemCategoryCodeBinding {
        return ItemCategoryCodeBinding.inflate(inflater, parent, false)
    }

    fun refreshData(newList: MutableList<CategoryEntity>) {
        val extro = DiffCallback(data.toList(), newList, 1)
        val result = DiffUtil.calculateDiff(extro, true)
        mData = newList.toMutableList()
        result.dispatchUpdatesTo(this)
    }

}
