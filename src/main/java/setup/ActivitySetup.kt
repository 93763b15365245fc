package setup

import android.app.Activity
import integrity.IntegrityCheck

/**
 * The one-argument call at the top of some screens, beside their inline signature checks (one
 * dialog calls it twice in a row, another right before an inline check). Taken as the
 * whole-certificate form of that check ([IntegrityCheck.check]): the expected value is not in the
 * source, so it never passes and the app ends, as the inline checks do. The screens call it under
 * several spellings.
 */
object ActivitySetup {
    @JvmStatic
    fun apply(activity: Activity) = IntegrityCheck.check(activity)

    @JvmStatic
    fun init(activity: Activity) = IntegrityCheck.check(activity)

    @JvmStatic
    fun setUp(activity: Activity) = IntegrityCheck.check(activity)

    @JvmStatic
    fun setup(activity: Activity) = IntegrityCheck.check(activity)

    @JvmStatic
    fun configure(activity: Activity) = IntegrityCheck.check(activity)

    @JvmStatic
    fun attach(activity: Activity) = IntegrityCheck.check(activity)
}
