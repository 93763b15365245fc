/*
 * Shows the accounts in a category on the category edit screen, each with a title, a subtitle, an
 * icon and a click listener on its container. Any list passed to setNewData, from inside or
 * outside this class, first gets the activity attached as context to each item before the base
 * class receives it.
 */
package authenticator.two.factor.authentication.otp.ui.adapter

import app.binding.ItemCategoryAuthsBinding
import model.AccountItem
import entity.AuthEntry
import model.PasswordEntry
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import authenticator.two.factor.authentication.otp.base.BaseAdapter
import authenticator.two.factor.authentication.otp.ui.activity.CategoryEditActivity
import authenticator.two.factor.authentication.otp.ui.activity.CategoryAuthsListener
import authenticator.two.factor.authentication.otp.ui.activity.CategoryAuthClickListener as ItemClickListener
import com.bumptech.glide.Glide
import authenticator.two.factor.authentication.otp.R

class CategoryAuthsInCategoryAdapter(val activity: CategoryEditActivity, val listener: CategoryAuthsListener) :
    BaseAdapter<AccountItem, ItemCategoryAuthsBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemCategoryAuthsBinding {
        return ItemCategoryAuthsBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BaseBindingViewHolder<ItemCategoryAuthsBinding>, binding: ItemCategoryAuthsBinding, item: AccountItem) {
        binding?.let {
            // A null title sets null text, so the view shows nothing and not the previous row's
            // title.
            it.title.text = item?.title() ?: null
            it.subtitle.text = item?.subtitle()

            if (!TextUtils.isEmpty(item?.iconUrl())) {
                Glide.with(mContext).load(item?.iconUrl() ?: null).into(it.icon)
            } else {
                // Without an icon URL, only AuthEntry and PasswordEntry load a default image;
                // other types get no load here.
                if (item is AuthEntry) {
                    Glide.with(it.root.context).load(ContextCompat.getDrawable(activity, R.drawable.ic_account_default)).into(it.icon)
                } else if (item is PasswordEntry) {
                    Glide.with(it.root.context).load(ContextCompat.getDrawable(activity, R.mipmap.ic_account_default_round)).into(it.icon)
                }
            }

            // The listener gets this adapter, the item, the row's holder and the fixed last
            // argument 2.
            it.container.setOnClickListener(ItemClickListener(this, item, holder, 2))

        }

    }

    /**
     * Runs for every new list, so binding can rely on items having a context. A null list skips
     * the loop and still reaches the base class.
     */
    override fun setNewData(list: MutableList<AccountItem>?) {
        list?.let {
            it.forEach { item: AccountItem ->
                item.attachContext(activity)
            }
        }
        super.setNewData(list)
    }

}
