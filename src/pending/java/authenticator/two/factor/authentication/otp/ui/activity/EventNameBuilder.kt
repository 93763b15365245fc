package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Context
import strings.StringDecoder

/** Builds an analytics event name: [part] followed by the two hidden pieces, in [builder]. */
object EventNameBuilder {

    @JvmStatic
    fun build(
        first: String,
        second: String,
        builder: StringBuilder,
        context: Context,
        screen: Context,
        host: Context,
        part: String,
        third: String,
        fourth: String
    ): String {
        builder.append(part)
        builder.append(StringDecoder.decode(first, second))
        builder.append(StringDecoder.decode(third, fourth))
        return builder.toString()
    }
}
