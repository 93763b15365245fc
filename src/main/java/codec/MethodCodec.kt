package codec

import io.flutter.plugin.common.MethodCall
import java.nio.ByteBuffer

/** Encodes method calls and their result envelopes for the Flutter channel, and decodes incoming calls. */
interface MethodCodec {
    fun encodeMethodCall(methodCall: MethodCall): ByteBuffer

    fun decodeMethodCall(message: ByteBuffer?): MethodCall

    /** The success envelope holding [o]. */
    fun encodeMessage(o: Any?): ByteBuffer?

    fun encodeErrorEnvelope(code: String?, message: String?): ByteBuffer?

    fun encodeErrorDetails(code: String?, message: String?, details: Any?): ByteBuffer?
}
