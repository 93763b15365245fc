package app.messages

import com.lib.flutter.encrypt.NativeSplashApi
import common.CommonUtils
import io.flutter.plugin.common.BasicMessageChannel

/**
 * The Flutter side's calls into the splash screen ([NativeSplashApi.impl]), one channel each;
 * [kind] says which: 6 hide, 7 show2, any other isVisible (false while no splash screen is open).
 */
class SplashMessageHandler(
    @JvmField val kind: Int = 0,
) : BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val splash = NativeSplashApi.impl
        val wrapped: List<Any?> = try {
            when (kind) {
                6 -> {
                    splash?.hide()
                    listOf<Any?>(null)
                }
                7 -> {
                    splash?.show2()
                    listOf<Any?>(null)
                }
                else -> listOf<Any?>(splash?.isVisible() ?: false)
            }
        } catch (e: Throwable) {
            CommonUtils.wrapError(e)
        }
        reply.reply(wrapped)
    }
}
