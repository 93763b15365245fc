package authenticator.two.factor.authentication.otp.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.dialog.RateDialog
import app.util.Prefs
import authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity

/**
 * The rate prompts of the main screen: whether one may show (the user has not rated yet, and the
 * prompt's turn has come), showing the rate sheet and the feedback page, and whether the rate
 * prompt or the feedback prompt is on screen, so the main screen shows no other prompt over it.
 */
object RateHelper {

    private const val KEY_RATED = "rate_helper_rated"
    private const val KEY_SHOWN_PREFIX = "rate_helper_shown_"

    /** Set by the prompts that show themselves (the app-lock rate prompt); the rate sheet counts while it is up. */
    private var promptShowing: Boolean = false

    @JvmStatic
    var rateShowing: Boolean
        get() = promptShowing || rateDialog?.isShowing == true
        set(value) {
            promptShowing = value
        }

    @JvmField
    var feedbackShowing: Boolean = false

    /** The rate sheet on screen, if any. */
    private var rateDialog: RateDialog? = null

    /** The user has rated the app (taken to the store) already. */
    @JvmStatic
    fun isRated(): Boolean = Prefs.prefs?.getBoolean(KEY_RATED, false) ?: false

    @JvmStatic
    fun markRated(context: Context) = Prefs.putBoolean(context, KEY_RATED, true)

    private fun shownCount(context: Context, prompt: String): Int =
        Prefs.getInt(context, KEY_SHOWN_PREFIX + prompt, 0)

    /** Counts one more showing of the rate [prompt] ("first", "again", "lock"). */
    @JvmStatic
    fun notePromptShown(context: Context, prompt: String) =
        Prefs.putInt(context, KEY_SHOWN_PREFIX + prompt, shownCount(context, prompt) + 1)

    /** The first rate prompt shows once. */
    @JvmStatic
    fun shouldShowFirstRate(context: Context): Boolean =
        !isRated() && !Prefs.getBoolean(context, KEY_RATED, false) && shownCount(context, "first") == 0

    /** The later rate prompt shows at most [times] times. */
    @JvmStatic
    fun shouldShowRate(context: Context, times: Int): Boolean =
        !isRated() && !Prefs.getBoolean(context, KEY_RATED, false) && shownCount(context, "again") < times

    /** The prompt after the app lock was set shows once. */
    @JvmStatic
    fun shouldShowLockRate(context: Context): Boolean =
        !isRated() && !Prefs.getBoolean(context, KEY_RATED, false) && shownCount(context, "lock") == 0

    /** Shows the rate sheet; [force]: the first prompt, else the later one; [fromExit]: asked on leaving. */
    @JvmStatic
    fun showRateDialog(activity: Activity, force: Boolean, listener: RateDialog.RateListener, fromExit: Boolean) {
        if (activity.isFinishing || activity.isDestroyed || rateShowing) return
        notePromptShown(activity, if (force || fromExit) "first" else "again")
        val dialog = RateDialog(activity, listener)
        rateDialog = dialog
        dialog.show()
    }

    /** Opens the feedback page after the user gave a low [rating] from [source] (on leaving: [fromExit]). */
    @JvmStatic
    fun showFeedback(activity: Activity, rating: Int, source: String, fromExit: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        val intent = Intent(activity, FeedBackActivity::class.java)
        intent.putExtra(FeedBackActivity.EXTRA_KEY, source)
        activity.startActivity(intent)
    }

    /** Closes the rate sheet when its screen goes away. */
    @JvmStatic
    fun release() {
        rateDialog?.takeIf { it.isShowing }?.dismiss()
        rateDialog = null
        promptShowing = false
    }
}
