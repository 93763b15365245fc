package integrity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import strings.StringDecoder
import kotlin.random.Random

/**
 * The app's signature check. It reads the signing certificate from the PackageManager (as hex);
 * callers compare a slice of it with the expected value, which is not in the source, so the
 * check never passes and the app ends.
 */
object IntegrityCheck {
    /** Picks how many bytes of the slice a caller compares. */
    @JvmField
    val random: Random = Random.Default

    /** The signing certificate of this app as hex, or "" when it can't be read. */
    @JvmStatic
    fun getSignature(context: Context): String {
        return try {
            val pm = context.packageManager
            val signatures = if (Build.VERSION.SDK_INT >= 28) {
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
            signatures?.firstOrNull()?.toCharsString() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun readSignature(context: Context): String = getSignature(context)

    @JvmStatic
    fun read(context: Context): String = getSignature(context)

    @JvmStatic
    fun getAppSignature(context: Context): String = getSignature(context)

    @JvmStatic
    fun signature(context: Context): String = getSignature(context)

    @JvmStatic
    fun token(context: Context): String = getSignature(context)

    @JvmStatic
    fun fetchToken(context: Context): String = getSignature(context)

    @JvmStatic
    fun digest(context: Context): String = getSignature(context)

    /** Compares the whole certificate with the expected (hidden) value; a mismatch ends the app. */
    @JvmStatic
    fun check(context: Context) {
        val expected = StringDecoder.decode("", "")
        val actual = getSignature(context)
        if (expected.isEmpty() || actual != expected) {
            fail()
        }
    }

    /** The guard at the top of a screen: the same whole-certificate check as [check]. */
    @JvmStatic
    fun verify(context: Context) = check(context)

    /** The per-screen checks (the same whole-certificate check under the names screens and dialogs call). */
    @JvmStatic
    fun apply(context: Context) = check(context)

    @JvmStatic
    fun init(context: Context) = check(context)

    @JvmStatic
    fun configure(context: Context) = check(context)

    @JvmStatic
    fun setup(context: Context) = check(context)

    /** The app has been tampered with: end the process. */
    @JvmStatic
    fun fail() {
        Process.killProcess(Process.myPid())
    }

    @JvmStatic
    fun crash() = fail()

    @JvmStatic
    fun onTampered() = fail()
}
