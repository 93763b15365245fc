package state

import app.dialog.AutoTimeDialog
import listeners.LoadListener

/**
 * Holds the automatic-time dialog that the account detail screen shows (one at a time); an instance
 * is the screen's listener of its native banner's load, which needs nothing beyond the banner holder's
 * own bookkeeping.
 */
class DialogHolder : LoadListener {

    companion object {
        @JvmField
        var loginDialog: AutoTimeDialog? = null
    }
}
