/*
 * Shows accounts as rows with a check mark and keeps the chosen ones in selectedAccounts. The
 * constructor attaches the context to each account, then hands setNewData a separate list holding
 * the same items. bindItem fills title, subtitle and icon, and wires taps on the row and on the
 * check icon to toggleSelection. Each toggle flips membership and then calls selectionListener, so
 * the owner can react by reading selectedAccounts.
 */
package authenticator.two.factor.authentication.otp.ui.adapter

import app.binding.ItemAccountSelectBinding
import model.AccountItem
import entity.AuthEntry
import model.PasswordEntry
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import authenticator.two.factor.authentication.otp.base.BaseAdapter
import authenticator.two.factor.authentication.otp.ui.dialog.NumberKeyboardListener
import com.bumptech.glide.Glide
import authenticator.two.factor.authentication.otp.R

class AccountSelectAdapter(context: Context, accounts: MutableList<AccountItem>) :
    BaseAdapter<AccountItem, ItemAccountSelectBinding>() {
    /**
     * Keeps the list passed to the constructor, while allAccounts is a different list with the
     * same items and is the one given to setNewData.
     */
    var accounts: MutableList<AccountItem> = mutableListOf()
    val allAccounts: MutableList<AccountItem> = mutableListOf()
    /**
     * Membership uses contains and remove, so it follows AccountItem equality. An item is held at
     * most once because toggleSelection adds only when contains is false.
     */
    val selectedAccounts: MutableList<AccountItem> = mutableListOf()
    /**
     * Invoked with no arguments after every toggle of a non-null entry.
     */
    var selectionListener: NumberKeyboardListener? = null

    init {
        accounts.forEach {
            // Runs before the items are shown, so title, subtitle and iconUrl can use the context
            // while binding.
            it.attachContext(context)
        }
        this.accounts = accounts
        allAccounts.addAll(accounts)
        setNewData(allAccounts)
    }


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemAccountSelectBinding {
        return ItemAccountSelectBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BaseBindingViewHolder<ItemAccountSelectBinding>, binding: ItemAccountSelectBinding, item: AccountItem) {
        binding?.let { viewBinding: ItemAccountSelectBinding ->
            val entry = item
            viewBinding.title.text = entry?.title() ?: ""
            viewBinding.subtitle.text = entry?.subtitle() ?: ""

            val iconUrl = entry?.iconUrl()
            if (!TextUtils.isEmpty(iconUrl)) {
                // Password entries get their own placeholder, everything else the default one
                val placeHolder: Int = if (entry is AuthEntry || entry !is PasswordEntry) {
                    R.drawable.ic_account_default
                } else {
                    R.mipmap.ic_account_default_round
                }

                // Placeholder and error use the same resource, so a slow or failed load shows the
                // same type-based icon.
                Glide.with(mContext).load(iconUrl).placeholder(placeHolder).error(placeHolder)
                    .into(viewBinding.icon)
            } else {
                // With no URL the default icon is loaded directly. Items that are neither
                // AuthEntry nor PasswordEntry load nothing here.
                when (entry) {
                    is AuthEntry -> {
                        Glide.with(viewBinding.root.context).load(ContextCompat.getDrawable(viewBinding.root.context, R.drawable.ic_account_default))
                            .placeholder(R.drawable.ic_account_default).error(R.drawable.ic_account_default).into(viewBinding.icon)
                    }

                    is PasswordEntry -> {
                        Glide.with(viewBinding.root.context).load(ContextCompat.getDrawable(viewBinding.root.context, R.mipmap.ic_account_default_round))
                            .placeholder(R.mipmap.ic_account_default_round).error(R.mipmap.ic_account_default_round)
                            .into(viewBinding.icon)
                    }
                }
            }
            // Set on every bind because rows are reused. Without it, a recycled row would keep the
            // check state of its earlier item.
            viewBinding.check.setImageResource(if (selectedAccounts.contains(entry)) R.drawable.ic_check_selected else R.drawable.ic_check_unselected)
            viewBinding.root.setOnClickListener {
                toggleSelection(entry)
                viewBinding.check.setImageResource(
                    if (selectedAccounts.contains(entry)) R.drawable.ic_check_selected else R.drawable.ic_check_unselected
                )
            }
            // The check icon takes its own click, so a tap on it toggles once through this
            // listener and not also through the row's.
            viewBinding.check.setOnClickListener {
                toggleSelection(entry)
                viewBinding.check.setImageResource(
                    if (selectedAccounts.contains(entry)) R.drawable.ic_check_selected else R.drawable.ic_check_unselected
                )
            }
        }

    }

    fun toggleSelection(entry: AccountItem?) {
        // A null entry changes nothing and does not notify the listener.
        if (entry == null) return
        if (selectedAccounts.contains(entry)) {
            selectedAccounts.remove(entry)
        } else {
            selectedAccounts.add(entry)
        }
        selectionListener?.invoke()
    }

}
