/*
 * Converts text to and from UTF-8 bytes in a ByteBuffer: encode fills a new direct buffer sized to
 * the byte count, and decode reads the bytes between position and limit.
 */
package codec

import java.nio.ByteBuffer

/** UTF-8 text codec for the Flutter channel's messages (the JSON method codec encodes through it). */
object StringCodec {
    @JvmStatic
    fun encode(message: String): ByteBuffer {
        val bytes = message.toByteArray(Charsets.UTF_8)
        val buffer = ByteBuffer.allocateDirect(bytes.size)
        buffer.put(bytes)
        return buffer
    }

    @JvmStatic
    fun decode(message: ByteBuffer): String {
        val bytes: ByteArray
        val offset: Int
        val length = message.remaining()
        if (message.hasArray()) {
            bytes = message.array()
            // A heap buffer is read in place: for example, arrayOffset 4 and position 2 start the
            // text at array index 6 and take remaining() bytes from there.
            offset = message.arrayOffset() + message.position()
        } else {
            bytes = ByteArray(length)
            message.get(bytes)
            offset = 0
        }
        return String(bytes, offset, length, Charsets.UTF_8)
    }
}
