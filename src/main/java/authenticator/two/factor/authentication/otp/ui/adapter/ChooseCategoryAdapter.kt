/*
 * Lists categories and marks the one whose name matches selectedCategory with a checked icon.
 * createBinding inflates the row and assembles its binding from the check image and the name text,
 * failing with the resource name of whichever view is missing. bindItem sets the display name and,
 * by comparing the item's name with selectedCategory, chooses the checked or unchecked icon, font
 * and colour. Because selection is by name, a caller moves the check by changing selectedCategory
 * and re-binding the rows.
 */
package authenticator.two.factor.authentication.otp.ui.adapter

import app.binding.ItemChooseCategoryBinding

import entity.CategoryEntity

import androidx.core.content.ContextCompat as ContextColors

import androidx.core.content.res.ResourcesCompat as StringResolver

import androidx.viewbinding.ViewBinding as ItemBinding

import views.ViewBindings as ViewFinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.base.BaseAdapter

import strings.StringDecoder

import format.CategoryNameFormatter

class ChooseCategoryAdapter : BaseAdapter<CategoryEntity, ItemChooseCategoryBinding>() {
    /**
     * This is compared with each item's name only during binding. Changing it shows nothing until
     * the affected rows are bound again.
     */
    var selectedCategory: String? = null
    /**
     * Set during binding to the position of the last row drawn as selected, or -1 when no holder
     * is available.
     */
    private var selectedPosition = 0
    private var items: List<CategoryEntity>? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBinding {
        val view = inflater.inflate(R.layout.item_choose_category, parent, false)
        // 记录当前查找的 id,缺失时报告该 id
        var missingId = R.id.iv_check
        // missingId is updated just before each lookup, so the thrown message names the first view
        // absent from item_choose_category.
        val ivCheck = ViewFinder.findView(R.id.iv_check, view) as ImageView?
        if (ivCheck != null) {
            missingId = R.id.tv_name
            val tvName = ViewFinder.findView(R.id.tv_name, view) as TextView?
            if (tvName != null) {
                return ItemChooseCategoryBinding(view as LinearLayout, ivCheck, tvName)
            }
        }
        throw NullPointerException(StringDecoder.decode("", "").plus(view.resources.getResourceName(missingId)))
    }

    override fun bindItem(holder: BaseBindingViewHolder<ItemChooseCategoryBinding>, binding: ItemChooseCategoryBinding, item: CategoryEntity) {
        if (binding == null) return

        val name = if (item != null) CategoryNameFormatter.getDisplayName(mContext, item) else ""
        binding.tvName.text = name

        // The match is by name alone, so two categories with equal names would both appear
        // checked.
        val isSelected = item?.name == selectedCategory
        binding.root.isSelected = isSelected

        if (isSelected) {
            binding.ivCheck.setImageResource(R.mipmap.ic_formal_checkbox_checked)
            binding.tvName.apply {
                typeface = StringResolver.getFont(mContext, R.font.poppins_semibold)
                setTextColor(ContextColors.getColor(mContext, R.color.blueColorDrawer))
            }
            selectedPosition = holder?.absoluteAdapterPosition ?: -1
        } else {
            binding.ivCheck.setImageResource(R.mipmap.ic_formal_checkbox_normal)
            binding.tvName.apply {
                typeface = StringResolver.getFont(mContext, R.font.poppins_medium)
                setTextColor(ContextColors.getColor(mContext, R.color.gray87))
            }
        }
    }
}
