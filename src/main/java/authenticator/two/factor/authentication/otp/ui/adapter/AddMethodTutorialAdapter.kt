/*
 * Lists tutorial entries with an icon, a title and a button, and supports filtering through
 * Android's Filterable. Every view type inflates the same row layout, and bindItem skips any
 * binding or item of another kind. A row starts its animators when attached unless animated is
 * true, and they are cleared when it detaches, so rows scrolled away stop running them.
 */
package authenticator.two.factor.authentication.otp.ui.adapter

import app.binding.ItemAddMethodTutorialBinding
import data.TutorialItem
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.viewbinding.ViewBinding
import authenticator.two.factor.authentication.otp.base.BaseMultiItemAdapter
import authenticator.two.factor.authentication.otp.ui.activity.TutorialActionCallback
import authenticator.two.factor.authentication.otp.ui.dialog.GuideFactory
import authenticator.two.factor.authentication.otp.util.AnimatorHelper
import helper.DataFilter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import authenticator.two.factor.authentication.otp.R

class AddMethodTutorialAdapter(val firstListener: TutorialActionCallback, val secondListener: TutorialActionCallback?) :
    BaseMultiItemAdapter<MultiItemEntity>(), Filterable {
    private var filter: DataFilter? = null
    /**
     * While this is false, every row attached to the window starts its animators. Once it is true,
     * newly attached rows appear without animation.
     */
    var animated = false


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemAddMethodTutorialBinding {
        return ItemAddMethodTutorialBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BaseBindingViewHolder, mBinding: ViewBinding, item: MultiItemEntity) {
        // Guards both casts, so other entity types are left unbound.
        if (mBinding !is ItemAddMethodTutorialBinding || item !is TutorialItem) return
        val binding = mBinding
        val entity = item
        // With an empty icon path, the placeholder drawable itself is loaded as the icon.
        if (!TextUtils.isEmpty(entity.iconPath)) {
            Glide.with(context).load(entity.iconPath).placeholder(R.drawable.ic_tutorial_placeholder).into(binding.icon)
        } else {
            Glide.with(context).load(R.drawable.ic_tutorial_placeholder).into(binding.icon)
        }
        binding.title.text = entity.title
        // The button's click handling gets both this adapter and the entry shown in the row.
        val dataFilter = GuideFactory(this, entity)
        binding.button.setOnClickListener(dataFilter)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (!this.animated) {
            AnimatorHelper.getAnimators(holder.itemView).forEach { animator ->
                animator.start()
            }
        }
    }

    override fun getFilter(): Filter {
        // Built once from the data list at the first call and reused on every later call.
        filter = filter ?: DataFilter(this, data)
        return filter!!
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        AnimatorHelper.clearAnimators(holder.itemView)
    }
}
