package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.ui.activity.PasswordInfoActivity.Companion as PasswordInfoLauncher
import android.app.Activity
import android.content.Intent
import authenticator.two.factor.authentication.otp.util.BackupActions

/**
 * The step a subscription prompt takes once the interstitial shown before it is over (or when
 * none was ready): [kind] names the prompt's step, or [block] is the step itself, told whether
 * the prompt should close. The prompt then closes unless it is closing already.
 */
class AdCallback<T : Activity> private constructor(
    private val target: T,
    private val kind: Int,
    private val block: ((T, Boolean) -> Unit)?
) : Runnable {

    constructor(target: T, kind: Int) : this(target, kind, null)

    constructor(target: T, block: (T, Boolean) -> Unit) : this(target, -1, block)

    override fun run() {
        val shouldFinish = !target.isFinishing
        val step = block
        if (step != null) {
            step(target, shouldFinish)
            return
        }
        when (kind) {
            // the widget prompts
            7, 12 -> BackupActions.openWidget(target)
            // add a password
            9 -> PasswordInfoLauncher.start(target, PasswordInfoActivity.PasswordInfoStatus.ADD)
            // restore from a local backup
            10 -> BackupActions.openLocalRestore(target)
            // import from another app
            11 -> target.startActivity(Intent(target, ImportPlatformActivity::class.java))
        }
        if (shouldFinish) target.finish()
    }
}
