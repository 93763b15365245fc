/*
 * Run from the unlock handler's onUseBiometric callback. After a one-second delay it applies one
 * transition through ActivityNavigator, then a second one chosen by whether the activity on top of
 * ActivityStack is a BiometricUnlockActivity. The delay runs in lifecycleScope, so it is cancelled
 * if the activity is destroyed first, and withContext(Dispatchers.Main) keeps the navigator calls
 * on the main thread.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ActivityStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun PinUnlockActivity.onUseBiometric() {
    lifecycleScope.launch {
        delay(1000)
        withContext(Dispatchers.Main) {
            ActivityNavigator.applyTransition(
                this@onUseBiometric,
                "",
                ""
            )

            // Pick the transition based on the current top activity
            if (ActivityStack.currentActivity() is BiometricUnlockActivity) {
                ActivityNavigator.applyTransition(
                    this@onUseBiometric,
                    "",
                    ""
                )
            } else {
                ActivityNavigator.applyTransition(
                    this@onUseBiometric,
                    "",
                    ""
                )
            }
        }
    }
}
