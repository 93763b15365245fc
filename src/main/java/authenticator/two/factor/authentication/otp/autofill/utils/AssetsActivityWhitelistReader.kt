/*
 * Reads a whitelist from a bundled asset as a single-pass suspend lambda. The asset text is read
 * as UTF-8, run through CharCipher.crypt with a key, parsed as a JSON array, and its non-empty
 * strings are collected in array order. Once the asset is open, an empty decryption result or any
 * exception while reading or parsing yields an empty set. Opening the asset happens before the
 * try, so a failure there reaches the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package authenticator.two.factor.authentication.otp.autofill.utils

import android.content.Context
import app.util.AppLogger
import app.util.CharCipher
import strings.StringDecoder as m_2
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

internal class AssetsActivityWhitelistReader(private val appContext: Context?, completion: Continuation<Any?>?) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
    /**
     * Only 0 is valid; this lambda never suspends, so it finishes in one call.
     */
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AssetsActivityWhitelistReader(appContext, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as AssetsActivityWhitelistReader).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException(m_2.e("", ""))
        }
        result.throwOnFailure()
        // Without a context no asset can be opened, so the result is an empty set.
        val context = this.appContext ?: return emptySet<String>()

        val stream = context.assets.open(m_2.e("", ""))
        try {
            val json = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            val key = m_2.e("", "").toCharArray()
            // The asset content is stored encrypted
            val decrypted = CharCipher.crypt(json, key)
            if (decrypted.isNullOrEmpty()) {
                AppLogger.debug(m_2.e("", ""))
                return emptySet<String>()
            }
            val array = JSONArray(decrypted)
            // LinkedHashSet drops repeated entries while keeping the array's order, e.g.
            // ["a","b","a"] gives {a, b}.
            val set = LinkedHashSet<String>()
            val length = array.length()
            for (number in 0 until length) {
                val next = array.optString(number)
                if (!next.isNullOrEmpty()) {
                    set.add(next)
                }
            }
            AppLogger.debug(m_2.e("", "") + set.size + m_2.e("", ""))
            return set
        } catch (e: IOException) {
            AppLogger.error(m_2.e("", "") + e.message)
            return emptySet<String>()
        } catch (e: Exception) {
            AppLogger.error(m_2.e("", "") + e.message)
            return emptySet<String>()
        } finally {
            // Runs on every exit from the try, including the early returns; use has already closed
            // the reader wrapping this stream, and a second close of a Closeable has no effect.
            stream.close()
        }
    }
}
