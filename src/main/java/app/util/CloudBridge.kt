package app.util

import android.app.Dialog
import android.content.Context
import android.util.Base64
import strings.StringDecoder

/**
 * What the shrinker gathered into one class: the dialog the main screen shows over everything
 * else, and the sealing of the app's requests to its own server and the opening of the replies.
 *
 * The request key is a hidden string, so it is the empty text at run time; sealing is then a
 * Base64 wrapping of the text as it is. With a key, each character is first combined with the
 * key ([CharCipher]), so sealing and opening stay inverse to each other.
 */
object CloudBridge {
    /** The dialog currently shown over the main screen, if any. */
    @JvmField
    var shownDialog: Dialog? = null

    private fun key(): CharArray = StringDecoder.decode("", "").toCharArray()

    /** Seals [plain] for a request to the app's server. */
    @JvmStatic
    fun seal(context: Context, plain: String): String {
        val mixed = CharCipher.crypt(plain, key())
        return Base64.encodeToString(mixed.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /** Opens a reply [sealed] by the app's server. */
    @JvmStatic
    fun unseal(context: Context, sealed: String): String {
        val mixed = String(Base64.decode(sealed, Base64.DEFAULT), Charsets.UTF_8)
        return CharCipher.crypt(mixed, key())
    }
}
