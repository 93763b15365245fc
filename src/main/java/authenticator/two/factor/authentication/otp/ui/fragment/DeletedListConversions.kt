package authenticator.two.factor.authentication.otp.ui.fragment

import entity.AuthEntry
import model.PasswordEntry

/** The recycle bin's rows: the deleted 2FA codes, latest deletion first. */
fun toAdapterList(fragment: Deleted2FACodesFragment, list: List<AuthEntry>): MutableList<AuthEntry> =
    list.sortedByDescending { it.updatedAt }.toMutableList()

/** The recycle bin's rows: the deleted passwords, latest deletion first. */
fun toAdapterList(fragment: DeletedPasswordFragment, list: List<PasswordEntry>): MutableList<PasswordEntry> =
    list.sortedByDescending { it.updateTime }.toMutableList()
