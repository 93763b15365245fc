package authenticator.two.factor.authentication.otp.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import entity.CategoryEntity

/** The difference between two lists of a screen's list ([kind] 1: categories, the same id is the same row). */
class DiffCallback(
    @JvmField val oldList: List<Any?>,
    @JvmField val newList: List<Any?>,
    @JvmField val kind: Int
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return if (old is CategoryEntity && new is CategoryEntity) old.id == new.id else old == new
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
