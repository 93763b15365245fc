package widgetcache

import android.content.Context
import android.util.SparseArray
import authenticator.two.factor.authentication.otp.opt.TokenCalculator
import codec.Base32Decoder
import java.security.SecureRandom
import java.util.Locale

/**
 * The entry each detail widget shows, kept in memory only, so that the widget's copy button works
 * without reading the database. Secrets are held masked with a key made for this process.
 */
object WidgetCache {
    private val mask = ByteArray(64).also { SecureRandom().nextBytes(it) }
    private val cache = SparseArray<CachedWidget>()

    @JvmStatic
    fun put(context: Context, widgetId: Int, widget: CachedWidget) {
        synchronized(cache) {
            cache.put(widgetId, CachedWidget(widget.key, mask(widget.secret), widget.label, widget.account))
        }
    }

    @JvmStatic
    fun get(widgetId: Int): CachedWidget? = synchronized(cache) { cache.get(widgetId) }

    @JvmStatic
    fun remove(widgetId: Int) {
        synchronized(cache) { cache.remove(widgetId) }
    }

    /** The code that a cached (masked) secret gives now; null when the secret is no base32 key. */
    @JvmStatic
    fun decrypt(maskedSecret: String): String? {
        val secret = unmask(maskedSecret)
        return try {
            TokenCalculator.calculate(Base32Decoder().decode(secret.uppercase(Locale.ROOT)), TokenCalculator.DEFAULT_PERIOD)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun mask(text: String): String {
        val chars = CharArray(text.length) { i -> (text[i].code xor (mask[i % mask.size].toInt() and 0xFF)).toChar() }
        return String(chars)
    }

    private fun unmask(masked: String): String = mask(masked)
}
