package authenticator.two.factor.authentication.otp.util

import model.PasswordEntry

/**
 * What the vault does with a password it was asked to show: one that is stored already only needs
 * the list reloaded; a new one (id 0) is first checked for duplicates and saved.
 */
object PasswordChecker {
    @JvmStatic
    fun isStored(entry: PasswordEntry): Boolean = entry.id > 0
}
