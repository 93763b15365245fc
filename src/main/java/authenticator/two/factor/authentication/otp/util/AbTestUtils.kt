package authenticator.two.factor.authentication.otp.util

import android.content.Context
import java.util.Random

/**
 * The user's A/B test group: drawn once, half and half, and kept in the settings, so a user stays
 * in one group.
 */
object AbTestUtils {
    private const val GROUP_KEY = "ab_test_group"

    @JvmStatic
    fun isTestGroup(context: Context): Boolean {
        val prefs = BackupPreferences.getInstance()
        var group = prefs.getInt(context, -1, GROUP_KEY)
        if (group == -1) {
            group = Random().nextInt(2)
            prefs.putInt(context, group, GROUP_KEY)
        }
        return group == 1
    }
}
