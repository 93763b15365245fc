/*
 * Shows accounts as rows that can be reordered by dragging. Each row gets a title, a subtitle and
 * an icon. Touches on the drag handle go to an ItemTouchListener built from this adapter and the
 * row's holder. New lists enter through updateData, which gives each item the recycler view's
 * context before setNewData, so binding can use it.
 */
package authenticator.two.factor.authentication.otp.ui.adapter

import app.binding.ItemCategorizableSortBinding
import model.AccountItem
import entity.AuthEntry
import model.PasswordEntry
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import authenticator.two.factor.authentication.otp.base.BaseAdapter
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.ui.adapter.ItemTouchListener
import com.bumptech.glide.Glide
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import authenticator.two.factor.authentication.otp.R

class CategorizableSortAdapter(val swipeRecyclerView: SwipeRecyclerView) :
    BaseAdapter<AccountItem, ItemCategorizableSortBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemCategorizableSortBinding {
        return ItemCategorizableSortBinding.inflate(inflater, parent, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindItem(holder: BaseBindingViewHolder<ItemCategorizableSortBinding>, binding: ItemCategorizableSortBinding, item: AccountItem) {
        binding?.apply {
            subtitle.text = item?.subtitle() ?: ""
            title.text = item?.title() ?: ""

            val iconUrl = item?.iconUrl()
            // An icon URL takes priority. Otherwise PasswordEntry items get the round mipmap, and
            // AuthEntry or any other type gets the default drawable.
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(context).load(iconUrl).into(icon)
            } else {
                if (item is AuthEntry) {
                    Glide.with(binding.root.context).load(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_account_default)).into(icon)
                } else if (item is PasswordEntry) {
                    Glide.with(binding.root.context).load(ContextCompat.getDrawable(binding.root.context, R.mipmap.ic_account_default_round)).into(icon)
                } else {
                    Glide.with(binding.root.context).load(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_account_default)).into(icon)
                }
            }
            // A new listener is made at each bind, so it holds the holder of the row being shown
            // now.
            val itemTouchListener = ItemTouchListener(this@CategorizableSortAdapter, holder, 0)
            binding.dragHandle.setOnTouchListener(itemTouchListener)
        }

    }

    fun updateData(datas: MutableList<AccountItem>) {
        // An empty list skips the loop but is still passed to setNewData.
        if (DimensionUtil.isNotEmpty(datas)) {
            datas.forEach {
                it.attachContext(swipeRecyclerView.context)
            }
        }
        setNewData(datas)
    }
}
