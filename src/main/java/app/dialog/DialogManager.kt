/*
 * Singleton that holds the current auto-time dialog, decides whether it should appear, and logs
 * events around it. isAutoTimeDisabled returns false when both stored flags are set, and otherwise
 * reads a global setting, where 0 or no value counts as disabled. showAutoTimeDialog creates and
 * shows a new dialog only when none is on screen. Confirming logs two events, starts an activity
 * for a decoded intent action and calls the caller's onCancel, while other closings log one event
 * and call onDismiss. The remaining members are aliases over the same currentDialog field.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import fg.ViewBindings
import app.ui.dialog.DialogListener
import app.util.Prefs
import strings.StringDecoder

object DialogManager {
    @JvmField
    var currentDialog: AutoTimeDialog? = null

    @JvmStatic
    fun isAutoTimeDisabled(context: Context): Boolean {
        // Both flag reads must return true to skip the setting lookup; each falls back to false.
        if (app.util.FlagPrefs.get("", "", Prefs.getInstance(), context, false)) {
            if (app.util.FlagPrefs.get("", "", Prefs.getInstance(), context, false)) {
                return false
            }
        }
        // The default 0 makes a missing setting count as disabled as well.
        return Settings.Global.getInt(
            context.contentResolver,
            StringDecoder.decode("", ""),
            0
        ) == 0
    }

    @JvmStatic
    fun showAutoTimeDialog(activity: Activity, extra: String?, listener: DialogListener?) {
        // A destroyed or finishing activity gets no dialog and no show events.
        if (activity.isDestroyed || activity.isFinishing) return

        // isShowing != true covers both a dialog never created and one already dismissed; a dialog
        // still on screen is left alone, and nothing is logged.
        if (currentDialog?.isShowing != true) {
            currentDialog = AutoTimeDialog(
                activity,
                object : AutoTimeDialog.AutoTimeListener {
                    override fun onConfirm() {
                        val event = StringDecoder.decode("", "")
                        val value = StringDecoder.decode("", "")
                        // The same event name is logged twice, first with a decoded value, then
                        // with the caller's extra, which may be null.
                        ViewBindings.logEvent(
                            activity,
                            event,
                            value
                        )
                        ViewBindings.logEvent(
                            activity,
                            event,
                            extra
                        )
                        activity.startActivity(
                            Intent(
                                StringDecoder.decode("", "")
                            )
                        )
                        // AutoTimeDialog skips its onDismiss callback after a confirmation, so the
                        // caller receives only this onCancel.
                        listener?.onCancel()
                    }

                    override fun onDismiss() {
                        val event = StringDecoder.decode("", "")
                        ViewBindings.logEvent(
                            activity,
                            event,
                            null
                        )
                        listener?.onDismiss()
                    }
                }
            )
            currentDialog?.show()
            val event = StringDecoder.decode("", "")
            ViewBindings.logEvent(
                activity,
                event,
                StringDecoder.decode("", "")
            )
            ViewBindings.logEvent(
                activity,
                event,
                extra
            )
        }
    }

    @JvmStatic
    fun dismissCurrent() {
        // A dialog no longer showing is neither dismissed nor cleared, so currentDialog can still
        // point at it.
        if (currentDialog?.isShowing == true) {
            currentDialog?.dismiss()
            currentDialog = null
        }
    }

    /** The home screen's name for [currentDialog]. */
    var dialog: AutoTimeDialog?
        get() = currentDialog
        set(value) {
            currentDialog = value
        }

    /** The home screen's name for [showAutoTimeDialog]. */
    @JvmStatic
    fun show(activity: Activity, extra: String?, listener: DialogListener?) = showAutoTimeDialog(activity, extra, listener)

    /** Whether the auto-time dialog was opened over [activity]. */
    @JvmStatic
    fun isAttachedTo(activity: Activity): Boolean = currentDialog?.activity === activity

    /** The home screen's name for [dismissCurrent]. */
    @JvmStatic
    fun dismiss() = dismissCurrent()

    /** The new-user home's name for [isAutoTimeDisabled]: the auto-time dialog is to be shown. */
    @JvmStatic
    fun shouldShow(context: Context): Boolean = isAutoTimeDisabled(context)
}
