package authenticator.two.factor.authentication.otp.ui.activity

import purchase.ErrorListener

/**
 * A step run later; [kind] selects it.
 * 0: the first screen ([target] NewUserActivity) a moment after the upgrade state changed: when it
 *    is set, the sign-in hint fades out.
 * 1: a purchase failed ([target] the flow's ErrorListener): it hears the failure [value] (the message).
 */
class SwitchRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val value: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as NewUserActivity
                if (value == true && !activity.isFinishing && !activity.isDestroyed) {
                    activity.fadeOutAnimator?.start()
                }
            }

            else -> (target as ErrorListener?)?.onFailure(value as String?)
        }
    }
}
