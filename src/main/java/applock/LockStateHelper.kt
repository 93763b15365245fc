package applock

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * Unlocking with a fingerprint or face: [isAvailable] when the device can (a weak biometric is
 * enrolled), [isEnabled] when the user turned it on for the app lock.
 */
object LockStateHelper {
    private const val KEY_BIOMETRIC = "biometric_unlock"

    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        isAvailable(context) && LockHelper.prefs(context).getBoolean(KEY_BIOMETRIC, false)

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        LockHelper.prefs(context).edit().putBoolean(KEY_BIOMETRIC, enabled).apply()
    }
}
