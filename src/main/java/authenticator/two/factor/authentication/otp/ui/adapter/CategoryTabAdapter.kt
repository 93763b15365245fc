/*
 * Renders category tabs and highlights exactly one of them. createBinding inflates the tab layout
 * and builds its binding by looking up three child views in turn, failing with the resource name
 * of the first one it cannot find. bindItem then writes the category's display name into both text
 * views and styles the label by comparing the holder's position with selectedPosition.
 * setSelectedPosition moves the highlight by refreshing only the old and new rows. Taps are
 * forwarded to the listener with the row's current position.
 */
package authenticator.two.factor.authentication.otp.ui.adapter

import app.binding.ItemCategoryTabBinding

import entity.CategoryEntity

import androidx.core.content.res.ResourcesCompat as StringResolver

import androidx.viewbinding.ViewBinding as ItemBinding

import views.ViewBindings as ViewFinder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.base.BaseAdapter

import listener.AppLockClickListener

import androidx.core.content.ContextCompat as ContextColors

import strings.StringDecoder

import format.CategoryNameFormatter

class CategoryTabAdapter(
    context: Context,
    private val listener: AppLockClickListener?,
) : BaseAdapter<CategoryEntity, ItemCategoryTabBinding>() {

    /**
     * Adapter position of the highlighted tab. It starts at the first row and is never checked
     * against the data size.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        val oldPos = selectedPosition
        selectedPosition = position
        // Both positions are notified so the old tab loses its styling and the new one gains it.
        // Passing the current position just refreshes that row twice.
        notifyItemChanged(oldPos)
        notifyItemChanged(selectedPosition)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBinding {
        val v = inflater.inflate(R.layout.item_category_tab, parent, false)
        // 记录当前查找的 id,缺失时报告该 id
        var missingId = R.id.ll_indicator
        // The lookups are nested so each runs only after the previous view was found. missingId is
        // advanced before each lookup, so a layout lacking tv_name reports tv_name rather than
        // ll_indicator.
        val llIndicator = ViewFinder.findView(R.id.ll_indicator, v) as FrameLayout?
        if (llIndicator != null) {
            missingId = R.id.tv_name
            val label = ViewFinder.findView(R.id.tv_name, v) as TextView?
            if (label != null) {
                missingId = R.id.subtitle
                val subtitle = ViewFinder.findView(R.id.subtitle, v) as TextView?
                if (subtitle != null) {
                    // The inflated root is cast to ConstraintLayout, so item_category_tab must
                    // have that type at its root.
                    return ItemCategoryTabBinding(v as ConstraintLayout, llIndicator, label, subtitle)
                }
            }
        }
        // The exception message ends with the full resource name of the view that was not found.
        throw NullPointerException(StringDecoder.decode("", "") + v.resources.getResourceName(missingId))
    }

    override fun bindItem(
        holder: BaseBindingViewHolder<ItemCategoryTabBinding>,
        binding: ItemCategoryTabBinding,
        item: CategoryEntity,
    ) {
        if (holder == null) return

        // The category is read from data at the holder's current position instead of from the item
        // argument. The same position decides selection, so text and highlight always describe the
        // same row.
        val pos = holder.absoluteAdapterPosition
        val cat = data[pos]
        val name = CategoryNameFormatter.getDisplayName(context, cat)

        binding?.label?.text = name
        binding?.subtitle?.text = name

        // A selected tab gets the drawer blue colour and the semibold font; every other tab gets
        // gray54 and the regular font.
        val isSelected = pos == selectedPosition
        binding?.let {
            it.label.setTextColor(
                if (isSelected) ContextColors.getColor(it.label.context, R.color.blueColorDrawer)
                else ContextColors.getColor(it.label.context, R.color.gray54)
            )
            it.label.typeface = if (isSelected) StringResolver.getFont(
                it.label.context,
                R.font.poppins_semibold
            ) else StringResolver.getFont(it.label.context, R.font.poppins_regular)
        }
        // Setting isSelected on the root lets state-based backgrounds in the layout follow the
        // highlight.
        binding?.root?.isSelected = isSelected

        // The position is read when the tap happens, not at bind time, so it stays correct after
        // rows move.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.absoluteAdapterPosition) }
    }
}
