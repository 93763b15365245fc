/*
 * Resets the search list: pause 50 ms, build the diff on IO, then apply it on Main.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PasswordFragment.initEtSearchListener() {
    delay(50)
    val pair = withContext(Dispatchers.IO) {
        initEtSearchListenerDiffPair()
    } ?: return
    withContext(Dispatchers.Main) {
        initEtSearchListenerApply(pair)
    }
}
