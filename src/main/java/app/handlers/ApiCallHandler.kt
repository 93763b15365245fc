package app.handlers

import com.lib.flutter.encrypt.NativeAppGlobalApi
import common.CommonUtils
import io.flutter.plugin.common.BasicMessageChannel

/**
 * The Flutter side's calls into the app's global API, one channel each; [kind] says which call
 * this channel carries: 12 getValue, 16 hasKey, 15 setValue, 17 setEncryptedValue, 10 removeKey.
 * The reply is the call's result in a list, or the wrapped error.
 */
class ApiCallHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val api = target as NativeAppGlobalApi
        val args = message as List<*>
        val wrapped: List<Any?> = try {
            when (kind) {
                12 -> listOf<Any?>(api.getValue(args[0] as String))
                16 -> listOf<Any?>(api.hasKey(args[0] as String))
                15 -> {
                    api.setValue(args[0] as String, args[1] as String)
                    listOf<Any?>(null)
                }
                17 -> {
                    api.setEncryptedValue(args[0] as String, args[1] as String)
                    listOf<Any?>(null)
                }
                else -> {
                    api.removeKey(args[0] as String)
                    listOf<Any?>(null)
                }
            }
        } catch (e: Throwable) {
            CommonUtils.wrapError(e)
        }
        reply.reply(wrapped)
    }
}
