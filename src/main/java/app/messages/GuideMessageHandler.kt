package app.messages

import com.lib.flutter.encrypt.NativeGuideLanApi
import common.CommonUtils
import io.flutter.plugin.common.BasicMessageChannel

/**
 * The Flutter side's calls into the language guide screen ([NativeGuideLanApi.impl]); [kind] names
 * the channel (3, 4). The guide screen offers one thing to it: laying out its ad space again
 * (hidden when offline or ad-free). The reply is empty, or the wrapped error.
 */
class GuideMessageHandler(
    @JvmField val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val wrapped: List<Any?> = try {
            NativeGuideLanApi.impl?.updateAdLayout()
            listOf<Any?>(null)
        } catch (e: Throwable) {
            CommonUtils.wrapError(e)
        }
        reply.reply(wrapped)
    }
}
