package authenticator.two.factor.authentication.otp.util

import android.content.Context
import android.os.Build
import android.view.autofill.AutofillManager

/** The system's autofill framework as the password vault needs it. */
object AutoFillUtils {

    private fun manager(context: Context): AutofillManager? =
        if (Build.VERSION.SDK_INT >= 26) context.getSystemService(AutofillManager::class.java) else null

    /** The device offers autofill (Android 8 and later, and the framework is present). */
    @JvmStatic
    fun isSupported(context: Context): Boolean = manager(context)?.isAutofillSupported == true

    /** Autofill is switched on for this device. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = manager(context)?.isEnabled == true

    /** This app's autofill service is the one the system uses. */
    @JvmStatic
    fun isDefault(context: Context): Boolean = manager(context)?.hasEnabledAutofillServices() == true
}
