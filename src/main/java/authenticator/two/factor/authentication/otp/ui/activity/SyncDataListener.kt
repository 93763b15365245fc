package authenticator.two.factor.authentication.otp.ui.activity

import database.AppDatabase
import entity.AuthEntry

/**
 * Data loads of the import guide, run off the main thread by the Rx chain that
 * [CallbackAdapter] maps through; [kind] says which. 2: the 2FA entries already stored, so
 * the import can leave out the ones it would add twice.
 */
class SyncDataListener(val activity: ImportGuideActivity, val kind: Int) {
    fun load(): List<AuthEntry> = when (kind) {
        2 -> AppDatabase.getInstance(activity).accountDao().getAll(false)
        else -> emptyList()
    }
}
