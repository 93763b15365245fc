/*
 * Answers whether autofill must skip a package by looking it up in blacklistedPackages. Before the
 * lookup, ensureLocalBlacklistLoaded runs its loading step on the IO dispatcher unless
 * isLocalBlacklistLoaded is already set. The default and asset readers return new sets and do not
 * touch blacklistedPackages themselves.
 */
package authenticator.two.factor.authentication.otp.autofill.utils

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import strings.StringDecoder as m_2

/**
 * The apps autofill never answers: the app itself by default, and the list kept in the assets,
 * read once (`ensureLocalBlacklistLoaded`).
 */
object AutoFillBlackListUtils {

    /**
     * Keeps the order in which names were added, and stores a repeated name once.
     */
    val blacklistedPackages: MutableSet<String> = LinkedHashSet()

    @Volatile
    var isLocalBlacklistLoaded = false

    fun loadDefaultBlacklist(): Set<String> = setOf("authenticator.two.factor.authentication.otp")

    /** The package names listed in the assets' blacklist (a JSON array), or none. */
    fun loadAssetsBlacklist(context: Context?): Set<String> {
        val ctx = context ?: return emptySet()
        // A missing or unreadable asset, or text that is not a JSON array, gives an empty set
        // instead of an error; empty entries are dropped.
        return try {
            val text = ctx.assets.open(m_2.e("", "")).bufferedReader(Charsets.UTF_8).use { it.readText() }
            val array = JSONArray(text)
            (0 until array.length()).mapNotNull { array.optString(it).takeIf { name -> name.isNotEmpty() } }.toSet()
        } catch (e: Exception) {
            emptySet()
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun ensureLocalBlacklistLoaded(context: Context?) {
        if (isLocalBlacklistLoaded) return
        withContext(Dispatchers.IO) {
            suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                EnsureLocalBlacklistLoadedLambda(context, null).invoke(this, cont as Continuation<Any?>)
            }
        }
    }

    suspend fun isPackageBlacklisted(context: Context?, packageName: String?): Boolean {
        // A null or empty name is never listed and does not trigger loading.
        if (packageName.isNullOrEmpty()) return false
        ensureLocalBlacklistLoaded(context)
        return packageName in blacklistedPackages
    }
}
